package app.tasks;

import com.google.inject.Inject;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.Players;

public abstract class BankTask extends BaseTask
{
    @Inject
    protected TaskToggle bankToggle;

    public static int eatAt() {
        return 50;
    }

    public static int drinkPrayerAt() {
        return 20;
    }

    public boolean run() {
        if (isNearBank() && getBankLoadout() != null && getBankLoadout().needsToBank()) {
            bankToggle.setEnabled(true);
        }

        if (!bankToggle.isEnabled()) {
            return false;
        }

        return doTask();
    }

    /**
     * Do the work to implement this task
     * @return the task's result
     */
    protected abstract boolean doTask();

    protected boolean isNearBank() {
        return regionTracker.isInRegion(config.bank().getRegionId()) && config.bank().getLocation().distanceTo(Players.getLocal()) < 12;
    }

    protected BankLoadout getBankLoadout() {
        return config.bankLoadout().selected(BankLoadout.class);
    }
}
