package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Walking on green orbs", priority = 50, blocking = true)
public class WalkGreenOrbsTask extends BossFightTask {
    private static int[] constantTable;

    private static final int orbObjectIdBackup;
    private static final int orbObjectId;

    static {
        initConstants();
        orbObjectIdBackup = constantTable[4];
        orbObjectId = constantTable[4];
    }

    private static boolean isNull(Object o) { return o == null; }

    private static void initConstants() {
        constantTable = new int[6];
        constantTable[0] = 0;
        constantTable[1] = -2;
        constantTable[2] = 5;
        constantTable[3] = 1;
        constantTable[4] = 47573;
        constantTable[5] = 2;
    }

    @Override
    public boolean doWork() {
        if (!prayerTracker.isReady()) return constantTable[0] != 0;

        Player local = Players.getLocal();

        List<WorldPoint> walkable = local.getWorldLocation().dx(constantTable[1]).dy(constantTable[1]).createWorldArea(constantTable[2], constantTable[2]).toWorldPointList()
                .stream().filter(Reachable::isWalkable).collect(Collectors.toList());

        TileObject orb = TileObjects.getAll(new int[]{constantTable[4]})
                .stream().filter(t -> walkable.contains(t.getWorldLocation()))
                .max(Comparator.comparingDouble(e -> e.getWorldLocation().distanceTo2DHypotenuse(local.getWorldLocation())))
                .orElse(TileObjects.getNearest(new int[]{constantTable[4]}));

        if (isNull(orb)) return constantTable[0] != 0;

        boolean closeOrb = orb.distanceTo(local) <= constantTable[5];

        WorldPoint walkPoint = orb.getWorldLocation();
        if (closeOrb) {
            // While already moving, aim for the farthest other orb in reach
            if (Players.getLocal().isMoving()) {
                walkPoint = TileObjects.getAll(new int[]{constantTable[4]}).stream()
                        .filter(t -> walkable.contains(t.getWorldLocation()))
                        .filter(e -> e != orb)
                        .max(Comparator.comparingDouble(e -> e.getWorldLocation().distanceTo2DHypotenuse(local.getWorldLocation())))
                        .orElse(orb).getWorldLocation();
            }

            Movement.setDestination(walkPoint);
        } else {
            WorldPoint nearestFreeTile = walkable.stream()
                    .filter(e -> TileObjects.getAll(t -> t.getWorldLocation().equals(e)).isEmpty())
                    .min(Comparator.comparingDouble(e -> e.distanceTo2DHypotenuse(orb.getWorldLocation())))
                    .orElse(null);

            if (isNull(nearestFreeTile)) return constantTable[0] != 0;

            walkPoint = nearestFreeTile;
            Movement.setDestination(walkPoint);
        }

        return constantTable[3] != 0;
    }

}
