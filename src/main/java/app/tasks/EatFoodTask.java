package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food")
public class EatFoodTask extends BossFightTask
{
	private static String[] strings;
	private static int[] ints;

	static
	{
		initInts();
		initStrings();
	}

	private static boolean isNull(Object o)
	{
		return o == null;
	}

	private static void initStrings()
	{
		strings = new String[2];
		strings[0] = decryptDes("", "");
		strings[1] = decodeXor("", "");
	}

	@Override
	public boolean doWork()
	{
		if (isGreater(Combat.getCurrentHealth(), BankTask.eatAt()))
		{
			return ints[0] != 0;
		}

		Item food = Inventory.getFirst(i ->
		{
			String s = strings[1];
			return i.hasAction(given0 -> s.equals(given0));
		});
		if (isNull(food))
		{
			return ints[0] != 0;
		}

		food.interact(strings[0]);
		return ints[1] != 0;
	}

	private static void initInts()
	{
		ints = new int[4];
		ints[0] = 0;
		ints[1] = 1;
		ints[2] = 2;
		ints[3] = 8;
	}

	private static String decodeXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = ints[0];
		char[] cs = encoded.toCharArray();
		int length = cs.length;
		int i = ints[0];
		while (isLess(i, length))
		{
			char c = cs[i];
			sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
			i++;
		}
		return String.valueOf(sb);
	}

	private static boolean isLess(int a, int b)
	{
		return a < b;
	}

	private static String decryptDes(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(
				Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[3]),
				"DES"
			);
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static boolean isGreater(int a, int b)
	{
		return a > b;
	}
}
