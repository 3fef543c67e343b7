// Stand-in for the client's Skill: the skills the plug-in reads.
package net.runelite.api;

public enum Skill
{
    HITPOINTS,
    PRAYER,
    MAGIC,
    STRENGTH
}
