/*
 * Stand-in for RuneLite's LayoutableRenderableEntity: something that draws itself and says its size.
 */
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface LayoutableRenderableEntity {
    Dimension render(Graphics2D graphics);
}
