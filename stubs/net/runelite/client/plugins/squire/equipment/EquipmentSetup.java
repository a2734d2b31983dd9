/*
 * Stand-in for Squire's EquipmentSetup: a saved set of worn items; swap appends the swap to the scene's
 * action log.
 */
package net.runelite.client.plugins.squire.equipment;

import java.util.Map;

import lombok.Value;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

@Value
public class EquipmentSetup {
    String name;
    Map<EquipmentInventorySlot, Integer> items;

    public int get(EquipmentInventorySlot slot) {
        return items.get(slot);
    }

    public boolean isEquipped() {
        return items.values().stream().allMatch(id -> Item.count(Static.getClient().getEquipment(), id) > 0);
    }

    public void swap() {
        Static.getClient().act("swap", name);
    }
}
