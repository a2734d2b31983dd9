package gg.normetro.pellaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.pellaza.overlay.SquirePellazaBox;

import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.ChatMessageType;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

import pellaza.tasks.PellazaOverlay;

class SquirePellazaTest {
    @Test
    void startRegistersTrackersAndOverlaysAndRunsTasksOnTicksUntilStopped() throws Exception {
        Host host = new Host(new WorldPoint(3164, 3489, 0));
        host.config("bankOnStart", false);
        SquirePellaza plugin = host.start();
        List<Overlay> overlays = host.injector.getInstance(OverlayManager.class).getOverlays();

        assertFalse(plugin.isBanking());
        assertEquals(List.of(SquirePellazaBox.class, PellazaOverlay.class),
                overlays.stream().map(Object::getClass).collect(Collectors.toList()));

        host.chat(ChatMessageType.GAMEMESSAGE, "kill");
        assertEquals(1, plugin.getCounter());

        host.client.setHealth(0);
        host.tick();
        assertTrue(plugin.getTracker().isDied());
        assertEquals("Grabbing fairy ring item [DEATH]", plugin.getManager().getCurrentTask());
        assertEquals(List.of("open bank"), host.client.getActions());

        host.injector.getInstance(PluginManager.class).stopPlugin(plugin);
        assertTrue(overlays.isEmpty());
        plugin.getTracker().setDied(false);
        host.chat(ChatMessageType.GAMEMESSAGE, "kill");
        host.tick();
        assertEquals(1, plugin.getCounter());
        assertFalse(plugin.getTracker().isDied());
        assertEquals(1, host.client.getActions().size());
    }
}
