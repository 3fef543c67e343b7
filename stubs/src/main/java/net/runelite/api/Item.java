// Stand-in for the client's Item: an inventory, equipment or bank entry of the scenario world.
package net.runelite.api;

import java.util.Arrays;
import java.util.function.Predicate;

import net.unethicalite.client.Static;

public class Item
{
    public int id;
    public String name;
    public String[] actions = new String[0];
    public int quantity = 1;
    public EquipmentInventorySlot slot;

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public boolean hasAction(String... names)
    {
        return hasAction(action -> Arrays.asList(names).contains(action));
    }

    public boolean hasAction(Predicate<String> filter)
    {
        return Arrays.stream(actions).anyMatch(filter);
    }

    public void interact(String... names)
    {
        for (String name : names)
        {
            if (hasAction(name))
            {
                act(name);
                return;
            }
        }
        act(names[0]);
    }

    public void interact(Predicate<String> filter)
    {
        for (String action : actions)
        {
            if (filter.test(action))
            {
                act(action);
                return;
            }
        }
    }

    /**
     * Only adds a line to the world's action log, where the client would send a menu action to the
     * game.
     */
    private void act(String action)
    {
        Static.getClient().act("interact item " + id + ": " + action);
    }
}
