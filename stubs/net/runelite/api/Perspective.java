/*
 * Stand-in for RuneLite's Perspective: a plain top-down projection of the loaded tiles, 8 pixels a tile,
 * north up; no renderer.
 */
package net.runelite.api;

import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

public class Perspective {
    private static final int TILE_PIXELS = 8;

    public static Polygon getCanvasTilePoly(Client client, LocalPoint point) {
        // Never null here. RuneLite gives null for an off-screen tile.
        int x = point.getX() / 128 * TILE_PIXELS;
        int y = (103 - point.getY() / 128) * TILE_PIXELS;
        return new Polygon(new int[]{x, x + TILE_PIXELS, x + TILE_PIXELS, x},
                new int[]{y, y, y + TILE_PIXELS, y + TILE_PIXELS}, 4);
    }
}
