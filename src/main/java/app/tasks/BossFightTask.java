/*
 * Gates every boss-fight task behind one shared check in run. Outside an instanced region, inside
 * a house, or with no boss known to the injected prayer tracker, run calls the onIdle hook and
 * returns the flag held in constants[0]. Otherwise it turns running on and hands the tick to the
 * subclass's doWork. The static block fills constants before the two timeouts are read from it.
 */
package app.tasks;

import com.google.inject.Inject;

import net.unethicalite.api.game.House;
import net.unethicalite.api.movement.Movement;

public abstract class BossFightTask extends BaseTask {
	protected static final int idleTimeout;
	private static int[] constants;
	protected static final int retryTimeout;
	@Inject
	protected ProtectionPrayerTracker prayerTracker;

	public void onIdle() {
	}

	private static boolean isNull(Object c) {
		return c == null;
	}

	private static void initConstants() {
		constants = new int[3];
		constants[0] = (0x3a ^ 0x11) & ~(0x77 ^ 0x5c);
		constants[1] = ~0x404a & 0x6ffe;
		constants[2] = -(~0x6b28 & 0x7b7b) & (~0 & 0x3fff);
	}

	public abstract boolean doWork();

	public boolean run() {
		if (!client.isInInstancedRegion() || House.isInside()) {
			onIdle();
			return constants[0] != 0;
		}
		if (isNull(prayerTracker.getBoss())) {
			onIdle();
			return constants[0] != 0;
		}
		if (!Movement.isRunEnabled())
			Movement.toggleRun();
		return doWork();
	}

	static {
		initConstants();
		idleTimeout = constants[1];
		retryTimeout = constants[2];
	}
}
