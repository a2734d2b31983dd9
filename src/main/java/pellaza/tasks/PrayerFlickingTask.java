package pellaza.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.client.Static;

@TaskDesc(name = "Prayer Flicking", priority = 2147483646)
public class PrayerFlickingTask extends Task {
    private static int[] constants;
    private static String[] strings;

    public boolean run() {
        TileObject core = TileObjects.getNearest(ObjectIds.FIGHT_OBJECT_ID, ObjectIds.SECOND_FIGHT_OBJECT_ID);
        NPC boss = NPCs.getNearest(strings[constants[1]]);
        if (isNotNull(boss) && isNotNull(boss.getInteracting()) && !isNull(core)) {
            if (isNotPositive(Prayers.getPoints())) {
                return constants[1] != 0;
            }

            Prayers.flick(getPrayersToUse());

            return constants[1] != 0;
        }

        Prayers.disableAll();

        return constants[1] != 0;
    }

    private static void initStrings() {
        strings = new String[constants[2]];
        strings[constants[1]] = decrypt("", "");
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private List < Prayer > getPrayersToUse() {
        List < Prayer > prayers = new ArrayList < >();

        if (notEqual(Static.getClient().getVarbitValue(constants[3]), constants[4])) {
            prayers.addAll(Arrays.asList(Prayer.INCREDIBLE_REFLEXES, Prayer.ULTIMATE_STRENGTH, Prayer.STEEL_SKIN));
        } else {
            prayers.addAll(Arrays.asList(Prayer.PIETY));
        }

        Projectile projectile = Projectiles.getNearest(ObjectIds.RANGED_PROJECTILE_ID);
        if (isNotNull(projectile) && isLess(projectile.getRemainingCycles(), constants[6]) && isPositive(projectile.getRemainingCycles())) {
            prayers.add(Prayer.PROTECT_FROM_MISSILES);
        } else {
            prayers.add(Prayer.PROTECT_FROM_MELEE);
        }

        return prayers;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isLess(int value, int limit) {
        return value < limit;
    }

    private static boolean isNotPositive(int value) {
        return value <= 0;
    }

    static {
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = 2;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 3909;
        constants[4] = 8;
        constants[5] = 3;
        constants[6] = 60;
    }

    private static boolean notEqual(int value, int other) {
        return value != other;
    }

    // Base64 text XOR-ed with the repeating key
    private static String decrypt(String data, String key) {
        final Base64.Decoder decoder = Base64.getDecoder();
        data = new String(decoder.decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[1];

        for (char c: data.toCharArray()) {
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }

        return String.valueOf(result);
    }

}
