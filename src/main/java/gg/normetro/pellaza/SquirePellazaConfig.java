package gg.normetro.pellaza;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.Selection;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

/**
 * The settings of the Squire Pellaza plugin.
 */
@ConfigGroup("squirepellaza")
public interface SquirePellazaConfig extends Config {

	/**
	 * Whether the plugin banks before its first trip.
	 */
	@ConfigItem(keyName = "bankOnStart", name = "Bank on start", description = "Bank before the first trip")
	default boolean bankOnStart() {
		return true;
	}

	/**
	 * The bank the trips use.
	 */
	@ConfigItem(keyName = "bank", name = "Bank", description = "The bank the trips use")
	default BankLocation bank() {
		return BankLocation.GRAND_EXCHANGE_BANK;
	}

	/**
	 * Whether the plugin banks as soon as the food runs low.
	 */
	@ConfigItem(keyName = "earlyBank", name = "Early banking", description = "Bank when the food runs low")
	default boolean earlyBank() {
		return false;
	}

	/**
	 * The health at or under which the plugin eats.
	 */
	@ConfigItem(keyName = "eatAt", name = "Eat at", description = "Health at or under which to eat")
	default int eatAt() {
		return 50;
	}

	/**
	 * The prayer points at or under which the plugin drinks a prayer potion.
	 */
	@ConfigItem(keyName = "drinkPrayerAt", name = "Drink prayer at", description = "Prayer points at or under which to drink")
	default int drinkPrayerAt() {
		return 20;
	}

	/**
	 * The least food to start a fight with.
	 */
	@ConfigItem(keyName = "food", name = "Food", description = "Least food to start a fight with")
	default int food() {
		return 4;
	}

	/**
	 * The boss HP at or under which the special attack is used.
	 */
	@ConfigItem(keyName = "specHp", name = "Spec at boss HP", description = "Boss HP at or under which to use the special attack")
	default int specHp() {
		return 300;
	}

	/**
	 * The saved equipment setup worn for the special attack.
	 */
	@ConfigItem(keyName = "specGear", name = "Spec gear", description = "Equipment setup for the special attack")
	default Selection specGear() {
		return new Selection(null);
	}

	/**
	 * The saved bank loadout the trips take.
	 */
	@ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "Bank loadout the trips take")
	default Selection bankLoadout() {
		return new Selection(null);
	}
}
