// Stand-in for the automation API's Combat: health is the Hitpoints skill.
package net.unethicalite.api.game;

import net.runelite.api.Skill;

public class Combat
{
    public static int getCurrentHealth()
    {
        return Skills.getBoostedLevel(Skill.HITPOINTS);
    }

    public static int getMissingHealth()
    {
        return Skills.getLevel(Skill.HITPOINTS) - getCurrentHealth();
    }
}
