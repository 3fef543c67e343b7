/*
 * Equips the loadout items on each call until all of them are worn: it reports no work once
 * isEquipped is true, and otherwise returns whatever interactWithVariants reports.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

@TaskDesc(name = "Wearing gear")
public class CombatSupportTask extends BossFightTask
{
    @Override
    public boolean doWork()
    {
        if (loadoutItemProvider.isEquipped(loadoutItemProvider.getLoadoutItemIds())) {
            return false;
        }

        return loadoutItemProvider.interactWithVariants(loadoutItemProvider.getLoadoutItemIds());
    }
}
