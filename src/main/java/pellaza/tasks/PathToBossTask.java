package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Pathing to Boss",
        priority = 2147483547,
        blocking = true
)
public class PathToBossTask extends PellazaTask {
    private static final int[] CONSTANTS = initConstants();
    private final int bossRegionId = CONSTANTS[0];
    private static final String[] STRINGS = initStrings();
    private static final int varbitId = CONSTANTS[12];
    private static WorldPoint destination = new WorldPoint(CONSTANTS[13], CONSTANTS[14], CONSTANTS[3]);
    private WorldArea area = new WorldArea(
            new WorldPoint(CONSTANTS[1], CONSTANTS[2], CONSTANTS[3]),
            new WorldPoint(CONSTANTS[4], CONSTANTS[5], CONSTANTS[3])
    );

    private final SquirePellaza plugin;

    private final SquirePellazaConfig config2;

    private final AxeTracker axeTracker;

    @Inject
    public PathToBossTask(SquirePellaza plugin, SquirePellazaConfig config) {
        this.plugin = plugin;
        this.axeTracker = plugin.getAxeTracker();
        this.config2 = config;
    }

    private static int[] initConstants() {
        int[] constants = new int[17];
        constants[0] = 4661;
        constants[1] = 1113;
        constants[2] = 3427;
        constants[3] = 0;
        constants[4] = 1120;
        constants[5] = 3435;
        constants[6] = 1;
        constants[7] = 2;
        constants[8] = 49495;
        constants[9] = 5;
        constants[10] = 3;
        constants[11] = 4;
        constants[12] = 15140;
        constants[13] = 1117;
        constants[14] = 3428;
        constants[15] = 6;
        constants[16] = 8;
        return constants;
    }

    private static String[] initStrings() {
        String[] buffer = new String[CONSTANTS[15]];
        buffer[CONSTANTS[3]] = decryptCipher("", "");
        buffer[CONSTANTS[6]] = xorDecode("", "");
        buffer[CONSTANTS[7]] = decryptDes("", "");
        buffer[CONSTANTS[10]] = decryptDes("", "");
        buffer[CONSTANTS[11]] = decryptCipher("", "");
        buffer[CONSTANTS[9]] = decryptDes("", "");
        return buffer;
    }

    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptCipher(String data, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String xorDecode(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] charArray = key.toCharArray();
        int keyIndex = 0;
        for (int c : data.toCharArray()) {
            decoded.append((char) ((int) c ^ charArray[keyIndex % charArray.length]));
            keyIndex++;
        }
        return String.valueOf(decoded);
    }

    @Override
    public boolean performStep() {
        if (Static.getClient().isInInstancedRegion()) {
            return CONSTANTS[3] != 0;
        }
        if (plugin.isPaused()) {
            return CONSTANTS[6] != 0;
        }
        Player localPlayer = Players.getLocal();
        if (isNull(localPlayer)) {
            return CONSTANTS[3] != 0;
        }
        if (area.contains(localPlayer)) {
            if (Dialog.isViewingOptions()) {
                Dialog.chooseOption(STRINGS[CONSTANTS[3]]);
                return CONSTANTS[6] != 0;
            }

            interactNearestObject(
                    STRINGS[CONSTANTS[6]],
                    STRINGS[CONSTANTS[7]],
                    CONSTANTS[8],
                    localPlayer
            );

            return CONSTANTS[6] != 0;
        }

        if (hasRequiredItem()) {
            if (Dialog.isOpen() && Dialog.isViewingOptions()) {
                Dialog.chooseOption(CONSTANTS[9]);
            }
            Item item = Inventory.getFirst(STRINGS[CONSTANTS[10]]);
            item.interact(STRINGS[CONSTANTS[11]]);
            return CONSTANTS[6] != 0;
        }

        Movement.walkTo(destination);
        return CONSTANTS[6] != 0;
    }

    // True outside the boss region when the varbit reads 1 and the item is in the inventory
    private boolean hasRequiredItem() {
        int[] mapRegions = client.getMapRegions();
        return IntStream.of(mapRegions).noneMatch(region -> {
            return intEquals(region, bossRegionId) ? CONSTANTS[6] != 0 : CONSTANTS[3] != 0;
        }) && intEquals(client.getVarbitValue(varbitId), CONSTANTS[6]) && Inventory.contains(STRINGS[CONSTANTS[9]]);
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean intEquals(int first, int second) {
        return first == second;
    }

    @Override
    public boolean run() {
        if (plugin.isBanking()) {
            return CONSTANTS[3] != 0;
        }
        return performStep();
    }

    private void interactNearestObject(String objectName, String action, int objectId, Player player) {
        TileObject nearest = TileObjects.getNearest(o -> {
            return intEquals(o.getId(), objectId) && o.getName().equals(objectName) && o.hasAction(action) ? CONSTANTS[6] != 0 : CONSTANTS[3] != 0;
        });
        if (isNull(nearest)) {
            return;
        }
        if (player.isMoving()) {
            return;
        }
        nearest.interact(action);
    }

}
