// Stand-in for the automation API's TileItems: the world's ground items.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems
{
    public static List<TileItem> getAll(Predicate<TileItem> filter)
    {
        return Static.getClient().groundItems.stream().filter(filter).collect(Collectors.toList());
    }
}
