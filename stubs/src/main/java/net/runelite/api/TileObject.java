// Stand-in for the client's TileObject: a game object of the scenario world.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject implements Locatable
{
    public int id;
    public int x;
    public int y;
    public int plane;

    @Override
    public WorldPoint getWorldLocation()
    {
        return new WorldPoint(x, y, plane);
    }

    public void interact(String action)
    {
        // Only logs the action, where the client sends a menu action.
        Static.getClient().act("interact object " + id + ": " + action);
    }
}
