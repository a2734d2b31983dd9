package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Grabbing death items [DEATH]", priority = Integer.MAX_VALUE, blocking = true)
public class GrabDeathItemsTask extends DeathTask {

    private static final int GRAVE_NPC_ID = 9856;

    private static String[] strings = {
            xorDecode("", "")
    };

    @Inject
    private SquirePellazaConfig config;

    @Override
    public boolean execute() {
        Player local = Players.getLocal();
        if (!bossArea.contains(local)) {
            return false;
        }

        NPC grave = NPCs.getNearest(GRAVE_NPC_ID);
        if (grave == null) {
            // The grave is gone, so the items have been recovered
            deathState.setDied(false);
            deathState.setItemsRecovered(true);
            return false;
        }

        if (Inventory.isFull()) {
            Gear.swapTo(config.bankLoadout().selected(BankLoadout.class).getEquipmentSetup());
            return true;
        }

        grave.interact(strings[0]);
        return true;
    }

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int c = chars[i];
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }
}
