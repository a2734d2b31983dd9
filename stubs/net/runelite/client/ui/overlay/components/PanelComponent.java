/*
 * Stand-in for RuneLite's PanelComponent: draws its children one under another inside its border.
 */
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Draws no background, unlike RuneLite's PanelComponent, which fills its background colour first.
 */
@Getter
@Setter
public class PanelComponent implements LayoutableRenderableEntity {
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension();

    @Override
    public Dimension render(Graphics2D graphics) {
        Graphics2D child = (Graphics2D) graphics.create();
        child.translate(border.x, border.y);
        int height = border.y + border.height;
        for (LayoutableRenderableEntity entity : children) {
            int lineHeight = entity.render(child).height;
            child.translate(0, lineHeight);
            height += lineHeight;
        }
        child.dispose();
        return new Dimension(preferredSize.width, height);
    }
}
