// Stand-in for the automation API's Skills: [real, boosted] levels from the scenario, [1, 1] when not given.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Skills
{
    public static int getLevel(Skill skill)
    {
        return levels(skill)[0];
    }

    public static int getBoostedLevel(Skill skill)
    {
        return levels(skill)[1];
    }

    private static int[] levels(Skill skill)
    {
        return Static.getClient().skills.getOrDefault(skill, new int[]{1, 1});
    }
}
