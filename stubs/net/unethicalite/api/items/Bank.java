/*
 * Stand-in for Unethicalite's Bank: reads the scene's bank; opening, closing and withdrawing are appended
 * to the scene's action log.
 */
package net.unethicalite.api.items;

import net.runelite.api.Item;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Bank {
    public enum WithdrawMode {
        DEFAULT
    }

    public static boolean isOpen() {
        return Static.getClient().isBankOpen();
    }

    /** Opens the bank when the player stands in a bank; false elsewhere */
    public static boolean open() {
        if (!BankLocation.getNearest().getArea().contains(Players.getLocal())) {
            return false;
        }
        Static.getClient().act("open bank");
        return true;
    }

    public static void close() {
        Static.getClient().act("close bank");
    }

    public static boolean contains(int id) {
        return Item.count(Static.getClient().getBank(), id) > 0;
    }

    public static void withdraw(int id, int amount, WithdrawMode mode) {
        if (contains(id)) {
            Static.getClient().act("withdraw", id, amount);
        }
    }
}
