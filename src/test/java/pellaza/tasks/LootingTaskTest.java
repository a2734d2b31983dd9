/*
 * Runs LootingTask in a Host scene at the bank tile with banking off. It must ignore ground items
 * whose name is not in ObjectIds.LOOT_ITEM_NAMES, and any listed drop while outside an instanced
 * region. Inside one it takes the listed drop. With a full inventory it eats a carried shark to
 * make room. Once the inventory is full with no food, it turns banking on.
 */
package pellaza.tasks;

import static gg.normetro.pellaza.Host.hidden;
import static gg.normetro.pellaza.Host.interact;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.pellaza.Host;

import java.util.List;

import net.runelite.api.TileItem;

import org.junit.jupiter.api.Test;

class LootingTaskTest {
    @Test
    void lootingTakesListedDropsInTheInstanceAndEatsForRoom() throws Exception {
        Host host = new Host(Host.BANK).start();
        host.plugin.setBanking(false);
        host.client.setInInstancedRegion(true);
        host.client.getGroundItems().add(new TileItem("Bones", Host.BANK));
        // Bones is expected to be missing from LOOT_ITEM_NAMES, so with only it on the ground the
        // task does nothing.
        assertFalse(host.run(LootingTask.class));
        // Any listed name serves, so the set's first one keeps the test in step with the list.
        String drop = ObjectIds.LOOT_ITEM_NAMES.iterator().next();
        host.client.getGroundItems().add(new TileItem(drop, Host.BANK.dx(1)));
        // A listed drop is still left alone outside an instanced region.
        host.client.setInInstancedRegion(false);
        assertFalse(host.run(LootingTask.class));
        host.client.setInInstancedRegion(true);
        assertTrue(host.run(LootingTask.class));

        // The 27 coins and the shark take 28 slots, which the test treats as a full inventory.
        for (int i = 0; i < 27; i++) {
            host.carry(995, "Coins");
        }
        host.carry(385, "Shark", hidden(LootingTask.class, "strings", 2));
        assertTrue(host.run(LootingTask.class));
        // The two acting runs log two actions in order: the drop taken with strings index 1, then
        // the shark used with index 0 to free a slot.
        assertEquals(List.of(interact(drop, hidden(LootingTask.class, "strings", 1)),
                interact("Shark", hidden(LootingTask.class, "strings", 0))), host.actions);
        assertFalse(host.plugin.isBanking());

        // Index 27 is the shark, so putting coins in its place leaves a full inventory with no
        // food; the task reports false and switches banking on.
        host.client.getInventory().remove(27);
        host.carry(995, "Coins");
        assertFalse(host.run(LootingTask.class));
        assertTrue(host.plugin.isBanking());
    }
}
