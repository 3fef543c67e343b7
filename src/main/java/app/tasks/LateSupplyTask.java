/*
 * Turns the bank toggle on and reports work once the prayer tracker says the boss is gone and the
 * inventory has no free slot. run is overridden, so the base class's instance and boss checks
 * don't apply here.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Leaving with a full inventory")
public class LateSupplyTask extends BossFightTask
{
    @Inject
    private TaskToggle bankToggle;

    @Override
    public boolean run()
    {
        if (!prayerTracker.isBossGone() || Inventory.getFreeSlots() > 0) {
            return false;
        }

        bankToggle.setEnabled(true);
        return true;
    }

    @Override
    public boolean doWork()
    {
        return false;
    }
}
