// Stand-in for the Squire framework's SquirePlugin: creates a plug-in's tasks and runs them each game tick by priority.
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin
{
    @Inject
    private Injector injector;
    @Inject
    private EventBus eventBus;
    @Inject
    private Client client;

    private final List<Task> running = new ArrayList<>();
    private boolean started;

    protected abstract Class<?>[] tasks();

    protected void onStart()
    {
    }

    protected void onStop()
    {
    }

    @Override
    public void startUp()
    {
        for (Class<?> type : tasks())
        {
            running.add((Task) injector.getInstance(type));
        }
        // Highest priority first; the sort is stable, so ties keep the order of tasks()
        running.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
        for (Task task : running)
        {
            if (describe(task).register())
            {
                eventBus.register(task);
            }
        }
        started = true;
        onStart();
    }

    @Subscribe
    public void onGameTick(GameTick event)
    {
        for (Task task : new ArrayList<>(running))
        {
            if (task.skipTick())
            {
                continue;
            }
            TaskDesc desc = describe(task);
            try
            {
                if (task.run())
                {
                    client.act("[" + desc.name() + "]");
                    if (desc.blocking())
                    {
                        break;
                    }
                }
            }
            catch (Exception e)
            {
                Log.error("Task {} failed", desc.name(), e);
            }
        }
    }

    public void forceStop()
    {
        stop();
    }

    @Override
    public void shutDown()
    {
        stop();
    }

    private void stop()
    {
        if (!started)
        {
            return;
        }
        started = false;
        running.forEach(eventBus::unregister);
        running.clear();
        onStop();
    }

    private static TaskDesc describe(Task task)
    {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
