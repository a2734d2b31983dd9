package pellaza.tasks;

import static gg.normetro.pellaza.Host.hidden;
import static gg.normetro.pellaza.Host.interact;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.pellaza.Host;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class BankingTest {
    private static final WorldPoint AWAY = new WorldPoint(3000, 3000, 0);

    @Test
    void walkToBankRunsOnlyWhileBankingAndStopsAtTheBank() throws Exception {
        Host host = new Host(AWAY).start();
        host.plugin.setBanking(false);
        assertFalse(host.run(WalkToBankTask.class));
        host.plugin.setBanking(true);
        host.player.setWorldLocation(Host.BANK);
        assertFalse(host.run(WalkToBankTask.class));
        assertTrue(host.actions.isEmpty());
    }

    @Test
    void walkToBankLeavesTheInstanceByItsExitObject() throws Exception {
        Host host = new Host(AWAY).start();
        host.client.setInInstancedRegion(true);
        String exit = hidden(WalkToBankTask.class, "strings", 3);
        host.client.getObjects().add(new TileObject(1, exit, AWAY, hidden(WalkToBankTask.class, "strings", 4)));
        assertTrue(host.run(WalkToBankTask.class));
        assertEquals(List.of(interact(exit, hidden(WalkToBankTask.class, "strings", 0))), host.actions);
    }

    @Test
    void walkToBankEatsFirstWithEarlyBanking() throws Exception {
        Host host = new Host(AWAY);
        host.config("earlyBank", true);
        host.start().carry(385, "Shark", hidden(WalkToBankTask.class, "strings", 2));
        host.client.setHealth(51);
        assertTrue(host.run(WalkToBankTask.class));
        assertTrue(host.actions.get(0).startsWith("walk"));
        host.client.setHealth(50);
        assertTrue(host.run(WalkToBankTask.class));
        assertEquals(interact("Shark", hidden(WalkToBankTask.class, "strings", 1)), host.actions.get(1));
    }

    @Test
    void withdrawItemsTakesTheLoadoutAndEndsBankingOnceItIsCarried() throws Exception {
        Host host = new Host(AWAY).start();
        host.loadout(385);
        assertFalse(host.run(WithdrawItemsTask.class));
        host.player.setWorldLocation(Host.BANK);
        assertFalse(host.run(WithdrawItemsTask.class));
        host.client.getBank().addAll(List.of(new Item(4151, "Abyssal whip"), new Item(385, "Shark")));
        assertTrue(host.run(WithdrawItemsTask.class));
        assertEquals(List.of("withdraw 385 1", "withdraw 4151 1"), host.actions);

        host.actions.clear();
        host.carry(385, "Shark");
        host.client.getEquipment().add(new Item(4151, "Abyssal whip"));
        assertFalse(host.run(WithdrawItemsTask.class));
        assertFalse(host.plugin.isBanking());
        for (int tick = 0; tick < 3; tick++) {
            host.tick();
        }
        assertEquals(List.of("close bank"), host.actions);
        host.tick();
        assertEquals(2, host.actions.size());
    }

    @Test
    void withdrawItemsWithoutALoadoutKeepsBanking() throws Exception {
        Host host = new Host(Host.BANK).start();
        assertFalse(host.run(WithdrawItemsTask.class));
        assertTrue(host.plugin.isBanking());
        assertTrue(host.actions.isEmpty());
    }
}
