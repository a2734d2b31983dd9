/*
 * Stand-in for RuneLite's NPC: an NPC of the scene, its id and its size in tiles.
 */
package net.runelite.api;

import lombok.Getter;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

@Getter
public class NPC extends Actor {
    private final int id;
    private final int size;

    public NPC(int id, String name, int size, WorldPoint worldLocation, String... actions) {
        super(name, worldLocation, actions);
        this.id = id;
        this.size = size;
    }

    public int getWorldX() {
        return getWorldLocation().getX();
    }

    public int getWorldY() {
        return getWorldLocation().getY();
    }

    /** The tiles the NPC covers, its location the south-west one */
    public WorldArea getWorldArea() {
        return new WorldArea(getWorldLocation(), getWorldLocation().dx(size - 1).dy(size - 1));
    }
}
