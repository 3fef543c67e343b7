// Stand-in for the Squire framework's BankLoadout: gear to wear and items to carry, checked against the world.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class BankLoadout
{
    private int[] equipment = new int[0];
    private Map<Integer, Integer> inventory = new HashMap<>();

    public EquipmentSetup getEquipmentSetup()
    {
        return new EquipmentSetup(equipment);
    }

    public boolean needsToBank()
    {
        return !missing().isEmpty();
    }

    // Item id to the amount that is neither worn nor carried
    public Map<Integer, Integer> missing()
    {
        Client world = Static.getClient();
        Map<Integer, Integer> missing = new LinkedHashMap<>();
        for (int id : equipment)
        {
            if (count(world.equipment, id) + count(world.inventory, id) == 0)
            {
                missing.put(id, 1);
            }
        }
        inventory.forEach((id, amount) ->
        {
            int lacking = amount - count(world.inventory, id);
            if (lacking > 0)
            {
                missing.merge(id, lacking, Integer::sum);
            }
        });
        return missing;
    }

    private static int count(List<Item> items, int id)
    {
        return items.stream().filter(item -> item.id == id).mapToInt(item -> item.quantity).sum();
    }
}
