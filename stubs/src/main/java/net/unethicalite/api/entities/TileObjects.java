// Stand-in for the automation API's TileObjects: the world's game objects.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects
{
    public static TileObject getNearest(int... ids)
    {
        return Players.nearest(getAll(ids).stream());
    }

    public static List<TileObject> getAll(int... ids)
    {
        return getAll(object -> Arrays.stream(ids).anyMatch(id -> id == object.id));
    }

    public static List<TileObject> getAll(Predicate<TileObject> filter)
    {
        return Static.getClient().objects.stream().filter(filter).collect(Collectors.toList());
    }
}
