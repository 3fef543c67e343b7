// Stand-in for the client's Item: an inventory, equipment or bank entry of the scenario world.
package net.runelite.api;

import java.util.Arrays;
import java.util.Objects;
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
        String chosen = Arrays.stream(names).filter(name -> hasAction(name)).findFirst().orElse(names[0]);
        Static.getClient().act("interact item " + id + ": " + chosen);
    }

    public void interact(Predicate<String> filter)
    {
        Arrays.stream(actions).filter(filter).findFirst()
                .ifPresent(action -> Static.getClient().act("interact item " + id + ": " + action));
    }
}
