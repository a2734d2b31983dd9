/*
 * Stand-in for Unethicalite's Projectiles: the scene's projectile nearest to the local player of the ids.
 */
package net.unethicalite.api.entities;

import java.util.stream.IntStream;

import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

public class Projectiles {
    public static Projectile getNearest(int... ids) {
        return Entities.nearest(Static.getClient().getProjectiles(),
                projectile -> IntStream.of(ids).anyMatch(id -> id == projectile.getId()));
    }
}
