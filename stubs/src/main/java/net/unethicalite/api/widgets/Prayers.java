// Stand-in for the automation API's Prayers: the active prayers live on the client; points are the Prayer skill.
package net.unethicalite.api.widgets;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.client.Static;

public class Prayers
{
    // Turns on exactly the given prayers; true when that changed something
    public static boolean flick(List<Prayer> prayers)
    {
        Client world = Static.getClient();
        Set<Prayer> wanted = EnumSet.noneOf(Prayer.class);
        wanted.addAll(prayers);
        if (wanted.equals(world.prayers))
        {
            return false;
        }
        world.prayers.clear();
        world.prayers.addAll(wanted);
        world.act("prayers on " + wanted);
        return true;
    }

    public static void disableAll()
    {
        Client world = Static.getClient();
        if (!world.prayers.isEmpty())
        {
            world.prayers.clear();
            world.act("prayers off");
        }
    }

    public static int getPoints()
    {
        return Skills.getBoostedLevel(Skill.PRAYER);
    }
}
