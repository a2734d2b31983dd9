/*
 * Stand-in for Unethicalite's Gear: swaps to a saved equipment setup.
 */
package net.unethicalite.api.game;

import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

public class Gear {
    public static void swapTo(EquipmentSetup setup) {
        setup.swap();
    }
}
