/*
 * Stand-in for RuneLite's LocalPoint: the centre of a loaded tile, 128 units a tile from the scene's
 * south-west corner.
 */
package net.runelite.api.coords;

import lombok.Value;

import net.runelite.api.Client;

@Value
public class LocalPoint {
    int x;
    int y;

    /** The tile's local point, or null when it is not loaded */
    public static LocalPoint fromWorld(Client client, WorldPoint point) {
        // The plane is ignored here. RuneLite gives null for another plane.
        int x = point.getX() - client.getBaseX();
        int y = point.getY() - client.getBaseY();
        if (x < 0 || y < 0 || x >= 104 || y >= 104) {
            return null;
        }
        return new LocalPoint(x * 128 + 64, y * 128 + 64);
    }
}
