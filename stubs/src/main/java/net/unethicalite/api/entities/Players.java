// Stand-in for the automation API's Players.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.stream.Stream;

import net.runelite.api.Locatable;
import net.runelite.api.Player;
import net.unethicalite.client.Static;

public class Players
{
    public static Player getLocal()
    {
        return Static.getClient().getLocalPlayer();
    }

    // The one nearest the local player; the first in list order on ties
    static <T extends Locatable> T nearest(Stream<T> candidates)
    {
        return candidates.min(Comparator.comparingInt(candidate -> candidate.distanceTo(getLocal()))).orElse(null);
    }
}
