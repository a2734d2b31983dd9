/*
 * Stand-in for RuneLite's TileItem: an item lying on the ground of the scene.
 */
package net.runelite.api;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

@Getter
public class TileItem extends Interactable implements Locatable {
    private final WorldPoint worldLocation;

    public TileItem(String name, WorldPoint worldLocation, String... actions) {
        super(name, actions);
        this.worldLocation = worldLocation;
    }
}
