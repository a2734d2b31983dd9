/*
 * Stand-in for RuneLite's Projectile: a projectile of the scene and the cycles before it lands.
 */
package net.runelite.api;

import lombok.Value;

import net.runelite.api.coords.WorldPoint;

@Value
public class Projectile implements Locatable {
    int id;
    WorldPoint worldLocation;
    int remainingCycles;
}
