// Stand-in for the client's Player: the local player of the scenario world.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

public class Player extends Actor
{
    public boolean moving;

    public boolean isMoving()
    {
        return moving;
    }

    public LocalPoint getLocalLocation()
    {
        // Gives the world tile itself, while RuneLite's local point counts 128 units a tile from
        // the scene's corner.
        return new LocalPoint(x, y);
    }
}
