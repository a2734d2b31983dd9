package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Grabbing fairy ring item [DEATH]", priority = Integer.MAX_VALUE, blocking = true)
public class GrabFairyRingItemTask extends DeathTask {

	private BankLocation bankLocation;

	@Override
	public boolean execute() {
		if (hasFairyRingItem()) return false;
		if (bankLocation == null) bankLocation = BankLocation.getNearest();

		if (bankLocation.getArea().contains(Players.getLocal())) {
			if (Bank.isOpen()) {
				Bank.withdraw(DRAMEN_STAFF, 1, Bank.WithdrawMode.DEFAULT);
				return true;
			}
			if (Bank.open()) return true;
		}

		Movement.walkTo(bankLocation.getArea());
		return true;
	}
}
