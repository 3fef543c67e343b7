// Stand-in for the client's Actor: an NPC or a player of the scenario world.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class Actor implements Locatable
{
    public int id;
    public String name;
    public int x;
    public int y;
    public int plane;
    public int size = 1;
    public int healthRatio = -1;
    public boolean dead;
    public String overheadText;
    // Index into the world's NPCs, or null
    public Integer interacting;

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public int getHealthRatio()
    {
        return healthRatio;
    }

    public boolean isDead()
    {
        return dead;
    }

    public String getOverheadText()
    {
        return overheadText;
    }

    public Actor getInteracting()
    {
        // Unlike RuneLite, where the target can also be a player, this stub only ever returns an
        // NPC from the world's list, and an index past its end throws.
        return interacting == null ? null : Static.getClient().npcs.get(interacting);
    }

    @Override
    public WorldPoint getWorldLocation()
    {
        return new WorldPoint(x, y, plane);
    }

    public WorldArea getWorldArea()
    {
        return new WorldArea(x, y, size, size, plane);
    }
}
