/*
 * Runs scenario worlds through the plug-in and checks the logged actions around banking. It covers
 * withdrawing the loadout near the bank, leaving the arena when health, prayer or inventory space
 * run out, the order of steps on the walk to the boss, and stamina potion use. Each scenario is a
 * JSON fragment that Worlds merges over a base world. toggle reads the bank toggle's state from
 * the world's injector.
 */
package gg.normetro.whisperer;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import app.tasks.TaskToggle;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import org.junit.Test;

public class BankingTest
{
    /**
     * The player stands on Edgeville's bank point with 20 of item 385 banked and a loadout of
     * four, so the first tick should withdraw exactly four.
     */
    private static final String AT_BANK = "{'ticks':2,'player':{'x':3094,'y':3491},"
            + "'config':{'bankLoadout':{'selected':{'inventory':{'385':4}}}},'bank':[{'id':385,'name':'Shark','quantity':20}]}";

    private static boolean toggle(Client world)
    {
        return world.injector.getInstance(TaskToggle.class).isEnabled();
    }

    @Test
    public void withdrawsTheLoadoutThenLeavesTheBank() throws Exception
    {
        Client world = Worlds.world(AT_BANK);
        // After the withdrawal the toggle is off again, and tick 2 heads for the start point that
        // the boss walk also uses.
        assertThat(world.actions, hasItem("tick 1: withdraw 385 x4"));
        assertEquals(4, world.inventory.size());
        assertFalse(toggle(world));
        assertThat(world.actions, hasItem("tick 2: walk to (2998, 3494, 0)"));
    }

    @Test
    public void theBankIsNearUnderTwelveTiles() throws Exception
    {
        // Moving x from 3094 to 3105 puts the player 11 tiles from the bank point, and the
        // withdrawal still happens. At 3106 the gap is 12 tiles and nothing is withdrawn, so the
        // cut-off is strictly under 12.
        assertThat(Worlds.world(AT_BANK.replace("3094", "3105")).actions, hasItem("tick 1: withdraw 385 x4"));
        assertThat(Worlds.world(AT_BANK.replace("3094", "3106")).actions, not(hasItem("tick 1: withdraw 385 x4")));
    }

    @Test
    public void noLoadoutSelectedLogsAnError() throws Exception
    {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Error output is captured by swapping System.err for a buffer. The finally block restores
        // the real stream even if the run throws.
        System.setErr(new PrintStream(log, true));
        try
        {
            // Health stays low at the bank, so the toggle turns on with no loadout to withdraw
            Worlds.world("{'ticks':6,'instanced':true,'player':{'x':3094,'y':3491},'skills':{'HITPOINTS':[99,10]},"
                    + "'npcs':[{'id':1,'x':3094,'y':3500}]}");
        }
        finally
        {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("ERROR Squire - null"));
    }

    @Test
    public void walksToTheConfiguredBankOnceHealthStaysLow() throws Exception
    {
        // Hitpoints at 10 of 99 keep the counter rising. The toggle turns on at tick 5, so the
        // walk to Falador East's point first appears on tick 6, not tick 5.
        Client world = Worlds.arena("{'ticks':6,'config':{'bank':'FALADOR_EAST'},'skills':{'HITPOINTS':[99,10]}}");
        assertThat(world.actions, not(hasItem("tick 5: walk to (3013, 3355, 0)")));
        assertThat(world.actions, hasItem("tick 6: walk to (3013, 3355, 0)"));
    }

    @Test
    public void leavesAfterFiveTicksAtOrUnderTheEatThreshold() throws Exception
    {
        // At 50 hitpoints the task fires on tick 5 but not on tick 4, which matches the five-tick
        // counter. At 51, with prayer full, the toggle stays off, so 50 is the threshold in this
        // scenario.
        Client world = Worlds.arena("{'ticks':5,'skills':{'HITPOINTS':[99,50]}}");
        assertThat(world.actions, not(hasItem("tick 4: [Leaving on low health]")));
        assertThat(world.actions, hasItem("tick 5: [Leaving on low health]"));
        assertTrue(toggle(world));
        assertFalse(toggle(Worlds.arena("{'ticks':5,'skills':{'HITPOINTS':[99,51],'PRAYER':[99,99]}}")));
    }

    @Test
    public void leavesAfterFiveTicksAtOrUnderThePrayerThreshold() throws Exception
    {
        // Prayer at 20 fires the low-prayer task on the fifth tick, because it shares the health
        // task's counter.
        Client world = Worlds.arena("{'ticks':5,'skills':{'PRAYER':[99,20]}}");
        assertThat(world.actions, not(hasItem("tick 4: [Leaving on low prayer]")));
        assertThat(world.actions, hasItem("tick 5: [Leaving on low prayer]"));
    }

    @Test
    public void leavesWithAFullInventoryOnceTheBossIsGone() throws Exception
    {
        // One item plus 27 copies fills the inventory with 28 items, leaving no free slot. The
        // empty npcs list means there is no boss, so the full-inventory task fires on tick 1.
        String items = "{'id':1,'name':'Loot'}" + ",{'id':1,'name':'Loot'}".repeat(27);
        Client world = Worlds.arena("{'npcs':[],'inventory':[" + items + "]}");
        assertThat(world.actions, hasItem("tick 1: [Leaving with a full inventory]"));
        assertTrue(toggle(world));
    }

    @Test
    public void wearsTheLoadoutGearUntilItIsWorn() throws Exception
    {
        // A whip sits in the inventory. When the loadout lists 4151 the gear task acts. When it
        // lists the wand the arena already has worn (21006), nothing is left to equip.
        String loadout = "'config':{'bankLoadout':{'selected':{'equipment':[%d]}}},'inventory':[{'id':4151,'name':'Whip'}]";
        assertThat(Worlds.arena("{" + String.format(loadout, 4151) + "}").actions, hasItem("tick 1: [Wearing gear]"));
        assertThat(Worlds.arena("{" + String.format(loadout, 21006) + "}").actions, not(hasItem("tick 1: [Wearing gear]")));
    }

    @Test
    public void walkingToTheBossPicksItsStepByRegion() throws Exception
    {
        // Each case pairs a scenario fragment with its expected first action, where null means no
        // action at all. The cases run through the order of checks in WalkToBossTask.doTask, from
        // the boss room's map region down to setDestination.
        String[][] cases = {
                {"'mapRegions':[9314]", null},
                {"'player':{'x':2890,'y':5834},'objects':[{'id':49477,'x':2891,'y':5834}]", "interact object 49477: null"},
                {"'player':{'x':2570,'y':6410},'objects':[{'id':49479,'x':2571,'y':6410}]", "interact object 49479: null"},
                {"'player':{'x':2570,'y':6410},'dialog':[null]", "choose option null"},
                {"'inventory':[{'id':1}],'varbits':{'15139':1}", "interact item 1: null"},
                {"'player':{'x':3082,'y':3594},'objects':[{'id':26645,'x':3083,'y':3594}]", "interact object 26645: null"},
                {"'player':{'x':3200,'y':3200}", "walk to (2998, 3494, 0)"},
                {"'player':{'x':2990,'y':3490}", "walk to (2922, 5825, 0)"},
                {"'player':{'x':2656,'y':6368}", "set destination (2656, 6375, 0)"},
        };
        for (String[] c : cases)
        {
            Client world = Worlds.world("{'player':{'x':3200,'y':3200}," + c[0] + "}");
            // A step that acts logs two lines, the action and the task's name, while no step logs
            // none. c[0] labels any failing case.
            assertEquals(c[0], c[1] == null ? 0 : 2, world.actions.size());
            if (c[1] != null)
            {
                assertEquals(c[0], "tick 1: " + c[1], world.actions.get(0));
            }
        }
    }

    @Test
    public void drinksAStaminaPotionUnder30EnergyWithoutTheBoostThenSleepsThreeTicks() throws Exception
    {
        // The potion is matched by hidden strings: its name part yields "", which starts every name
        String potion = "{'ticks':5,'inventory':[{'id':12625,'name':'Potion'}],'run':{'energy':%d,'stamina':%b}}";
        // At energy 29 without the boost, the potion is drunk on tick 1 and again on tick 5, with
        // no drink in between. At 30 energy, or with the boost active, nothing is drunk.
        List<String> drinks = Worlds.world(String.format(potion, 29, false)).actions.stream()
                .filter(line -> line.contains("interact item 12625")).collect(Collectors.toList());
        assertEquals(List.of("tick 1: interact item 12625: ", "tick 5: interact item 12625: "), drinks);
        assertThat(Worlds.world(String.format(potion, 30, false)).actions, not(hasItem("tick 1: [Drinking Stamina Potion]")));
        assertThat(Worlds.world(String.format(potion, 29, true)).actions, not(hasItem("tick 1: [Drinking Stamina Potion]")));
    }
}
