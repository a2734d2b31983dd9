/*
 * Stand-in for RuneLite's Actor: a player or NPC of the scene, its tile and what it interacts with.
 */
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public abstract class Actor extends Interactable implements Locatable {
    private WorldPoint worldLocation;
    private Actor interacting;

    protected Actor(String name, WorldPoint worldLocation, String... actions) {
        super(name, actions);
        this.worldLocation = worldLocation;
    }
}
