package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.whisperer.config.SquireWhispererConfig;

import net.runelite.api.Client;

public abstract class BaseTask extends Task
{
    @Inject
    protected Client client;

    @Inject
    protected RegionTracker regionTracker;

    @Inject
    protected SquireWhispererConfig config;

    @Inject
    protected LoadoutItemProvider loadoutItemProvider;
}
