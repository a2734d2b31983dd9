package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.account.LocalPlayer;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Looting", blocking = true, priority = 50000)
public class LootingTask extends Task {
    private final SquirePellazaConfig config;
    private static String[] strings;
    private static int[] constants;
    private AxeTracker axeTracker;

    private final SquirePellaza plugin;

    public boolean run() {
        if (isZero(Static.getClient().isInInstancedRegion() ? 1 : 0)) {
            return constants[0] != 0;
        }

        TileItem loot = TileItems.getNearest(item -> ObjectIds.LOOT_ITEM_NAMES.contains(item.getName()));

        if (isNull(loot)) {
            // only ironman accounts fall back to the second loot filter
            if (isZero(LocalPlayer.getAccountType().isIronman() ? 1 : 0)
                    && isZero(LocalPlayer.getAccountType().isGroupIronman() ? 1 : 0)) {
                return constants[0] != 0;
            }

            loot = TileItems.getNearest(item -> item.getName().startsWith(strings[constants[3]]));

            if ((isNull(loot))) {
                return constants[0] != 0;
            }
        }

        if (isNonZero(Inventory.isFull() ? 1 : 0)) {
            Item inventoryItem = Inventory.getFirst(item -> item.hasAction(strings[constants[2]]));
            if ((isNull(inventoryItem))) {
                plugin.setBanking(constants[1] != 0);
                return constants[0] != 0;
            }

            inventoryItem.interact(strings[constants[0]]);
            return constants[1] != 0;
        }

        loot.interact(strings[constants[1]]);
        return constants[1] != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 4;
        constants[5] = 8;
    }

    private static void initStrings() {
        strings = new String[constants[4]];
        strings[constants[0]] = decrypt("", "");
        strings[constants[1]] = decryptDes("", "");
        strings[constants[2]] = decryptDes("", "");
        strings[constants[3]] = decryptDes("", "");
    }

    @Inject
    public LootingTask(SquirePellaza plugin, SquirePellazaConfig config) {
        this.config = config;
        this.plugin = plugin;
        this.axeTracker = plugin.getAxeTracker();
    }

    static {
        initConstants();
        initStrings();
    }

    // Base64 text decrypted with DES, keyed by the first bytes of the hashed password
    private static String decryptDes(String data, String password) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(password.getBytes(StandardCharsets.UTF_8)), constants[5]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64 text decrypted with a key made from the hashed password
    private static String decrypt(String data, String password) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
