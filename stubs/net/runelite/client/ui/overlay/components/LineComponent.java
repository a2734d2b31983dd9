/*
 * Stand-in for RuneLite's LineComponent: a line of text, a left part and a right part.
 */
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity {
    private final String left;
    private final String right;

    @Override
    public Dimension render(Graphics2D graphics) {
        graphics.drawString(String.valueOf(left), 0, 14);
        graphics.drawString(String.valueOf(right), 100, 14);
        return new Dimension(200, 16);
    }
}
