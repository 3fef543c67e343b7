// Stand-in for the automation API's Prices: prices from the scenario, 0 when not given.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Prices
{
    public static int getItemPrice(int itemId)
    {
        return Static.getClient().prices.getOrDefault(itemId, 0);
    }
}
