/*
 * Stand-in for RuneLite's Player: the local player of the scene.
 */
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@Setter
public class Player extends Actor {
    /**
     * Set only by tests here, whereas Unethicalite derives it from the player's animation.
     */
    private boolean moving;

    public Player(String name, WorldPoint worldLocation) {
        super(name, worldLocation);
    }

    public LocalPoint getLocalLocation() {
        return LocalPoint.fromWorld(Static.getClient(), getWorldLocation());
    }
}
