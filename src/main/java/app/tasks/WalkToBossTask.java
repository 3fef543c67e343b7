/*
 * Moves the player toward the boss one step per call. doTask tries a fixed order of region checks
 * and acts on the first one that applies. Reaching the boss room's map region ends the walk.
 * Before that come the boss door, then the passage dialog or door, then an inventory item or a
 * keypad, and at last a walk to the start point, then the boss point, or a destination inside the
 * boss region. run takes no step while the bank toggle is on. Every number and action text is read
 * from arrays that the static block fills.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Walking to boss")
public class WalkToBossTask extends BankTask {
	private static final int passageRegion;
	private static final int passageDoorId;
	private static final int bossRoomRegion;
	private static final int itemVarbit;
	private static final int keypadRegion;
	private static final int bossDoorRegion;
	private static final int bossDoorId;
	private static final int outerRegion;
	private static final int keypadId;
	private static final int bossRegionId;
	private static final int startRegion;
	private static final RegionPoint bossRegion;
	private static final WorldPoint startPoint;
	private static final WorldPoint bossPoint;
	/**
	 * Action and option texts filled by initStrings. An entry is null wherever decryption failed,
	 * and such nulls are passed straight to interact and chooseOption.
	 */
	private static String[] strings;
	/**
	 * Filled by initConstants. It must be filled before initStrings runs, because the strings
	 * array's length and all of its indices are read from it.
	 */
	private static int[] constants;

	static {
		// Order matters here: initStrings and every field assignment below index into constants.
		initConstants();
		initStrings();
		passageRegion = constants[5];
		passageDoorId = constants[7];
		bossRoomRegion = constants[1];
		itemVarbit = constants[12];
		keypadRegion = constants[15];
		bossDoorRegion = constants[2];
		bossDoorId = constants[4];
		outerRegion = constants[9];
		keypadId = constants[16];
		bossRegionId = constants[10];
		startRegion = constants[18];
		// The start point, the boss point and the region point all take their plane from
		// constants[0].
		startPoint = new WorldPoint(constants[19], constants[20], constants[0]);
		bossPoint = new WorldPoint(constants[21], constants[22], constants[0]);
		// Used only in the last branch of doTask, where regionTracker turns it into a world point
		// for setDestination.
		bossRegion = new RegionPoint(constants[23], constants[24], constants[0], constants[10]);
	}

	private static boolean intsEqual(int a, int b) {
		return a == b;
	}

	@Override
	protected boolean doTask() {
		// Already in the boss room's map region, so no step is taken. In the tests this case logs
		// no action at all.
		if (regionTracker.hasMapRegion(bossRoomRegion)) {
			return constants[0] != 0;
		} else {
			// Gear is worn on every call that is not yet in the boss room, before any movement
			// step. The result is ignored.
			loadoutItemProvider.interactWithVariants(loadoutItemProvider.getLoadoutItemIds());
			"".length();
			if (regionTracker.isInRegion(bossDoorRegion)) {
				int[] indices = new int[constants[3]];
				indices[constants[0]] = bossDoorId;
				TileObject doorBoss = TileObjects.getNearest(indices);
				if (isNotNull(doorBoss)) {
					// Each step that acts returns the constants[3] flag at once, so one call
					// performs at most one action. If no door is found, the checks go on to the
					// passage region.
					doorBoss.interact(strings[constants[0]]);
					return constants[3] != 0;
				}
			}

			if (regionTracker.isInRegion(passageRegion)) {
				// An open dialog offering the expected option is answered first. Only without it
				// is the passage door clicked, so the door isn't clicked again while its dialog is
				// showing.
				if (Dialog.isOpen() && Dialog.hasOption(strings[constants[3]])) {
					String[] options = new String[constants[3]];
					options[constants[0]] = strings[constants[6]];
					Dialog.chooseOption(options);
					"".length();
					return constants[3] != 0;
				}

				int[] indices = new int[constants[3]];
				indices[constants[0]] = passageDoorId;
				TileObject doorPassage = TileObjects.getNearest(indices);
				if (isNotNull(doorPassage)) {
					doorPassage.interact(strings[constants[8]]);
					return constants[3] != 0;
				}
			}

			// In the outer region or the boss region, all item, keypad and point steps are skipped
			// in favour of setDestination in the else branch.
			if (!regionTracker.isInRegion(outerRegion) && !regionTracker.isInRegion(bossRegionId)) {
				String[] items = new String[constants[3]];
				items[constants[0]] = strings[constants[11]];
				// The item is used only when the inventory holds the matching item and the varbit
				// equals the constants[3] value; the tests drive this with varbit 15139 set to 1.
				if (Inventory.contains(items) && intsEqual(Vars.getBit(itemVarbit), constants[3]) ) {
					// An option dialog that is already open is answered with option constants[11]
					// in the same call, before the item is used.
					if (Dialog.isOpen() && Dialog.isViewingOptions()) {
						Dialog.chooseOption(constants[11]);
						"".length();
					}

					String[] passwords = new String[constants[3]];
					passwords[constants[0]] = strings[constants[13]];
					Inventory.getFirst(passwords).interact(strings[constants[14]]);
					return constants[3] != 0;
				} else if (regionTracker.isInRegion(keypadRegion)) {
					int[] keypads = new int[constants[3]];
					keypads[constants[0]] = keypadId;
					TileObject keypad = TileObjects.getNearest(keypads);
					if (isNotNull(keypad)) {
						keypad.interact(strings[constants[17]]);
						return constants[3] != 0;
					}
				}

				// Walks to the start point until that point is in the loaded scene or the start
				// region is loaded, then walks to the boss point. In the tests, a player at (3200,
				// 3200) walks to the start point and one at (2990, 3490) walks to the boss point.
				if (!startPoint.isInScene(client) && !regionTracker.hasMapRegion(startRegion)) {
					Movement.walkTo(startPoint);
					"".length();
					return constants[3] != 0;
				} else {
					Movement.walkTo(bossPoint);
					"".length();
					return constants[3] != 0;
				}
			} else {
				Movement.setDestination(regionTracker.findNearestWorldPoint(bossRegion));
				return constants[3] != 0;
			}
		}
	}

	@Override
	public boolean run() {
		// Banking takes precedence: while the toggle is on, no walking step is taken and the
		// constants[0] flag is returned.
		if (bankToggle.isEnabled()) {
			return constants[0] != 0;
		}
		return doTask();
	}

	/**
	 * Hashes key, truncates the digest to constants[25] bytes as a DES key, decodes the Base64
	 * data, and runs the cipher in the mode given by constants[6]. Any exception is printed and
	 * turned into a null result.
	 */
	private static String decryptDes(String data, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(
					key.getBytes(StandardCharsets.UTF_8)), constants[25]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[6], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void initStrings() {
		// Slots that aren't assigned below stay null.
		strings = new String[constants[25]];
		strings[constants[0]] = decryptDes("", "");
		strings[constants[3]] = decryptDefault("", "");
		strings[constants[6]] = decryptDefault("", "");
		strings[constants[8]] = decryptDes("", "");
		strings[constants[11]] = decryptDes("", "");
		strings[constants[13]] = decryptDes("", "");
		strings[constants[14]] = decryptDefault("", "");
		strings[constants[17]] = decryptDes("", "");
	}

	/**
	 * Same steps as decryptDes, except that the whole digest is used as the key with no
	 * truncation. A failure likewise prints the stack trace and returns null.
	 */
	private static String decryptDefault(String data, String key) {
		try {
			SecretKeySpec keySpec = 
					new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[6], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Integer constants are computed from obfuscated expressions at class load
	private static void initConstants() {
		// The fields, initStrings, the decrypt methods and doTask all read their numbers from this
		// array by index.
		constants = new int[26];
		constants[0] = (0x51 ^ 0x33 ^ (0x37 ^ 0x44)) & 
				(0x1b ^ 0x35 ^ (0x4b ^ 0x74) ^ -" ".length());
		constants[1] = ~0x995 & 0x2df7;
		constants[2] = -(~0x65fe & 0x75ff) & (~0x42a4 & 0x7fff);
		constants[3] = " ".length();
		constants[4] = -(~0x1904 & 0x3b17) & (~0x8a0 & 0xebf7);
		constants[5] = ~0x1283 & 0x3ae7;
		constants[6] = "  ".length();
		constants[7] = ~0x3638 & 0xf77f;
		constants[8] = "   ".length();
		constants[9] = ~0x5298 & 0x7bfc;
		constants[10] = ~0x1008 & 0x396b;
		constants[11] = 0x81 ^ 0x85;
		constants[12] = ~0x4488 & 0x7fab;
		constants[13] = 0x1 ^ 0x4;
		constants[14] = 0x5a ^ 0x5c;
		constants[15] = -(~0x3d51 & 0x7fd9) & (~0xc40 & 0x7eff);
		constants[16] = -(~0x814 & 0x1c7f) & (~0x180 & 0x7dff);
		constants[17] = 0x59 ^ 0x5e;
		constants[18] = ~0x1005 & 0x3e5f;
		constants[19] = -(0x77 ^ 0x7e) & (~0x5001 & 0x5bbf);
		constants[20] = -(0xe3 ^ 0xe9) & (~0x2000 & 0x2daf);
		constants[21] = ~0x3094 & 0x3bfe;
		constants[22] = ~0x203e & 0x36ff;
		constants[23] = 41 + 42 - -42 + 18 ^ 2 + 37 - -27 + 109;
		constants[24] = 0x3a ^ 0x1d;
		constants[25] = 0x85 ^ 0x8f ^ "  ".length();
	}

	private static boolean isNotNull(Object val) {
		return val != null;
	}
}
