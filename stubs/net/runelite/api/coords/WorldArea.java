/*
 * Stand-in for RuneLite's WorldArea: a rectangle of tiles on one plane.
 */
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;

import lombok.Value;

import net.runelite.api.Client;
import net.runelite.api.Locatable;

@Value
public class WorldArea {
    int x;
    int y;
    int width;
    int height;
    int plane;

    public WorldArea(WorldPoint southWest, WorldPoint northEast) {
        x = southWest.getX();
        y = southWest.getY();
        width = northEast.getX() - x + 1;
        height = northEast.getY() - y + 1;
        plane = southWest.getPlane();
    }

    public List<WorldPoint> toWorldPointList() {
        List<WorldPoint> points = new ArrayList<>();
        for (int dx = 0; dx < width; dx++) {
            for (int dy = 0; dy < height; dy++) {
                points.add(new WorldPoint(x + dx, y + dy, plane));
            }
        }
        return points;
    }

    public boolean contains(Locatable locatable) {
        WorldPoint point = locatable.getWorldLocation();
        return point.getPlane() == plane && point.getX() >= x && point.getX() < x + width
                && point.getY() >= y && point.getY() < y + height;
    }

    /** The tiles beside the area's edges, not the diagonal ones */
    public List<WorldPoint> getMeleeTiles(Client client) {
        List<WorldPoint> tiles = new ArrayList<>();
        for (int i = 0; i < width; i++) {
            tiles.add(new WorldPoint(x + i, y - 1, plane));
            tiles.add(new WorldPoint(x + i, y + height, plane));
        }
        for (int i = 0; i < height; i++) {
            tiles.add(new WorldPoint(x - 1, y + i, plane));
            tiles.add(new WorldPoint(x + width, y + i, plane));
        }
        return tiles;
    }
}
