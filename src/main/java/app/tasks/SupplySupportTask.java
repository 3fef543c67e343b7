/*
 * Counts consecutive ticks on which a level is at or under a threshold, and on the fifth such tick
 * turns the bank toggle on. getLevel and getThreshold default to health and BankTask.eatAt, and a
 * subclass overrides them to watch another stat.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Leaving on low health")
public class SupplySupportTask extends BossFightTask
{
    @Inject
    protected TaskToggle bankToggle;

    /**
     * Reset by any tick above the threshold and by onIdle. For example, low, low, high, low gives
     * 1, 2, 0, 1, so the five low ticks must be unbroken.
     */
    private int lowTicks;

    @Override
    public void onIdle()
    {
        lowTicks = 0;
    }

    @Override
    public boolean doWork()
    {
        if (getLevel() > getThreshold()) {
            lowTicks = 0;
            return false;
        }

        // The supplies are not keeping up once the level stays low for 5 ticks in a row
        if (++lowTicks < 5) {
            return false;
        }

        bankToggle.setEnabled(true);
        return true;
    }

    protected int getLevel()
    {
        return Combat.getCurrentHealth();
    }

    protected int getThreshold()
    {
        return BankTask.eatAt();
    }
}
