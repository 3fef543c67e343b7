package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Taking loot", priority = 10, blocking = true)
public class LootTakingTask extends BossFightTask {
	private static int[] constants8;
	private static String[] stringTable;
	private static final int minLootValue;

	private static String decodeXorString(String base64, String key) {
		String defaultKey = new String(Base64.getDecoder().decode(base64.getBytes(
				StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		var stringBuilder = new StringBuilder();
		var arr = key.toCharArray();
		int n = constants8[0];
		for (char c2 : defaultKey.toCharArray()) {
			stringBuilder.append((char) (c2 ^ arr[n % arr.length]));
			"".length();
			++n;
			"".length();
			if (((0x89 ^ 0xc7) & ~(0x29 ^ 0x67)) > " ".length())
				return null;
		}
		return String.valueOf(stringBuilder);
	}

	private static void initStrings() {
		stringTable = new String[constants8[11]];
		stringTable[constants8[0]] = decryptWithKey("", "");
		stringTable[constants8[1]] = decryptWithKey("", "");
		stringTable[constants8[2]] = decryptWithKey("", "");
		stringTable[constants8[3]] = decryptWithKey("", "");
		stringTable[constants8[4]] = decodeXorString("", "");
		stringTable[constants8[5]] = decodeXorString("", "");
		stringTable[constants8[6]] = decodeXorString("", "");
		stringTable[constants8[9]] = decryptDes("", "");
		stringTable[constants8[10]] = decryptWithKey(
				"",
				""
		);
	}

	private static boolean isNotNull(Object g) {
		return g != null;
	}

	@Override
	public boolean run() {
		if (!prayerTracker.isBossGone())
			return constants8[0] != 0;

		var lootables = TileItems.getAll(item -> {
					int n;
					if (item.isTradable() &&
							isAtMost(Prices.getItemPrice(item.getId())
											* item.getQuantity(),
									minLootValue) &&
							!item.getName()
									.toLowerCase()
									.contains(stringTable[constants8[9]])
							&&
							!item.getName()
									.toLowerCase()
									.contains(stringTable[constants8[10]])
							||
							!Reachable.isInteractable(item)) {
						n = constants8[0];
					} else {
						n = constants8[1];
						"".length();
						if (((16 + 19 - -18 + 100
								^ 21 + 47 - -58 + 34) & (0x38 ^ 0x63 ^ (0x54 ^ 0x36) ^ -" ".length())) != 0)
							return ((0x52 ^ 7 ^ (0x3c ^ 0x26)) & (0x48 ^ 0x5a ^ (0xec ^ 0xb1) ^ -" ".length()) & 1) != 0;
					}
					return (n & 1) != 0;
				}
		);

		if (lootables.isEmpty())
			return constants8[0] != 0;

		TileItem bestItem = lootables.stream()
				.max(Comparator.comparingInt(
						item -> {
							int n;
							if (!item.isTradable()) {
								n = constants8[7];
								"".length();
								if (-"   ".length() >= 0)
									return (0x97 ^ 0xbd ^ (0x5f ^ 0x60)) & (0xe1 ^ 0x96 ^ (0xd6 ^ 0xb4) ^ -" ".length());
							} else {
								n = Prices.getItemPrice(item.getId())
										* item.getQuantity();
							}
							return n;
						}
				))
				.orElse(null);

		if (!bestItem.getName()
				.toLowerCase()
				.contains(stringTable[constants8[0]])
				&& !bestItem.getName()
				.toLowerCase()
				.contains(stringTable[constants8[1]])
				|| !isInventoryAtMost(constants8[2])) {
			if (isInventoryAtMost(constants8[1])) {
				var inventoryItem = Inventory.getFirst(item -> {
					var arrstring = new String[constants8[1]];
					arrstring[constants8[0]] = stringTable[constants8[4]];
					int n;
					if (item.hasAction(arrstring)
							&&
							(
									item.getName()
											.toLowerCase()
											.contains(stringTable[constants8[5]])
											||
											item.getName()
													.toLowerCase()
													.contains(stringTable[constants8[6]])
							)
					) {
						n = constants8[1];
						"".length();
						if (" ".length() == 0)
							return ((0x44 ^ 0x53) & ~(0x45 ^ 0x52) & 1) != 0;
					} else {
						n = constants8[0];
					}
					return (n & 1) != 0;
				});

				if (isNotNull(inventoryItem))
					inventoryItem.interact(stringTable[constants8[2]]);
			}

			bestItem.interact(stringTable[constants8[3]]);
			return constants8[1] != 0;
		}

		return constants8[0] != 0;
	}

	private static String decryptWithKey(String encrypted, String key) {
		try {
			var keySpecification = new SecretKeySpec(
					MessageDigest.getInstance("")
							.digest(key.getBytes(StandardCharsets.UTF_8)),
					""
			);
			var cipher = Cipher.getInstance("");
			cipher.init(constants8[2], keySpecification);
			return new String(
					cipher.doFinal(Base64.getDecoder()
							.decode(encrypted.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8
			);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	private static void initConstants() {
		constants8 = new int[12];
		constants8[0] = (6 ^ 0x40) & ~(0x25 ^ 0x63);
		constants8[1] = " ".length();
		constants8[2] = "  ".length();
		constants8[3] = "   ".length();
		constants8[4] = 4 ^ 0x16 ^ (0x86 ^ 0x90);
		constants8[5] = 114 + 137 - 247 + 140 ^ 67 + 146 - 196 + 132;
		constants8[6] = 0x72 ^ 0x74;
		constants8[7] = -" ".length() & (~0 & 0x7fffffff);
		constants8[8] = -(~0x800 & 0x6c73) & (~0x804 & 0x7ffe);
		constants8[9] = 0x93 ^ 0x94;
		constants8[10] = 0x4e ^ 0x46;
		constants8[11] = 0x4b ^ 0x78 ^ (0x36 ^ 0xc);
	}

	private static String decryptDes(String encrypted, String key) {
		try {
			var secretKey = new SecretKeySpec(
					Arrays.copyOf(
							MessageDigest.getInstance("")
									.digest(key.getBytes(StandardCharsets.UTF_8)),
							constants8[10]
					),
					"DES"
			);
			var cipher = Cipher.getInstance("DES");
			cipher.init(constants8[2], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encrypted.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private boolean isInventoryAtMost(int slots) {
		int n;
		if (isAtMost(Inventory.getFreeSlots(), slots)) {
			n = constants8[1];
			"".length();
			if ("  ".length() <= " ".length())
				return ((0 ^ 0x46) & ~(0x1d ^ 0x5b) & 1) != 0;
		} else {
			n = constants8[0];
		}
		return (n & 1) != 0;
	}

	private static boolean isAtMost(int left, int right) {
		return left <= right;
	}

	static {
		initConstants();
		initStrings();
		minLootValue = constants8[8];
	}

	@Override
	public boolean doWork() {
		return constants8[0] != 0;
	}
}
