// Stand-in for the automation API's NPCs: looks up the world's NPCs.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
    public static NPC getNearest(String... names)
    {
        return getNearest(npc -> Arrays.asList(names).contains(npc.getName()));
    }

    public static NPC getNearest(Predicate<NPC> filter)
    {
        return Players.nearest(Static.getClient().npcs.stream().filter(filter));
    }

    public static List<NPC> getAll(int... ids)
    {
        return getAll(npc -> Arrays.stream(ids).anyMatch(id -> id == npc.getId()));
    }

    public static List<NPC> getAll(Predicate<NPC> filter)
    {
        return Static.getClient().npcs.stream().filter(filter).collect(Collectors.toList());
    }
}
