// Stand-in for the client's TileItem: an item lying on the ground of the scenario world.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItem implements Locatable
{
    public int id;
    public String name;
    public int x;
    public int y;
    public int plane;
    public int quantity = 1;
    public boolean tradable;

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public int getQuantity()
    {
        return quantity;
    }

    public boolean isTradable()
    {
        return tradable;
    }

    @Override
    public WorldPoint getWorldLocation()
    {
        return new WorldPoint(x, y, plane);
    }

    public void interact(String action)
    {
        // Only logs the action in the world's list; the client sends a menu action instead.
        Static.getClient().act("interact ground item " + id + ": " + action);
    }
}
