// Stand-in for the client's Locatable: anything standing on a tile of the world.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable
{
    WorldPoint getWorldLocation();

    default int getWorldY()
    {
        return getWorldLocation().getY();
    }

    default int distanceTo(Locatable other)
    {
        return getWorldLocation().distanceTo(other);
    }
}
