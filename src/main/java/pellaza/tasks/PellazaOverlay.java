package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.pellaza.SquirePellaza;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;

import net.runelite.api.Client;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;

/**
 * Outlines the plugin's pending points
 */
public class PellazaOverlay extends Overlay {
    private final Client client;
    private final SquirePellaza plugin;

    @Inject
    public PellazaOverlay(Client client, SquirePellaza plugin) {
        this.client = client;
        this.plugin = plugin;
        setPosition(OverlayPosition.DYNAMIC);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        for (WorldPoint point : plugin.getPendingPoints()) {
            LocalPoint localPoint = LocalPoint.fromWorld(client, point);
            if (localPoint == null) {
                continue;
            }
            Polygon polygon = Perspective.getCanvasTilePoly(client, localPoint);
            if (polygon != null) {
                OverlayUtil.renderPolygon(graphics, polygon, Color.CYAN);
            }
        }
        return null;
    }
}
