package gg.normetro.pellaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.pellaza.overlay.SquirePellazaBox;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.ChatMessageType;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

import org.junit.jupiter.api.Test;

import pellaza.tasks.PellazaOverlay;
import pellaza.tasks.WalkToBankTask;

class SquirePellazaTest {
    @Test
    void startRegistersTrackersAndOverlaysAndRunsTasksOnTicksUntilStopped() throws Exception {
        Host host = new Host(Host.BANK);
        host.config("bankOnStart", false);
        SquirePellaza plugin = host.start().plugin;
        List<Overlay> overlays = host.injector.getInstance(OverlayManager.class).getOverlays();

        assertFalse(plugin.isBanking());
        assertEquals(List.of(SquirePellazaBox.class, PellazaOverlay.class),
                overlays.stream().map(Object::getClass).collect(Collectors.toList()));

        host.chat(ChatMessageType.GAMEMESSAGE, "kill");
        assertEquals(1, plugin.getCounter());

        host.client.setHealth(0);
        host.tick();
        assertTrue(plugin.getPlayerState().isDied());
        assertEquals("Grabbing fairy ring item [DEATH]", plugin.getManager().getCurrentTask());
        assertEquals(List.of("open bank"), host.actions);

        host.injector.getInstance(PluginManager.class).stopPlugin(plugin);
        assertTrue(overlays.isEmpty());
        plugin.getPlayerState().setDied(false);
        host.chat(ChatMessageType.GAMEMESSAGE, "kill");
        host.tick();
        assertEquals(1, plugin.getCounter());
        assertFalse(plugin.getPlayerState().isDied());
        assertEquals(1, host.actions.size());
    }

    @Test
    void storedSettingReachesTheTasks() throws Exception {
        Host host = new Host(new WorldPoint(3000, 3000, 0));
        host.config("bank", BankLocation.VARROCK_WEST_BANK);
        assertTrue(host.start().run(WalkToBankTask.class));
        assertEquals(List.of("walk " + BankLocation.VARROCK_WEST_BANK.getLocation()), host.actions);
    }

    @Test
    void storedChatTextPausesAndResetsTheAxeTracker() throws Exception {
        Host host = new Host(Host.BANK).start();
        host.plugin.addPoints(List.of(Host.BANK));
        host.plugin.getAxeTracker().getPendingDirections().add(2);

        host.chat(ChatMessageType.PUBLICCHAT, "<" + Host.hidden(SquirePellaza.class, "stringTable", 0) + ">");
        assertTrue(host.plugin.isPaused());
        assertTrue(host.plugin.getPendingPoints().isEmpty());
        assertTrue(host.plugin.getAxeTracker().getPendingDirections().isEmpty());
    }

    @Test
    void pendingPointsFollowTheAreaAndPointCalls() throws Exception {
        SquirePellaza plugin = new Host(Host.BANK).start().plugin;
        WorldPoint p = Host.BANK;
        WorldArea square = new WorldArea(p, p.dx(1).dy(1));

        plugin.addArea(square);
        plugin.addAreas(List.of(square));
        assertEquals(8, plugin.getPendingPoints().size());
        plugin.removeArea(square);
        assertEquals(square.toWorldPointList(), plugin.getPendingPoints());
        plugin.addPoints(List.of(p.dx(5)));
        plugin.removePoints(List.of(p, p.dx(9)));
        assertEquals(List.of(p.dy(1), p.dx(1), p.dx(1).dy(1), p.dx(5)), plugin.getPendingPoints());
        plugin.setAreas(List.of(new WorldArea(p.dx(7), p.dx(7))));
        assertEquals(List.of(p.dx(7)), plugin.getPendingPoints());
        plugin.clearPoints();
        assertTrue(plugin.getPendingPoints().isEmpty());
    }

    @Test
    void statusBoxDrawsNothingWhilePaintIsDisabledAndRatesCountsPerHour() throws Exception {
        Host host = new Host(Host.BANK).start();
        SquirePellazaBox box = (SquirePellazaBox) host.injector.getInstance(OverlayManager.class).getOverlays().get(0);
        host.plugin.setPaintDisabled(true);
        assertNull(box.render(new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB).createGraphics()));

        Thread.sleep(20);
        long before = Duration.between(host.plugin.getStarted(), Instant.now()).toMillis();
        double rate = box.ratePerHour(36);
        long count = box.countPerHour(36);
        long after = Duration.between(host.plugin.getStarted(), Instant.now()).toMillis();
        assertTrue(rate <= 36.0 * 3_600_000 / before && rate >= 36.0 * 3_600_000 / after);
        assertTrue(count <= 36L * 3_600_000 / before && count >= 36L * 3_600_000 / after - 1);
    }

    @Test
    void tileOverlayOutlinesEachLoadedPendingPoint() throws Exception {
        Host host = new Host(Host.BANK).start();
        Overlay overlay = host.injector.getInstance(OverlayManager.class).getOverlays().get(1);
        host.plugin.addPoints(List.of(Host.BANK));
        int one = outlinedPixels(overlay);
        host.plugin.addPoints(List.of(Host.BANK.dx(3), Host.BANK.dx(500)));

        assertTrue(one > 0);
        assertEquals(2 * one, outlinedPixels(overlay));
    }

    private static int outlinedPixels(Overlay overlay) {
        BufferedImage image = new BufferedImage(832, 832, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        overlay.render(graphics);
        graphics.dispose();
        int pixels = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                pixels += image.getRGB(x, y) != 0 ? 1 : 0;
            }
        }
        return pixels;
    }
}
