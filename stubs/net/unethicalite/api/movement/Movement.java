/*
 * Stand-in for Unethicalite's Movement: the scene's run energy; walking is appended to the scene's action
 * log, no path is walked.
 */
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement {
    public static void walkTo(WorldPoint destination) {
        Static.getClient().act("walk", destination);
    }

    public static void walkTo(WorldArea destination) {
        Static.getClient().act("walk", destination);
    }

    public static void setDestination(WorldPoint destination) {
        Static.getClient().act("move", destination);
    }

    public static int getRunEnergy() {
        return Static.getClient().getRunEnergy();
    }

    public static boolean isStaminaBoosted() {
        return Static.getClient().isStaminaBoosted();
    }
}
