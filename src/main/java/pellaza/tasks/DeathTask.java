package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.items.Inventory;

/**
 * The tasks that run after a death extend this task
 */
public abstract class DeathTask extends Task {

	protected static final int DRAMEN_STAFF = 772;

	/**
	 * The entrance to the boss, where the grave lies
	 */
	protected final WorldArea bossArea = new WorldArea(new WorldPoint(1113, 3427, 0), new WorldPoint(1120, 3435, 0));

	/**
	 * The death state
	 */
	@Inject
	protected PlayerState deathState;

	public abstract boolean execute();

	protected boolean hasFairyRingItem() {
		return Inventory.contains(DRAMEN_STAFF);
	}

	@Override
	public boolean run() {
		if (!deathState.isDied()) return false;

		return execute();
	}
}
