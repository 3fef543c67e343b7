// Stand-in for the client's Hitsplat.
package net.runelite.api;

public class Hitsplat
{
    private final int amount;

    /**
     * Only the amount is kept; RuneLite's Hitsplat also has a type and an expiry cycle.
     */
    public Hitsplat(int amount)
    {
        this.amount = amount;
    }

    public int getAmount()
    {
        return amount;
    }
}
