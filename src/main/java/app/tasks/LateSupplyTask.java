package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Leaving with a full inventory")
public class LateSupplyTask extends BaseTask2
{
    @Inject
    private TaskToggle actions;

    @Override
    public boolean run()
    {
        if (!context.hasNoNearbyNpc() || Inventory.getFreeSlots() > 0) {
            return false;
        }

        actions.setEnabled(true);
        return true;
    }

    @Override
    public boolean doWork()
    {
        return false;
    }
}
