/*
 * Stand-in for RuneLite's TileObject: an object of the scene.
 */
package net.runelite.api;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

@Getter
public class TileObject extends Interactable implements Locatable {
    private final int id;
    private final WorldPoint worldLocation;

    /**
     * Name and actions are fixed here rather than read from the object's definition.
     */
    public TileObject(int id, String name, WorldPoint worldLocation, String... actions) {
        super(name, actions);
        this.id = id;
        this.worldLocation = worldLocation;
    }
}
