// Stand-in for the automation API's Equipment: the items the scenario's player wears.
package net.unethicalite.api.items;

import java.util.Arrays;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment
{
    public static boolean contains(int... ids)
    {
        return Arrays.stream(ids).anyMatch(Equipment::worn);
    }

    public static boolean containsAllOf(int... ids)
    {
        return Arrays.stream(ids).allMatch(Equipment::worn);
    }

    public static Item fromSlot(EquipmentInventorySlot slot)
    {
        return Static.getClient().equipment.stream().filter(item -> item.slot == slot).findFirst().orElse(null);
    }

    private static boolean worn(int id)
    {
        return Static.getClient().equipment.stream().anyMatch(item -> item.id == id);
    }
}
