// Stand-in for the client's Projectile.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Projectile implements Locatable
{
    public int id;
    public int remainingCycles;
    public int x;
    public int y;
    public int plane;
    // Index into the world's NPCs; null aims at the local player
    public Integer target;

    public int getId()
    {
        return id;
    }

    public int getRemainingCycles()
    {
        return remainingCycles;
    }

    public Actor getInteracting()
    {
        // Never null here; in RuneLite a projectile aimed at a tile has no target actor.
        return target == null ? Static.getClient().player : Static.getClient().npcs.get(target);
    }

    @Override
    public WorldPoint getWorldLocation()
    {
        return new WorldPoint(x, y, plane);
    }
}
