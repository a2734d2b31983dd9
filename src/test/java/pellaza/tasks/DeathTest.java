package pellaza.tasks;

import static gg.normetro.pellaza.Host.hidden;
import static gg.normetro.pellaza.Host.interact;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.pellaza.Host;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

import org.junit.jupiter.api.Test;

class DeathTest {
    private static final WorldPoint GRAVE = new WorldPoint(1117, 3430, 0);

    @Test
    void playerStateTracksDeathStillTicksAndBossHp() throws Exception {
        Host host = new Host(Host.BANK).start();
        PlayerState state = host.plugin.getPlayerState();
        host.client.getVarbits().put(6099, 250);
        host.tick();
        host.tick();
        assertEquals(1, state.getCounter());
        assertEquals(250, state.getHp());
        assertFalse(state.isDied());

        host.player.setWorldLocation(Host.BANK.dx(1));
        state.setItemsRecovered(true);
        host.client.setHealth(0);
        host.tick();
        assertEquals(0, state.getCounter());
        assertTrue(state.isDied());
        assertFalse(state.isItemsRecovered());
    }

    @Test
    void grabFairyRingItemTakesADramenStaffFromTheNearestBankAfterADeath() throws Exception {
        Host host = new Host(new WorldPoint(3164, 3520, 0)).start();
        assertFalse(host.run(GrabFairyRingItemTask.class));
        host.plugin.getPlayerState().setDied(true);
        assertTrue(host.run(GrabFairyRingItemTask.class));
        host.player.setWorldLocation(Host.BANK);
        assertTrue(host.run(GrabFairyRingItemTask.class));
        host.client.setBankOpen(true);
        host.client.getBank().add(new Item(772, "Dramen staff"));
        assertTrue(host.run(GrabFairyRingItemTask.class));
        assertEquals(List.of("walk " + BankLocation.GRAND_EXCHANGE_BANK.getArea(), "open bank", "withdraw 772 1"), host.actions);

        host.carry(772, "Dramen staff");
        assertFalse(host.run(GrabFairyRingItemTask.class));
    }

    @Test
    void walkToPellazaWalksOrTeleportsBackWithTheStaff() throws Exception {
        Host host = new Host(Host.BANK).start();
        host.plugin.getPlayerState().setDied(true);
        assertFalse(host.run(WalkToPellazaTask.class));
        host.carry(772, "Dramen staff");
        assertTrue(host.run(WalkToPellazaTask.class));
        host.carry(1, hidden(WalkToPellazaTask.class, "strings", 2));
        String item = hidden(WalkToPellazaTask.class, "strings", 0);
        host.carry(2, item);
        host.client.getVarbits().put(15172, 1);
        host.client.getDialogOptions().addAll(List.of("1", "2", "3", "4", "5"));
        assertTrue(host.run(WalkToPellazaTask.class));
        assertEquals(List.of("walk " + new WorldPoint(1117, 3428, 0), "choose 5",
                interact(item, hidden(WalkToPellazaTask.class, "strings", 1))), host.actions);

        host.player.setWorldLocation(GRAVE);
        assertFalse(host.run(WalkToPellazaTask.class));
    }

    @Test
    void grabDeathItemsLootsTheGraveAndEndsTheDeathWhenItIsGone() throws Exception {
        Host host = new Host(Host.BANK).start();
        PlayerState state = host.plugin.getPlayerState();
        state.setDied(true);
        host.client.getNpcs().add(new NPC(9856, "Grave", 1, GRAVE.dx(-1)));
        assertFalse(host.run(GrabDeathItemsTask.class));
        host.player.setWorldLocation(GRAVE);
        assertTrue(host.run(GrabDeathItemsTask.class));

        host.loadout();
        for (int i = 0; i < 28; i++) {
            host.carry(995, "Coins");
        }
        assertTrue(host.run(GrabDeathItemsTask.class));
        assertEquals(List.of(interact("Grave", hidden(GrabDeathItemsTask.class, "strings", 0)), "swap Melee"), host.actions);

        host.client.getNpcs().clear();
        assertFalse(host.run(GrabDeathItemsTask.class));
        assertFalse(state.isDied());
        assertTrue(state.isItemsRecovered());
    }
}
