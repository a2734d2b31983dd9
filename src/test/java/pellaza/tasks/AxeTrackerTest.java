package pellaza.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.pellaza.Host;

import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.ChatMessageType;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;

import org.junit.jupiter.api.Test;

class AxeTrackerTest {
    private static final WorldPoint ALTAR = new WorldPoint(3000, 3000, 0);

    @Test
    void killsAreCountedOnGameAndSpamMessagesOnly() throws Exception {
        Host host = new Host(ALTAR).start();
        String kill = Host.hidden(AxeTracker.class, "stringTable", 0);
        host.chat(ChatMessageType.PUBLICCHAT, kill);
        host.chat(ChatMessageType.GAMEMESSAGE, kill);
        host.chat(ChatMessageType.SPAM, kill);
        assertEquals(2, host.plugin.getCounter());
    }

    @Test
    void axeSpawnsAreClassifiedByTheirOffsetFromTheReferencePoint() throws Exception {
        Host host = new Host(ALTAR).start();
        host.client.getObjects().add(new TileObject(ObjectIds.ALTAR, "Altar", ALTAR));
        WorldPoint reference = ALTAR.dx(2).dy(5);
        int[][] offsets = {{6, 6}, {6, 1}, {6, -4}, {-4, 6}, {-4, 1}, {-4, -4}, {1, 6}, {1, -4}, {0, 0}};
        for (int[] offset : offsets) {
            host.eventBus.post(new NpcSpawned(new NPC(ObjectIds.AXE_NPC, "Axe", 1, reference.dx(-offset[0]).dy(-offset[1]))));
        }
        host.eventBus.post(new NpcSpawned(new NPC(1, "Other", 1, reference)));
        assertEquals(List.of(3, 2, 1, 5, 6, 7, 4, 8, -1), host.plugin.getAxeTracker().getPendingDirections());
    }

    @Test
    void pendingDirectionsScheduleHitsOnTheGameTick() throws Exception {
        Host host = new Host(ALTAR).start();
        assertEquals("1 0 false", schedule(host, 2));
        assertEquals("1 1 false", schedule(host, 2, 1));
        assertEquals("1 0 true", schedule(host, 1, 2, 3));
        assertEquals("6 0 false", schedule(host, 6));
        assertEquals("6 1 false", schedule(host, 6, 5));
        assertEquals("6 0 true", schedule(host, 5, 6, 7));
        assertEquals("1 0 false, 6 0 false", schedule(host, 2, 6));
        assertEquals("", schedule(host, 1, 3, 5, 7));
    }

    /** The hits that the directions schedule on a tick: due in ticks, side, safe spot */
    private static String schedule(Host host, Integer... directions) {
        AxeTracker tracker = host.plugin.getAxeTracker();
        tracker.getScheduledHits().clear();
        tracker.getPendingDirections().addAll(List.of(directions));
        host.tick();
        assertTrue(tracker.getPendingDirections().isEmpty());
        return tracker.getScheduledHits().stream()
                .map(hit -> (hit.dueTick - host.client.getTickCount()) + " " + hit.side + " " + hit.inSafeSpot)
                .collect(Collectors.joining(", "));
    }
}
