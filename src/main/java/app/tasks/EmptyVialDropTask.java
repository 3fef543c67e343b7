package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dropping empty vials", priority = 15)
public class EmptyVialDropTask extends Task
{
	private static String[] strings;
	private static int[] ints;

	static
	{
		initInts();
		initStrings();
	}

	@Override
	public boolean run()
	{
		Item vial = Inventory.getFirst(strings[0]);
		if (isNull(vial))
		{
			return ints[1] != 0;
		}

		vial.interact(strings[1]);
		return ints[0] != 0;
	}

	private static String decodeXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = ints[1];
		char[] cs = encoded.toCharArray();
		int length = cs.length;
		int i = ints[1];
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

	private static void initStrings()
	{
		strings = new String[2];
		strings[0] = decodeXor("", "");
		strings[1] = decodeXor("", "");
	}

	private static void initInts()
	{
		ints = new int[3];
		ints[0] = 1;
		ints[1] = 0;
		ints[2] = 2;
	}

	private static boolean isNull(Object o)
	{
		return o == null;
	}
}
