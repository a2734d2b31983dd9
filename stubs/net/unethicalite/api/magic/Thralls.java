/*
 * Stand-in for Unethicalite's Thralls: a thrall can be raised while the stand-in's cooldown varbit reads 0;
 * raising one is appended to the scene's action log.
 */
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class Thralls {
    public static final int COOLDOWN_VARBIT = 12290;

    public static boolean canUse() {
        return Static.getClient().getVarbitValue(COOLDOWN_VARBIT) == 0;
    }

    public static boolean useBestThrall() {
        Static.getClient().act("thrall");
        return true;
    }
}
