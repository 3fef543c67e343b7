// Stand-in for the Squire framework's Task: one part of a plug-in, run each game tick.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
    private int sleepTicks;

    public abstract boolean run();

    // The task is skipped for that many ticks
    public void sleep(int ticks)
    {
        sleepTicks = ticks;
    }

    // True, and one tick less to sleep, while the task is asleep
    public boolean skipTick()
    {
        if (sleepTicks > 0)
        {
            sleepTicks--;
            return true;
        }
        return false;
    }
}
