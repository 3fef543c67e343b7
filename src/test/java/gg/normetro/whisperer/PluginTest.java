/*
 * Tests the plug-in's lifecycle and scheduling: the overlay image written during a run, overlay
 * removal on shut-down, the chat counter, the config defaults, and the rule that a blocking
 * higher-priority task ends the tick.
 */
package gg.normetro.whisperer;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import gg.normetro.whisperer.config.Bank;
import gg.normetro.whisperer.config.SquireWhispererConfig;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.ui.overlay.OverlayManager;
import org.junit.Test;

public class PluginTest
{
    @Test
    public void infoBoxIsDrawnWhileRunningAndRemovedOnShutDown() throws Exception
    {
        Files.deleteIfExists(Path.of("overlay.png"));
        Client world = Worlds.world("{'ticks':0}");
        // The alpha byte of pixel (2, 2) must be non-zero, which the info box's filled background
        // provides. The file is deleted first so that an image left by an earlier run can't pass
        // the check.
        assertNotEquals(0, ImageIO.read(new File("overlay.png")).getRGB(2, 2) >>> 24);
        assertTrue(world.injector.getInstance(OverlayManager.class).getOverlays().isEmpty());
    }

    @Test
    public void chatMessagesAreCounted() throws Exception
    {
        Client world = Worlds.world("{'ticks':2,'events':[{'tick':1,'chat':'one'},{'tick':2,'chat':'two'}]}");
        // Chat events on ticks 1 and 2 give a whisper count of 2.
        assertEquals(2, world.injector.getInstance(SquireWhisperer.class).getWhisperCount());
    }

    @Test
    public void configDefaultsWithoutScenarioValues() throws Exception
    {
        SquireWhispererConfig config = Worlds.world("{}").injector.getInstance(SquireWhispererConfig.class);
        assertEquals(Bank.EDGEVILLE, config.bank());
        assertNull(config.bankLoadout().selected(BankLoadout.class));
    }

    @Test
    public void higherPriorityRunsFirstAndABlockingTaskEndsTheTick() throws Exception
    {
        // The boss stands next to the player: retreating (50, blocking) keeps the attack (0) from running
        Client world = Worlds.arena("{'npcs':[{'id':12204,'x':2658,'y':6368,'size':3}]}");
        // The expected list is the whole log in order. The prayer task acts first without ending
        // the tick, then the retreat acts, and nothing follows it.
        assertEquals(List.of("tick 1: prayers on [PROTECT_FROM_MELEE, MYSTIC_MIGHT]", "tick 1: [Handling prayers]",
                "tick 1: set destination (2654, 6366, 0)", "tick 1: [Moving out of melee range]"), world.actions);
    }

    @Test
    public void regionChecksInsideTheInstance() throws Exception
    {
        // Next to the boss, but in the region beside the arena while the arena is loaded: no retreat
        Client world = Worlds.arena("{'player':{'x':2656,'y':6400},'mapRegions':[10595,10596],"
                + "'npcs':[{'id':12204,'x':2658,'y':6400,'size':3}]}");
        // Prayer handling still runs here, so the region check holds back only the melee retreat.
        assertThat(world.actions, hasItem("tick 1: [Handling prayers]"));
        assertTrue(world.actions.stream().noneMatch(line -> line.contains("[Moving out of melee range]")));
    }
}
