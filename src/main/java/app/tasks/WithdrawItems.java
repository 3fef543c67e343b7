/*
 * Runs one banking step: when the player is near a bank, it reads the current bank loadout and, if
 * it still needs banking, withdraws it with retries, logging progress through messages held in a
 * static string table. Static setup fills an integer table and then the string table, and both the
 * string decoders and doTask index into the integer table. doTask stops early with an error log
 * when no loadout exists, updates the bank toggle when nothing needs banking, and pauses after a
 * failed withdrawal.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.whisperer.SquireWhisperer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

@TaskDesc(name = "Withdrawing items")
public class WithdrawItems extends BankTask {
	private CompletableFuture<Boolean> pendingWithdraw = null;

	private int counter;
	@Inject
	private SquireWhisperer whisperer;
	private static String[] strings;
	private static int[] constants;

	static {
		// initConstants must run before initStrings, because the decoders and the string array
		// size all read entries of constants.
		initConstants();
		initStrings();
	}

	/**
	 * Base64-decodes the input into UTF-8 text, then XORs each character with the key character at
	 * the same position modulo the key length, so the key repeats across the text; with key "ab"
	 * and five characters the key letters used are a, b, a, b, a.
	 */
	private static String xorDecode(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = constants[0];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int index = constants[0];

		while (isLess(index, length)) {
			char c = chars[index];
			decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			"".length();
			keyIndex++;
			index++;
			"".length();
			if (-" ".length() < -" ".length()) {
				return null;
			}
		}
		return String.valueOf(decoded);
	}

	// Integer constants are computed from obfuscated expressions at class load
	private static void initConstants() {
		constants = new int[6];
		constants[0] = (0xdc ^ 0x93) & ~(0xea ^ 0xa5);
		constants[1] = " ".length();
		constants[2] = 0xb3 ^ 0x8b ^ (0x3a ^ 7);
		constants[3] = "  ".length();
		constants[4] = "   ".length();
		constants[5] = 0x9a ^ 0x92;
	}

	private static boolean isNull(Object val) {
		return val == null;
	}

	/**
	 * Hashes the password with a MessageDigest, keeps the first constants[5] bytes of the hash as
	 * the DES key, and runs the cipher in the mode constants[3] over the Base64-decoded input; any
	 * exception is printed and turned into a null result.
	 */
	private static String decryptDes(String encrypted, String password) {
		try {
			MessageDigest digest = MessageDigest.getInstance("");
			byte[] key = digest.digest(password.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(key, constants[5]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[3], secretKey);
			byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(encryptedBytes), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same flow as decryptDes, except the whole digest becomes the key instead of a truncated
	 * copy.
	 */
	private static String decryptDefault(String encrypted, String password) {
		try {
			MessageDigest algorithm = MessageDigest.getInstance("");
			byte[] key = algorithm.digest(password.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKey = new SecretKeySpec(key, "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[3], secretKey);
			byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(encryptedBytes), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void initStrings() {
		// The array has constants[4] slots and only three are assigned, so any other slot stays
		// null.
		strings = new String[constants[4]];
		strings[constants[0]] = decryptDes("", "");
		strings[constants[1]] = xorDecode("", "");
		strings[constants[3]] = decryptDefault("", "");
	}

	private static boolean isLess(int val1, int val2) {
		return val1 < val2;
	}

	@Override
	public boolean doTask() {
		// Every branch returns the same expression constants[0] != 0, so the outcomes are told
		// apart only by the logging, the bank toggle and the sleep.
		if (!this.isNearBank()) {
			return constants[0] != 0;
		} else {
			BankLoadout loadout = this.getBankLoadout();
			if (isNull(loadout)) {
				Log.error(strings[constants[0]]);
				return constants[0] != 0;
			} else {
				Log.info(strings[constants[1]], loadout.needsToBank());
				if (!loadout.needsToBank()) {
					this.bankToggle.setEnabled(constants[0] != 0);
					return constants[0] != 0;
				} else if (!BankLoadouts.withdrawWithRetries(loadout, constants[2])) {
					Log.info(strings[constants[3]]);
					this.sleep(constants[2]);
					return constants[0] != 0;
				} else {
					return constants[0] != 0;
				}
			}
		}
	}
}
