// Stand-in for the Squire framework's BankLoadouts: the selected loadout, and withdrawing it from the scenario's bank.
package net.runelite.client.plugins.squire;

import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public class BankLoadouts
{
    private BankLoadout selected;

    public <T> T selected(Class<T> type)
    {
        return type.cast(selected);
    }

    // Moves what the loadout lacks from the bank into the inventory; TRUE when nothing is lacking then
    public static Boolean withdrawWithRetries(BankLoadout loadout, int retries)
    {
        Client world = Static.getClient();
        for (Map.Entry<Integer, Integer> need : loadout.missing().entrySet())
        {
            Item stock = world.bank.stream().filter(item -> item.id == need.getKey() && item.quantity > 0)
                    .findFirst().orElse(null);
            if (stock == null)
            {
                continue;
            }
            int amount = Math.min(need.getValue(), stock.quantity);
            stock.quantity -= amount;
            for (int i = 0; i < amount; i++)
            {
                Item item = new Item();
                item.id = stock.id;
                item.name = stock.name;
                item.actions = stock.actions;
                world.inventory.add(item);
            }
            world.act("withdraw " + stock.id + " x" + amount);
        }
        return loadout.missing().isEmpty();
    }
}
