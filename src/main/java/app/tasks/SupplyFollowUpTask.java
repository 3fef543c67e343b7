/*
 * Reuses the five-tick low-level counter of SupplySupportTask, but compares prayer points against
 * BankTask.drinkPrayerAt instead of health against eatAt.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Leaving on low prayer")
public class SupplyFollowUpTask extends SupplySupportTask
{
    @Override
    protected int getLevel()
    {
        return Prayers.getPoints();
    }

    @Override
    protected int getThreshold()
    {
        return BankTask.drinkPrayerAt();
    }
}
