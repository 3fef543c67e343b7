// Stand-in for the client's launcher: does the host's part of loading a plug-in and runs it on a scenario world.
package net.runelite.client;

import com.google.gson.Gson;
import com.google.inject.Guice;
import com.google.inject.Injector;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Hitsplat;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.api.events.NpcChanged;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class RuneLite
{
    public static void main(String[] args) throws Exception
    {
        // Unlike the real launcher, the first argument names the plug-in class and the second a
        // JSON scenario file, which fills the whole world.
        Client world = new Gson().fromJson(Files.readString(Path.of(args[1])), Client.class);
        run(Class.forName(args[0]), world);
    }

    // Loads the plug-in into the world, runs the scenario's ticks, draws the overlays and shuts the plug-in down
    @SuppressWarnings("unchecked")
    public static Client run(Class<?> pluginType, Client world) throws Exception
    {
        Static.setClient(world);
        Injector injector = Guice.createInjector(binder -> binder.bind(Client.class).toInstance(world));
        Plugin plugin = (Plugin) pluginType.getDeclaredConstructor().newInstance();
        world.injector = injector.createChildInjector(binder ->
        {
            binder.bind((Class<Plugin>) pluginType).toInstance(plugin);
            binder.install(plugin);
        });
        EventBus eventBus = world.injector.getInstance(EventBus.class);
        eventBus.register(plugin);
        plugin.startUp();
        for (int tick = 1; tick <= world.ticks; tick++)
        {
            world.tickCount = tick;
            for (Client.Event event : world.events)
            {
                if (event.tick == tick)
                {
                    post(eventBus, world, event);
                }
            }
            eventBus.post(new GameTick());
        }
        draw(world.injector.getInstance(OverlayManager.class));
        plugin.shutDown();
        return world;
    }

    private static void post(EventBus eventBus, Client world, Client.Event event)
    {
        if (event.chat != null)
        {
            eventBus.post(new ChatMessage(event.chat));
        }
        if (event.npcSpawned != null)
        {
            eventBus.post(new NpcSpawned(world.npcs.get(event.npcSpawned)));
        }
        if (event.npcChanged != null)
        {
            eventBus.post(new NpcChanged(world.npcs.get(event.npcChanged)));
        }
        if (event.projectileSpawned != null)
        {
            eventBus.post(new ProjectileSpawned(world.projectiles.get(event.projectileSpawned)));
        }
        if (event.hitsplat != null)
        {
            // Every hitsplat lands on the local player here; in the client a hitsplat can land on
            // any actor.
            eventBus.post(new HitsplatApplied(world.player, new Hitsplat(event.hitsplat)));
        }
        if (event.graphicsObjectCreated != null)
        {
            eventBus.post(new GraphicsObjectCreated(new GraphicsObject(event.graphicsObjectCreated)));
        }
    }

    private static void draw(OverlayManager overlays) throws Exception
    {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(240, 120, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        for (Overlay overlay : overlays.getOverlays())
        {
            // Overlays are stacked downward with a 4-pixel gap on a 240 by 120 image, not drawn
            // over the game view at their own positions.
            graphics.translate(0, overlay.render(graphics).height + 4);
        }
        graphics.dispose();
        File file = new File("overlay.png");
        ImageIO.write(image, "png", file);
        System.out.println("overlay: " + file.getAbsolutePath());
    }
}
