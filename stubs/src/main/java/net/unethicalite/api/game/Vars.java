// Stand-in for the automation API's Vars: varbits from the scenario, 0 when not given.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Vars
{
    public static int getBit(int id)
    {
        return Static.getClient().varbits.getOrDefault(id, 0);
    }
}
