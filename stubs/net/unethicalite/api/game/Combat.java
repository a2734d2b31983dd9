/*
 * Stand-in for Unethicalite's Combat: the scene's health and strength levels; the special attack toggle and
 * the potion drunk are appended to the scene's action log.
 */
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Combat {
    public static int getCurrentHealth() {
        return Static.getClient().getHealth();
    }

    public static void toggleSpec() {
        Static.getClient().act("spec");
    }

    /**
     * Drinks the first carried combat or strength potion when the Strength boost is under the percent of
     * a super combat potion's boost for the real level (5 + 15% of it); says whether it drank.
     */
    public static boolean drinkBoostingPotion(int percent) {
        Client client = Static.getClient();
        int superBoost = 5 + client.getRealStrength() * 15 / 100;
        if ((client.getBoostedStrength() - client.getRealStrength()) * 100 >= percent * superBoost) {
            return false;
        }
        Item potion = Inventory.getFirst(item -> item.getName().toLowerCase().contains("combat")
                || item.getName().toLowerCase().contains("strength"));
        if (potion == null) {
            return false;
        }
        potion.interact("Drink");
        return true;
    }
}
