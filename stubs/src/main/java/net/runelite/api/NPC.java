// Stand-in for the client's NPC.
package net.runelite.api;

import net.unethicalite.client.Static;

public class NPC extends Actor
{
    public void interact(String action)
    {
        // Only logs the action in the world's list; the client sends a menu action instead.
        Static.getClient().act("interact npc " + id + " " + getWorldLocation() + ": " + action);
    }
}
