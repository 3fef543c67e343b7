// Stand-in for the automation API's Inventory: the scenario player's 28 slots.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
    public static List<Item> getAll(Predicate<Item> filter)
    {
        return Static.getClient().inventory.stream().filter(filter).collect(Collectors.toList());
    }

    public static Item getFirst(Predicate<Item> filter)
    {
        return Static.getClient().inventory.stream().filter(filter).findFirst().orElse(null);
    }

    public static Item getFirst(String... names)
    {
        return getFirst(item -> Arrays.asList(names).contains(item.getName()));
    }

    public static boolean contains(String... names)
    {
        return getFirst(names) != null;
    }

    public static int getFreeSlots()
    {
        return 28 - Static.getClient().inventory.size();
    }
}
