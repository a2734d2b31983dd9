/*
 * Stand-in for RuneLite's WorldPoint: a tile of the world. The stand-in's instances are not moved from
 * their template, so fromLocalInstance gives the tile the local point is on.
 */
package net.runelite.api.coords;

import lombok.Value;

import net.runelite.api.Client;
import net.runelite.api.Locatable;

@Value
public class WorldPoint implements Locatable {
    int x;
    int y;
    int plane;

    public WorldPoint dx(int dx) {
        return new WorldPoint(x + dx, y, plane);
    }

    public WorldPoint dy(int dy) {
        return new WorldPoint(x, y + dy, plane);
    }

    public int getWorldX() {
        return x;
    }

    public int getWorldY() {
        return y;
    }

    public int getRegionID() {
        return (x >> 6) << 8 | y >> 6;
    }

    /** Tiles between the two points, the larger of the two axes; far away on another plane */
    public int distanceTo(WorldPoint other) {
        return other.plane != plane ? Integer.MAX_VALUE : Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    @Override
    public WorldPoint getWorldLocation() {
        return this;
    }

    public static WorldPoint fromLocalInstance(Client client, LocalPoint point) {
        return new WorldPoint(client.getBaseX() + point.getX() / 128, client.getBaseY() + point.getY() / 128,
                client.getLocalPlayer().getWorldLocation().getPlane());
    }
}
