package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to the bank")
public class WalkToBankTask extends BankTask
{
    @Override
    protected boolean doTask()
    {
        if (isNearBank()) {
            return false;
        }

        Movement.walkTo(config.bank().getLocation());
        return true;
    }
}
