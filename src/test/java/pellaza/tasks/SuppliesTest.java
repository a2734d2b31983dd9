/*
 * Covers four supply tasks in Host scenes. EatFoodTask eats at a health setting, and turns banking
 * on when no food is left, or with one food left when earlyBank is set. DrinkPrayerTask leaves a
 * potion alone above its prayer setting. DrinkBoostTask drinks a super combat potion as boosted
 * strength falls. StaminaTask drinks by run energy, with a lower bar while a stamina boost is
 * active.
 */
package pellaza.tasks;

import static gg.normetro.pellaza.Host.hidden;
import static gg.normetro.pellaza.Host.interact;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.pellaza.Host;

import java.util.List;

import org.junit.jupiter.api.Test;

class SuppliesTest {
    @Test
    void eatFoodEatsAtTheSettingAndBanksWithoutFood() throws Exception {
        Host host = new Host(Host.BANK).start().arena();
        host.plugin.setBanking(false);
        host.carry(385, "Shark", hidden(EatFoodTask.class, "lookupStrings", 2));
        host.client.setHealth(51);
        // At 51 health the task waits, and at 50 it eats, so 50 meets the setting in this scene.
        assertFalse(host.run(EatFoodTask.class));
        host.client.setHealth(50);
        assertTrue(host.run(EatFoodTask.class));
        assertEquals(List.of(interact("Shark", hidden(EatFoodTask.class, "lookupStrings", 1))), host.actions);
        // Eating while food remains leaves banking off.
        assertFalse(host.plugin.isBanking());

        host.client.getInventory().clear();
        // With an empty inventory the task reports false but switches banking on.
        assertFalse(host.run(EatFoodTask.class));
        assertTrue(host.plugin.isBanking());
    }

    @Test
    void earlyBankingBanksWithOneFoodLeft() throws Exception {
        Host host = new Host(Host.BANK);
        // The option is set on the Host before start(), unlike the other tests, which start at
        // once.
        host.config("earlyBank", true);
        host.start().arena().plugin.setBanking(false);
        String food = hidden(EatFoodTask.class, "lookupStrings", 3);
        host.carry(385, "Shark", food);
        host.carry(385, "Shark", food);
        // At the default 99 health, two sharks give no action and banking stays off.
        assertFalse(host.run(EatFoodTask.class));
        assertFalse(host.plugin.isBanking());
        // Removing one shark leaves a single food, which is enough under earlyBank to turn banking
        // on without acting.
        host.client.getInventory().remove(0);
        assertFalse(host.run(EatFoodTask.class));
        assertTrue(host.plugin.isBanking());
    }

    @Test
    void drinkPrayerWaitsForTheSetting() throws Exception {
        Host host = new Host(Host.BANK).start();
        host.carry(2434, "Prayer potion(4)");
        host.client.setPrayerPoints(21);
        // At 21 points the potion is not drunk.
        assertFalse(host.run(DrinkPrayerTask.class));
        host.client.getInventory().clear();
        host.client.setPrayerPoints(20);
        // With no potion, 20 points also give a false result and no logged action.
        assertFalse(host.run(DrinkPrayerTask.class));
        assertTrue(host.actions.isEmpty());
    }

    @Test
    void drinkBoostDrinksUnderHalfASuperCombatBoost() throws Exception {
        Host host = new Host(Host.BANK).start().arena();
        host.carry(12695, "Super combat potion(4)");
        // Real strength in this scene is 99, so 109 is a boost of 10, which gives no drink, and
        // 108 is a boost of 9, which does.
        host.client.setBoostedStrength(109);
        assertFalse(host.run(DrinkBoostTask.class));
        host.client.setBoostedStrength(108);
        assertTrue(host.run(DrinkBoostTask.class));
        assertEquals(List.of(interact("Super combat potion(4)", "Drink")), host.actions);
    }

    @Test
    void staminaDrinksUnderThirtyEnergyAndAgainUnderTenWhileBoosted() throws Exception {
        Host host = new Host(Host.BANK).start();
        host.client.setRunEnergy(29);
        // At 29 energy with no potion to drink, the task cannot act.
        assertFalse(host.run(StaminaTask.class));
        // The potion's name is STRINGS index 2 with a "(4)" suffix.
        String potion = hidden(StaminaTask.class, "STRINGS", 2) + "(4)";
        host.carry(12625, potion);
        // 30 energy gives no drink, while 29 does.
        host.client.setRunEnergy(30);
        assertFalse(host.run(StaminaTask.class));
        host.client.setRunEnergy(29);
        assertTrue(host.run(StaminaTask.class));
        // While boosted, 29 is no longer low enough, but 9 is.
        host.client.setStaminaBoosted(true);
        assertFalse(host.run(StaminaTask.class));
        host.client.setRunEnergy(9);
        assertTrue(host.run(StaminaTask.class));
        // The first drink uses STRINGS index 1 as its action, and the boosted one uses index 0.
        assertEquals(List.of(interact(potion, hidden(StaminaTask.class, "STRINGS", 1)),
                interact(potion, hidden(StaminaTask.class, "STRINGS", 0))), host.actions);
    }
}
