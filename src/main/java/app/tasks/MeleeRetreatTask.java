package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

/**
 * Move away if we're in melee range of mobs
 */
@TaskDesc(name = "Moving out of melee range",
		priority = 50,
		register = true,
		blocking = true)
public class MeleeRetreatTask extends BossFightTask {
	private static final int searchRadius;
	private static String[] stringTable;
	private static int[] constants7;
	private int cooldownTicks;

	private static boolean intsEqual(int left, int right) {
		return left == right;
	}

	@Override
	public boolean doWork() {
		if (prayerTracker.canSwitchPrayer())
			return constants7[0] != 0;

		if (isPositive(cooldownTicks)) {
			// wait out the cooldown set by the chat message
			cooldownTicks -= constants7[1];
			return constants7[0] != 0;
		}

		NPC boss = prayerTracker.getBoss();
		WorldArea bossArea = boss.getWorldArea();

		// one npc id gets a wider margin than the rest
		var radius = intsEqual(boss.getId(), constants7[2])
				? constants7[3]
				: constants7[4];
		WorldArea safeArea = bossArea.offset(radius);

		boolean inDanger =
				safeArea.isInMeleeDistance(Players.getLocal().getWorldArea())
						|| safeArea.contains(Players.getLocal().getWorldLocation());
		if (!inDanger)
			return constants7[0] != 0;

		var safeSpot = Players.getLocal().getWorldLocation().createWorldArea(
						searchRadius)
				.toWorldPointList()
				.stream()
				.filter(point -> {
							int n;
							if (!safeArea.isInMeleeDistance(point)) {
								n = constants7[1];
							} else {
								n = constants7[0];
							}
							return (n & 1) != 0;
						}
				)
				.filter(Reachable::isWalkable)
				// prefer the point farthest from the area's center
				.max(Comparator.comparingInt(
						worldPoint -> worldPoint.distanceTo2D(safeArea.getCenter())))
				.orElse(null);

		if (isNull(safeSpot))
			return constants7[0] != 0;

		Movement.setDestination(safeSpot);

		return constants7[1] != 0;

	}

	private static boolean isPositive(int ticks) {
		return ticks > 0;
	}

	static {
		initConstants();
		initStrings();
		searchRadius = constants7[4];
	}

	@Subscribe
	public void onChatMessage(ChatMessage event) {
		if (event.getMessage()
				.contains(stringTable[constants7[0]]))
			cooldownTicks = constants7[5];
	}

	private static boolean isNull(Object g) {
		return g == null;
	}

	private static String decryptDes(String encrypted, String key) {
		try {
			var keySpec = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("")
									.digest(key.getBytes(StandardCharsets.UTF_8)),
							constants7[6]),
					"DES"
			);
			var cipher = Cipher.getInstance("DES");
			cipher.init(constants7[4], keySpec);

			return new String(
					cipher
							.doFinal(Base64.getDecoder()
									.decode(encrypted.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8
			);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	private static void initConstants() {
		constants7 = new int[7];
		constants7[0] = (0xc8 ^ 0x99) & ~(0xc7 ^ 0x96);
		constants7[1] = " ".length();
		constants7[2] = ~0x50 & 0x2ffd;
		constants7[3] = 0x21 ^ 0x27;
		constants7[4] = "  ".length();
		constants7[5] = 0x84 ^ 0xbc ^ (0xb4 ^ 0x89);
		constants7[6] = 0xbd ^ 0xb5;
	}

	private static void initStrings() {
		stringTable = new String[constants7[1]];
		stringTable[constants7[0]] = decryptDes("",
				"");
	}
}
