package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Restoring prayer", priority = 50)
public class RestorePrayerTask extends BossFightTask
{
	private static String[] strings;
	private static int[] ints;

	static
	{
		initInts();
		initStrings();
	}

	private static String decrypt(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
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

	private static String decryptDes(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(
				Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[5]),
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

	private static void initInts()
	{
		ints = new int[6];
		ints[0] = 0;
		ints[1] = 4;
		ints[2] = 1;
		ints[3] = 2;
		ints[4] = 3;
		ints[5] = 8;
	}

	@Override
	public boolean doWork()
	{
		if (isGreater(Prayers.getPoints(), BankTask.drinkPrayerAt()))
		{
			return ints[0] != 0;
		}

		Item potion = Inventory.getFirst(item ->
			item.hasAction(strings[1]) && (item.getName().toLowerCase().contains(strings[2])
				|| item.getName().toLowerCase().contains(strings[3]))
		);
		if (isNull(potion))
		{
			return ints[0] != 0;
		}

		potion.interact(strings[0]);

		sleep(ints[1]);
		return ints[2] != 0;
	}

	private static boolean isNull(Object o)
	{
		return o == null;
	}

	private static void initStrings()
	{
		strings = new String[4];
		strings[0] = decrypt("", "");
		strings[1] = decrypt("", "");
		strings[2] = decryptDes("", "");
		strings[3] = decryptDes("", "");
	}
}
