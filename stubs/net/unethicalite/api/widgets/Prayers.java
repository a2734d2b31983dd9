/*
 * Stand-in for Unethicalite's Prayers: the scene's prayer points and active prayers; flicking and turning
 * prayers off are appended to the scene's action log.
 */
package net.unethicalite.api.widgets;

import java.util.List;
import java.util.Set;

import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers {
    public static int getPoints() {
        return Static.getClient().getPrayerPoints();
    }

    public static void flick(List<Prayer> prayers) {
        Static.getClient().act("flick", prayers);
    }

    public static void disableAll() {
        Set<Prayer> active = Static.getClient().getActivePrayers();
        if (!active.isEmpty()) {
            Static.getClient().act("disable", active);
        }
    }
}
