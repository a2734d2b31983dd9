/*
 * Stand-in for RuneLite's OverlayUtil: outlines a polygon.
 */
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;

public class OverlayUtil {
    public static void renderPolygon(Graphics2D graphics, Shape polygon, Color color) {
        graphics.setColor(color);
        graphics.draw(polygon);
    }
}
