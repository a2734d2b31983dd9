/*
 * Part of the stand-in for Unethicalite's entity queries: the nearest match to the local player.
 */
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;

final class Entities {
    static <T extends Locatable> T nearest(List<T> all, Predicate<? super T> filter) {
        WorldPoint from = Players.getLocal().getWorldLocation();
        return all.stream().filter(filter)
                .min(Comparator.comparingInt(entity -> entity.getWorldLocation().distanceTo(from)))
                .orElse(null);
    }
}
