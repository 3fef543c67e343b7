// Stand-in for the automation API's Magic.
package net.unethicalite.api.magic;

import net.runelite.api.Actor;
import net.unethicalite.client.Static;

public class Magic
{
    public static void cast(Spell spell, Actor target)
    {
        Static.getClient().act("cast " + spell + " on npc " + target.getId() + " " + target.getWorldLocation());
    }
}
