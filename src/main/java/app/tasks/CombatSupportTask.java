package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

@TaskDesc(name = "Wearing gear")
public class CombatSupportTask extends BaseTask2
{
    @Override
    public boolean doWork()
    {
        if (bankContext.isEquipped(bankContext.getLoadoutItemIds())) {
            return false;
        }

        return bankContext.interactWithVariants(bankContext.getLoadoutItemIds());
    }
}
