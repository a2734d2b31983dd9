/*
 * Stand-in for RuneLite's TitleComponent: a line of coloured text.
 */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Builder;

/**
 * Text is left-aligned here; RuneLite's TitleComponent centres it.
 */
@Builder
public class TitleComponent implements LayoutableRenderableEntity {
    private final String text;
    private final Color color;

    @Override
    public Dimension render(Graphics2D graphics) {
        graphics.setColor(color);
        graphics.drawString(String.valueOf(text), 0, 14);
        return new Dimension(200, 16);
    }
}
