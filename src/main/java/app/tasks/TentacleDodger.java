package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.inject.Singleton;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@SuppressWarnings("unused")
@Singleton
@TaskDesc(name = "Dodging Tentacles", blocking = true, register = true, priority = 10)
public class TentacleDodger extends BossFightTask {
    private static final String[] STRINGS = {
            xorDecode("", "")
    };
    private boolean active;

    @Subscribe
    public void onNpcSpawned(NpcSpawned event) {
        String npcName = event.getNpc().getName();
        if (isNotNull(npcName) && npcName.contains(STRINGS[0])) {
            active = true;
        }
    }

    @Override
    public boolean doWork() {
        if (prayerTracker.getTentacles().isEmpty()) {
            active = false;
            return false;
        }
        if (!active) {
            return false;
        }
        var spot = candidateTiles(Players.getLocal().getWorldLocation())
                .filter(Reachable::isWalkable)
                .filter(p ->
                        {
                            return isLessOrEqual(p.distanceTo2D(prayerTracker.getBoss().getWorldLocation()), 9);
                        }

                )
                .max(Comparator.comparingInt(p -> p.distanceTo2D(prayerTracker.getBoss().getWorldLocation())))
                .orElse(null);
        if (isNull(spot)) {
            return false;
        }

        Movement.setDestination(spot);
        active = false;
        return true;
    }

    private static boolean isNull(Object arg0) {
        return arg0 == null;
    }

    private static boolean isLessOrEqual(int arg0, int arg1) {
        return arg0 <= arg1;
    }

    private static boolean isLess(int arg0, int arg1) {
        return arg0 < arg1;
    }

    private static boolean isNotNull(Object arg0) {
        return arg0 != null;
    }

    // Knight's-move offsets around the given tile
    private Stream<WorldPoint> candidateTiles(WorldPoint from) {
        return Stream.of(
                from.dx(1).dy(2),
                from.dx(1).dy(-2),
                from.dx(-1).dy(2),
                from.dx(-1).dy(-2),

                from.dx(2).dy(1),
                from.dx(2).dy(-1),
                from.dx(-2).dy(1),
                from.dx(-2).dy(-1)
        );
    }

    public boolean isDodging() {
        return active;
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;
        while (isLess(i, length)) {
            char c = chars[i];
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(result);
    }
}
