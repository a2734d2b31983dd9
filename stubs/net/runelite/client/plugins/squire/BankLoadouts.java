/*
 * Stand-in for Squire's BankLoadouts: withdraws what a loadout misses from the scene's bank.
 */
package net.runelite.client.plugins.squire;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;

public class BankLoadouts {
    /**
     * Withdraws each missing item of the loadout; false when the bank lacks one. A withdraw is only
     * logged, so none fails and none is retried.
     */
    public static boolean withdrawWithRetries(BankLoadout loadout, int retries) {
        for (int id : loadout.missing()) {
            if (!Bank.contains(id)) {
                return false;
            }
            Bank.withdraw(id, 1, Bank.WithdrawMode.DEFAULT);
        }
        return true;
    }
}
