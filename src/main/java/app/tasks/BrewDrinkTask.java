package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking brews", priority = 25)
public class BrewDrinkTask extends BossFightTask
{
	private static String[] strings;
	private static int[] ints;
	private BrewState state = BrewState.NONE;

	static
	{
		initInts();
		initStrings();
	}

	private static boolean isGreater(int a, int b)
	{
		return a > b;
	}

	private static boolean isLess(int a, int b)
	{
		return a < b;
	}

	private static void initStrings()
	{
		strings = new String[3];
		strings[0] = decryptBlowfish("", "vICFO");
		strings[1] = decodeXor("", "");
		strings[2] = decodeXor("", "");
	}

	private static boolean isNull(Object o)
	{
		return o == null;
	}

	private static boolean isSame(Object o, Object o1)
	{
		return o == o1;
	}

	@Override
	public boolean doWork()
	{
		if (isLess(Combat.getCurrentHealth(), BankTask.eatAt()))
		{
			this.state = BrewState.BREWING;
		}
		else if (isNotPositive(Combat.getMissingHealth()) && isGreater(Skills.getLevel(Skill.STRENGTH), Skills.getBoostedLevel(Skill.STRENGTH)))
		{
			this.state = BrewState.RESTORING;
		}
		else if (isSame(this.state, BrewState.RESTORING))
		{
			this.state = BrewState.NONE;
		}

		if (isSame(this.state, BrewState.NONE))
		{
			return ints[0] != 0;
		}

		Item brew = Inventory.getFirst(i ->
		{
			String name = i.getName();
			String s;
			if (isSame(BrewDrinkTask.this.state, BrewState.BREWING))
			{
				s = strings[1];
			}
			else
			{
				s = strings[2];
			}

			return name.contains(s);
		});
		if (isNull(brew))
		{
			return ints[0] != 0;
		}

		brew.interact(strings[0]);
		return ints[1] != 0;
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

	private static boolean isNotPositive(int i)
	{
		return i <= 0;
	}

	private static String decryptBlowfish(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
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
		ints = new int[4];
		ints[0] = 0;
		ints[1] = 1;
		ints[2] = 2;
		ints[3] = 3;
	}
}
