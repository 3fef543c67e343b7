package app.tasks;

import java.util.Comparator;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

@Singleton
public class RegionTracker {
    private static int[] CONSTANTS;
    @Inject
    private Client client;

    public int getCurrentRegionId() {
        final WorldPoint worldLocation = this.client.getLocalPlayer().getWorldLocation();
        final LocalPoint localLocation = this.client.getLocalPlayer().getLocalLocation();
        if (this.client.isInInstancedRegion()) {
            // Inside an instance, mapping the local point back to its template gives the region id
            // of the original map area instead of the instance copy.
            return WorldPoint.fromLocalInstance(this.client, localLocation).getRegionID();
        }
        return worldLocation.getRegionID();
    }

    /**
     * True only when the instance-adjusted current region id equals n.
     */
    public boolean isInRegion(final int n) {
        int n2;
        if (intEquals(this.getCurrentRegionId(), n)) {
            n2 = RegionTracker.CONSTANTS[1];
            "".length();
            if (-" ".length() > "   ".length()) {
                return ("  ".length() & ("  ".length() ^ -" ".length()) & " ".length()) != 0x0;
            }
        }
        else {
            n2 = RegionTracker.CONSTANTS[0];
        }
        return (n2 & " ".length()) != 0x0;
    }

    public boolean hasMapRegion(final int n) {
        // Linear scan of the loaded map regions; an empty array gives false.
        final int[] mapRegions = this.client.getMapRegions();
        final int length = mapRegions.length;
        int i = RegionTracker.CONSTANTS[0];
        while (intLess(i, length)) {
            if (intEquals(mapRegions[i], n)) {
                return RegionTracker.CONSTANTS[1] != 0;
            }
            ++i;
            "".length();
            if (((0x2a ^ 0x35) & ~(0x5c ^ 0x43)) != 0x0) {
                return ((0x6f ^ 0x41) & ~(0xad ^ 0x83)) != 0x0;
            }
        }
        return RegionTracker.CONSTANTS[0] != 0;
    }

    private static boolean intEquals(final int n, final int n2) {
        return n == n2;
    }

    private static boolean intLess(final int n, final int n2) {
        return n < n2;
    }

    private static void initConstants() {
        CONSTANTS = new int["  ".length()];
        RegionTracker.CONSTANTS[0] = (" ".length() & ~" ".length());
        RegionTracker.CONSTANTS[1] = " ".length();
    }

    public WorldPoint findNearestWorldPoint(final RegionPoint regionPoint) {
        final Client client = Static.getClient();
        // One template point can map to several instance copies. Only those on the player's plane
        // are kept, and the nearest is returned, or null if none remain.
        return WorldPoint.toLocalInstance(client, regionPoint.toWorld()).stream().filter(worldPoint -> intEquals(worldPoint.getPlane(), client.getPlane()) ? (RegionTracker.CONSTANTS[1] != 0) : (RegionTracker.CONSTANTS[0] != 0)).min(Comparator.comparingInt(worldPoint -> worldPoint.distanceTo(Players.getLocal()))).orElse(null);
    }

    static {
        initConstants();
    }
}
