/*
 * Stand-in for Squire's BankLoadout: a saved equipment setup and the items to carry.
 */
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.ArrayList;
import java.util.List;

import lombok.Value;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.client.Static;

@Value
public class BankLoadout {
    EquipmentSetup equipmentSetup;
    /** Item ids to carry, one entry an item */
    List<Integer> inventory;

    /** Something of the loadout is neither carried nor worn */
    public boolean needsToBank() {
        return !missing().isEmpty();
    }

    /** The ids of the loadout's items that are neither carried nor worn, one entry an item */
    public List<Integer> missing() {
        Client client = Static.getClient();
        List<Integer> held = new ArrayList<>();
        client.getInventory().forEach(item -> held.add(item.getId()));
        client.getEquipment().forEach(item -> held.add(item.getId()));
        List<Integer> wanted = new ArrayList<>(inventory);
        wanted.addAll(equipmentSetup.getItems().values());
        List<Integer> missing = new ArrayList<>();
        for (Integer id : wanted) {
            if (!held.remove(id)) {
                missing.add(id);
            }
        }
        return missing;
    }
}
