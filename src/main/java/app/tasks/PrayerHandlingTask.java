package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;

import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Handling prayers", priority = Integer.MAX_VALUE)
public class PrayerHandlingTask extends BossFightTask {
	private static int[] prayerConstants;

	static {
		initConstants();
	}

	@Override
	public boolean run() {
		var result = super.run();
		if (!result) Prayers.disableAll();

		return result;
	}

	/**
	 * Choose between mystic might and augury.
	 * Augury is used when its varbit is set and the prayer level is high enough,
	 * otherwise mystic might.
	 *
	 * @return the chosen prayer
	 */
	private Prayer pickPrayer() {
		if (isPositive(Vars.getBit(prayerConstants[1]))
				&& isAtLeast(Skills.getLevel(Skill.PRAYER), prayerConstants[2]))
			return Prayer.AUGURY;
		return Prayer.MYSTIC_MIGHT;
	}

	private static boolean isPositive(int value) {
		return value > 0;
	}

	private static void initConstants() {
		prayerConstants = new int[3];
		prayerConstants[0] = " ".length();
		prayerConstants[1] = ~0x22a1 & 0x37ed;
		prayerConstants[2] = 0x69 ^ 0x44 ^ (0x12 ^ 0x72);
	}

	@Override
	public boolean doWork() {
		var prayers = new ArrayList<Prayer>();
		prayers.add(prayerTracker.getPrayerForNearestProjectile());
		prayers.add(pickPrayer());
		if (Prayers.flick(prayers))
			sleep(prayerConstants[0]);
		return prayerConstants[0] != 0;
	}

	private static boolean isAtLeast(int value, int minimum) {
		return value >= minimum;
	}
}
