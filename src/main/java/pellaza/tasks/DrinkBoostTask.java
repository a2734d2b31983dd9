/*
 * Drinks a boosting potion through the library's Combat helper on each call, passing it a fixed
 * value from CONSTANTS and returning the helper's result unchanged.
 */
package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking boost", priority = 10000)
public class DrinkBoostTask extends PellazaBaseTask {
    private static int[] CONSTANTS;

    static {
        initConstants2();
    }

    @Inject
    protected DrinkBoostTask(
            SquirePellaza pellaza,
            SquirePellazaConfig pellazaConfig,
            AxeTracker axeTracker,
            PlayerState playerState,
            Client client
    ) {
        super(pellaza, pellazaConfig, axeTracker, playerState, client);
    }

    @Override
    public boolean execute() {
        return Combat.drinkBoostingPotion(CONSTANTS[0]);
    }

    private static void initConstants2() {
        // The expression evaluates to 50, the only entry, which is passed as is to
        // drinkBoostingPotion.
        CONSTANTS = new int[]{0x26 ^ 0x73 ^ (0xd3 ^ 0xb4)};
    }
}
