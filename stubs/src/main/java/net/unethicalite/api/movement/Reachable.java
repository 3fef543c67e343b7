// Stand-in for the automation API's Reachable: every tile is walkable but the scenario's blocked ones.
package net.unethicalite.api.movement;

import java.util.Arrays;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Reachable
{
    public static boolean isWalkable(WorldPoint point)
    {
        return Arrays.stream(Static.getClient().blocked).noneMatch(tile -> tile[0] == point.getX() && tile[1] == point.getY());
    }

    public static boolean isInteractable(Locatable target)
    {
        return isWalkable(target.getWorldLocation());
    }
}
