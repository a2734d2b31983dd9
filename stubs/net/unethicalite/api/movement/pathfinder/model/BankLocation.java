/*
 * Stand-in for Unethicalite's BankLocation: a few banks, each an area of tiles.
 */
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import lombok.Getter;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

@Getter
public enum BankLocation {
    GRAND_EXCHANGE_BANK(new WorldArea(new WorldPoint(3161, 3486, 0), new WorldPoint(3168, 3493, 0))),
    VARROCK_WEST_BANK(new WorldArea(new WorldPoint(3180, 3433, 0), new WorldPoint(3185, 3446, 0)));

    private final WorldArea area;

    BankLocation(WorldArea area) {
        this.area = area;
    }

    /** The middle of the bank */
    public WorldPoint getLocation() {
        return new WorldPoint(area.getX() + area.getWidth() / 2, area.getY() + area.getHeight() / 2, area.getPlane());
    }

    public int getRegionId() {
        return getLocation().getRegionID();
    }

    /** The bank nearest to the local player */
    public static BankLocation getNearest() {
        WorldPoint from = Players.getLocal().getWorldLocation();
        return Arrays.stream(values())
                .min(Comparator.comparingInt(bank -> bank.getLocation().distanceTo(from)))
                .orElseThrow();
    }
}
