// Stand-in for the automation API's RegionPoint: a tile given by its place inside a region.
package net.unethicalite.api.coords;

import net.runelite.api.coords.WorldPoint;

public class RegionPoint
{
    private final int x;
    private final int y;
    private final int plane;
    private final int region;

    public RegionPoint(int x, int y, int plane, int region)
    {
        this.x = x;
        this.y = y;
        this.plane = plane;
        this.region = region;
    }

    public WorldPoint toWorld()
    {
        return new WorldPoint(x + ((region >> 8) << 6), y + ((region & 255) << 6), plane);
    }
}
