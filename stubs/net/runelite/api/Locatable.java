/*
 * Stand-in for Unethicalite's Locatable: anything with a tile.
 */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable {
    WorldPoint getWorldLocation();
}
