// Stand-in for the client's LocalPoint: here a player's tile, which an instance maps one to one.
package net.runelite.api.coords;

public class LocalPoint
{
    private final int x;
    private final int y;

    public LocalPoint(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }
}
