// Stand-in for the automation API's House.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class House
{
    public static boolean isInside()
    {
        return Static.getClient().inHouse;
    }
}
