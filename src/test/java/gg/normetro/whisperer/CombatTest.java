/*
 * Checks the combat tasks in the boss arena by running short scenarios over Worlds.ARENA and
 * matching the logged actions. The scenarios cover eating, brewing, prayer choice, dodging, attack
 * timing and spell choice, ghost targeting, pillar hiding and retreating from melee. arena
 * replaces each top-level key it is given, so a test that names npcs or skills drops the base
 * world's entries for that key.
 */
package gg.normetro.whisperer;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.hasItems;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertThat;

import java.util.List;

import org.junit.Test;

public class CombatTest
{
    // The boss as it is after it changes, far enough not to be in melee range
    private static final String WHISPERER = "'npcs':[{'id':12205,'x':2660,'y':6380,'size':3}]";

    private static List<String> arena(String changes) throws Exception
    {
        return Worlds.arena("{" + changes + "}").actions;
    }

    @Test
    public void eatsAtOrUnderTheThreshold() throws Exception
    {
        // 50 hitpoints eats and 51 does not, so eating happens at or under 50 here. Prayer is set
        // full so that only health can trigger a task.
        String food = "'inventory':[{'id':385,'name':'Shark','actions':['']}],'skills':{'HITPOINTS':[99,%d],'PRAYER':[99,99]}";
        assertThat(arena(String.format(food, 50)), hasItems("tick 1: interact item 385: null", "tick 1: [Eating food]"));
        assertThat(arena(String.format(food, 51)), not(hasItem("tick 1: [Eating food]")));
    }

    @Test
    public void disturbsTheOddFigureOrChoosesTheOption() throws Exception
    {
        // With the base world, NPC 12204 at (2660, 6385) is interacted with. When a dialog with an
        // option is open, the task still reports work but doesn't click the NPC.
        assertThat(arena(""), hasItems("tick 1: interact npc 12204 (2660, 6385, 0): null", "tick 1: [Disturbing Odd Figure]"));
        List<String> options = arena("'dialog':['An option']");
        assertThat(options, hasItem("tick 1: [Disturbing Odd Figure]"));
        assertThat(options, not(hasItem("tick 1: interact npc 12204 (2660, 6385, 0): null")));
    }

    @Test
    public void dodgesTentaclesToTheFarthestKnightsMoveNearTheBoss() throws Exception
    {
        // The tentacle spawn event on tick 1 sends the player to (2657, 6366). The same tentacle
        // without the event causes no dodge, so the spawn is the trigger.
        String npcs = "'npcs':[{'id':12204,'x':2660,'y':6372,'size':3},{'id':12208,'name':'Tentacle','x':2650,'y':6360}]";
        assertThat(arena(npcs + ",'events':[{'tick':1,'npcSpawned':1}]"),
                hasItems("tick 1: set destination (2657, 6366, 0)", "tick 1: [Dodging Tentacles]"));
        assertThat(arena(npcs), not(hasItem("tick 1: [Dodging Tentacles]")));
    }

    @Test
    public void protectsFromTheNearestProjectile() throws Exception
    {
        // The nearest one lands too soon to matter; of the others the magic one is nearer
        assertThat(arena("'projectiles':[{'id':2444,'remainingCycles':20,'x':2656,'y':6369},"
                        + "{'id':2445,'remainingCycles':40,'x':2656,'y':6372},{'id':2444,'remainingCycles':40,'x':2656,'y':6375}]"),
                hasItem("tick 1: prayers on [PROTECT_FROM_MAGIC, MYSTIC_MIGHT]"));
        // With a single projectile of id 2444 and 40 cycles left, missile protection is chosen.
        // Without the Augury varbit, Mystic Might is the offensive prayer in both cases.
        assertThat(arena("'projectiles':[{'id':2444,'remainingCycles':40}]"),
                hasItem("tick 1: prayers on [PROTECT_FROM_MISSILES, MYSTIC_MIGHT]"));
    }

    @Test
    public void auguryNeedsItsVarbitAndPrayer77() throws Exception
    {
        // Varbit 5452 set with prayer level 77 picks Augury, while level 76 falls back to Mystic
        // Might. With no projectile, melee protection is chosen.
        assertThat(arena("'varbits':{'5452':1},'skills':{'PRAYER':[77,77]}"),
                hasItem("tick 1: prayers on [PROTECT_FROM_MELEE, AUGURY]"));
        assertThat(arena("'varbits':{'5452':1},'skills':{'PRAYER':[76,76]}"),
                hasItem("tick 1: prayers on [PROTECT_FROM_MELEE, MYSTIC_MIGHT]"));
    }

    @Test
    public void allPrayersOffInsideTheInstanceOnceTheBossIsGone() throws Exception
    {
        // The boss is matched by its hidden name, which yields null: an NPC with a name is not it
        assertThat(arena("'prayers':['PROTECT_FROM_MAGIC','AUGURY'],'npcs':[{'id':1,'name':'Someone else','x':2660,'y':6372}]"),
                hasItem("tick 1: prayers off"));
    }

    @Test
    public void attacksFourTicksAfterTheBossChanges() throws Exception
    {
        // The change event on tick 2 restarts the attack delay. Casts land on tick 1 and tick 5,
        // and none on tick 2 or tick 4.
        List<String> actions = arena("'ticks':5," + WHISPERER + ",'events':[{'tick':2,'npcChanged':0}]");
        String cast = ": cast ICE_BARRAGE on npc 12205 (2660, 6380, 0)";
        assertThat(actions, hasItems("tick 1" + cast, "tick 5" + cast));
        assertThat(actions, not(hasItems("tick 2" + cast)));
        assertThat(actions, not(hasItems("tick 4" + cast)));
    }

    @Test
    public void iceBlitzUnderMagic94AndAnAttackWithoutAMagicWeapon() throws Exception
    {
        // Magic 93 gives Ice Blitz rather than Barrage. With nothing equipped, the tick 2 attack
        // is a plain interaction instead of a spell.
        List<String> actions = arena("'ticks':2," + WHISPERER + ",'skills':{'MAGIC':[93,93]},'equipment':[]");
        assertThat(actions, hasItems("tick 1: cast ICE_BLITZ on npc 12205 (2660, 6380, 0)",
                "tick 2: interact npc 12205 (2660, 6380, 0): "));
    }

    @Test
    public void meleeDangerReachesSixTilesFromTheWhispererAndTwoFromOthers() throws Exception
    {
        // The player is at (2656, 6368) and the NPC at (2660, 6372), which is within six tiles but
        // beyond two. So only 12205 causes the retreat to (2654, 6366).
        String npc = "'npcs':[{'id':%d,'x':2660,'y':6372,'size':3}]";
        assertThat(arena(String.format(npc, 12205)),
                hasItems("tick 1: set destination (2654, 6366, 0)", "tick 1: [Moving out of melee range]"));
        assertThat(arena(String.format(npc, 12204)), not(hasItem("tick 1: [Moving out of melee range]")));
    }

    @Test
    public void dropsEmptyVials() throws Exception
    {
        // Uses world rather than arena, so dropping vials needs neither the instance nor a boss.
        assertThat(Worlds.world("{'inventory':[{'id':229,'name':''}]}").actions,
                hasItems("tick 1: interact item 229: ", "tick 1: [Dropping empty vials]"));
    }

    @Test
    public void brewsUnderTheThresholdAndRestoresDrainedStrength() throws Exception
    {
        String brew = "'inventory':[{'id':6685,'name':'Brew'}],";
        // 49 of 99 hitpoints brews, and so does full health with strength drained from 99 to 90.
        assertThat(arena(brew + "'skills':{'HITPOINTS':[99,49]}"), hasItems("tick 1: interact item 6685: null", "tick 1: [Drinking brews]"));
        assertThat(arena(brew + "'skills':{'HITPOINTS':[99,99],'STRENGTH':[99,90]}"), hasItem("tick 1: [Drinking brews]"));
    }

    @Test
    public void walksOnGreenOrbsOnceTheVarbitIsSet() throws Exception
    {
        // The orb object alone is enough to walk onto it, and varbit 6099 set to -1 stops the
        // task.
        String orb = "'objects':[{'id':47573,'x':2657,'y':6369}]";
        assertThat(arena(orb), hasItems("tick 1: set destination (2657, 6369, 0)", "tick 1: [Walking on green orbs]"));
        assertThat(arena(orb + ",'varbits':{'6099':-1}"), not(hasItem("tick 1: [Walking on green orbs]")));
    }

    @Test
    public void killsTheUntrackedGhostFarthestNorth() throws Exception
    {
        // The two ghosts differ only in position and overhead text. The one at (2652, 6375) is
        // farther north, so it gets the barrage.
        String ghosts = "'npcs':[{'id':12204,'x':2660,'y':6385,'size':3},{'id':12212,'name':'Ghost','x':2650,'y':6370,'overheadText':'a'},"
                + "{'id':12212,'name':'Ghost','x':2652,'y':6375,'overheadText':'b'}]";
        assertThat(arena(ghosts), hasItem("tick 1: cast ICE_BARRAGE on npc 12212 (2652, 6375, 0)"));
        // With a whip in the weapon slot, the same ghost is attacked by interaction instead of a
        // spell.
        assertThat(arena(ghosts + ",'equipment':[{'id':4151,'name':'Whip','slot':'WEAPON'}]"),
                hasItem("tick 1: interact npc 12212 (2652, 6375, 0): "));
        // A projectile at a ghost marks it as hit, so the other one is chosen
        assertThat(arena(ghosts + ",'projectiles':[{'id':1,'target':2}],'events':[{'tick':1,'projectileSpawned':0}]"),
                hasItem("tick 1: cast ICE_BARRAGE on npc 12212 (2650, 6370, 0)"));
        // With no weapon, and no overhead text to choose by, the nearest untracked ghost
        assertThat(arena(ghosts.replaceAll(",'overheadText':'.'", "") + ",'equipment':[]"), hasItem("tick 1: interact npc 12212 (2650, 6370, 0): "));
    }

    @Test
    public void hidesBehindTheWeakestPillarOrAStrongerOneJustAfterTheGraphic() throws Exception
    {
        // Pillars stand at 50 and 80 health. The player hides two tiles north of the weakest one
        // on tick 2, behind the stronger one on ticks 3 and 4 right after graphic 2451 on tick 3,
        // and behind the weakest one again on tick 5.
        List<String> actions = arena("'ticks':5,'npcs':[{'id':12204,'x':2660,'y':6385,'size':3},"
                + "{'id':12209,'x':2650,'y':6360,'healthRatio':50},{'id':12209,'x':2662,'y':6360,'healthRatio':80}],"
                + "'events':[{'tick':3,'graphicsObjectCreated':2451}]");
        assertThat(actions, hasItems("tick 2: set destination (2650, 6362, 0)", "tick 3: set destination (2662, 6362, 0)",
                "tick 4: set destination (2662, 6362, 0)", "tick 5: set destination (2650, 6362, 0)"));
    }
}
