/*
 * Stand-in for the framework's CombatOptions: the scene's special attack energy and toggle.
 */
package gg.normetro.api.combat;

import net.unethicalite.client.Static;

public class CombatOptions {
    public static int getSpecialAttackEnergy() {
        return Static.getClient().getSpecialAttackEnergy();
    }

    public static boolean isSpecialAttackActivated() {
        return Static.getClient().isSpecialAttackActivated();
    }
}
