/*
 * Stand-in for Unethicalite's TileItems: the scene's ground item nearest to the local player that matches.
 */
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems {
    public static TileItem getNearest(Predicate<TileItem> filter) {
        return Entities.nearest(Static.getClient().getGroundItems(), filter);
    }
}
