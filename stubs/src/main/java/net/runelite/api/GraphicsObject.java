// Stand-in for the client's GraphicsObject.
package net.runelite.api;

public class GraphicsObject
{
    private final int id;

    /**
     * Only the id is kept here; RuneLite's GraphicsObject also reports its location.
     */
    public GraphicsObject(int id)
    {
        this.id = id;
    }

    public int getId()
    {
        return id;
    }
}
