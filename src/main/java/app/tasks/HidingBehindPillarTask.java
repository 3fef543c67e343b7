package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Comparator;
import java.util.List;

import net.runelite.api.Actor;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

/**
 * Blocking task that walks the player to a tile two steps along y from a chosen pillar, and holds
 * it while any pillar is alive.
 */
@TaskDesc(name = "Hiding behind pillar", priority = 50, blocking = true, register = true)
public class HidingBehindPillarTask extends BossFightTask {
    private int lastGraphicTick;

    private static final int PILLAR_NPC_ID;
    private static int[] CONSTANTS;

    private static void initConstants() {
        CONSTANTS = new int[5];
        CONSTANTS[0] = (0x90 ^ 0x80 ^ (0xab ^ 0xb1)) & (0x89 ^ 0x96 ^ (0xbd ^ 0xa8) ^ -" ".length());
        CONSTANTS[1] = "  ".length();
        CONSTANTS[2] = " ".length();
        CONSTANTS[3] = -(~ 0x11e & 0x777f) & (~ 0 & 0x7ff3);
        CONSTANTS[4] = -"   ".length() & (~ 0x1008 & 0x3fbb);
    }

    private static boolean intEquals(final int n, final int n2) {
        return n == n2;
    }

    private static boolean intGreater(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    static {
        initConstants();
        // Must run after initConstants, because the id is read from CONSTANTS[4].
        PILLAR_NPC_ID = CONSTANTS[4];
    }

    private List<NPC> getNpcs() {
        final int[] array = new int[" ".length()];
        array[0] = PILLAR_NPC_ID;
        return NPCs.getAll(array);
    }

    @Subscribe
    public void onGraphicsObjectCreated(GraphicsObjectCreated event) {
        if (intEquals(event.getGraphicsObject().getId(), CONSTANTS[3])) {
            // Records the tick of the graphic whose id is CONSTANTS[3]; doWork checks it for a
            // two-tick window.
            lastGraphicTick = client.getTickCount();
        }
    }

    @Override
    public boolean doWork() {
        final List<NPC> npcs = this.getNpcs();
        if (npcs.isEmpty()) {
            // CONSTANTS[0] evaluates to 0, so this returns false and lets other tasks run when no
            // pillar exists.
            return CONSTANTS[0] != 0;
        }
        // This is the healthiest living pillar. It only serves as the reference point for breaking
        // health ties by distance.
        final NPC healthiestPillar = npcs.stream().filter(actor -> !actor.isDead() ? (" ".length() != 0) : (CONSTANTS[0] != 0)).max(Comparator.comparingInt(Actor::getHealthRatio)).orElse(null);
        if (isNull(healthiestPillar)) {
            return CONSTANTS[0] != 0;
        }
        // The lowest health ratio wins, and among equals the one nearest the healthiest pillar. A
        // pillar with no visible health bar reports -1 and sorts first.
        final NPC weakestNpc = npcs.stream().filter(actor -> !actor.isDead() ? (" ".length() != 0) : (CONSTANTS[0] != 0)).min(Comparator.comparingInt(Actor::getHealthRatio).thenComparingInt(actor -> actor.distanceTo(healthiestPillar))).orElse(null);
        if (isNull(weakestNpc)) {
            return CONSTANTS[0] != 0;
        }
        NPC target = weakestNpc;
        // Shortly after the graphic appears, prefer a pillar with more health than the weakest one
        if (intLess(this.client.getTickCount() - this.lastGraphicTick, "  ".length())) {
            // A tick difference of 0 or 1 qualifies. Only pillars strictly above the weakest ratio
            // count; if there are none, the weakest is kept.
            target = npcs.stream().filter(actor -> !actor.isDead() ? (" ".length() != 0) : (CONSTANTS[0] != 0)).filter(candidate -> intGreater(candidate.getHealthRatio(), weakestNpc.getHealthRatio()) ? (" ".length() != 0) : (CONSTANTS[0] != 0)).min(Comparator.comparingInt(Actor::getHealthRatio).thenComparingInt(actor -> actor.distanceTo(healthiestPillar))).orElse(weakestNpc);
        }
        // CONSTANTS[1] is 2, so the spot is two tiles up in y from the pillar; a pillar at (3200,
        // 3400) gives (3200, 3402).
        final WorldPoint hidingSpot = target.getWorldLocation().dy(CONSTANTS[1]);
        // When already standing there, still return true so the blocking task keeps priority
        // without issuing another move.
        if (Players.getLocal().getWorldLocation().equals(hidingSpot)) {
            return " ".length() != 0;
        }
        Movement.setDestination(hidingSpot);
        return " ".length() != 0;
    }

    private static boolean intLess(final int n, final int n2) {
        return n < n2;
    }
}
