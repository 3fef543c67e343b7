// Stand-in for the automation API's Movement: run state from the scenario; walking is only recorded.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement
{
    public static boolean isRunEnabled()
    {
        return Static.getClient().run.enabled;
    }

    public static void toggleRun()
    {
        Client world = Static.getClient();
        world.run.enabled = !world.run.enabled;
        world.act("toggle run " + (world.run.enabled ? "on" : "off"));
    }

    public static int getRunEnergy()
    {
        return Static.getClient().run.energy;
    }

    public static boolean isStaminaBoosted()
    {
        return Static.getClient().run.stamina;
    }

    public static void walkTo(WorldPoint destination)
    {
        Static.getClient().act("walk to " + destination);
    }

    public static void setDestination(WorldPoint destination)
    {
        Static.getClient().act("set destination " + destination);
    }
}
