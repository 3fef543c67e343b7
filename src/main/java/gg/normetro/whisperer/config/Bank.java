/*
 * Fixed banks to restock at, each holding one world point. getRegionId derives its region from
 * that point rather than storing it.
 */
package gg.normetro.whisperer.config;

import net.runelite.api.coords.WorldPoint;

public enum Bank
{
    EDGEVILLE(new WorldPoint(3094, 3491, 0)),
    FALADOR_EAST(new WorldPoint(3013, 3355, 0)),
    CASTLE_WARS(new WorldPoint(2443, 3083, 0));

    private final WorldPoint location;

    Bank(WorldPoint location)
    {
        this.location = location;
    }

    public WorldPoint getLocation()
    {
        return location;
    }

    public int getRegionId()
    {
        return location.getRegionID();
    }
}
