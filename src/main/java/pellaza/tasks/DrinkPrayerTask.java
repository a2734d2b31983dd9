/*
 * Uses an inventory item when prayer points fall to the configured level or below. It picks the
 * first item whose lowercased name contains either of two decoded words and sends the remaining
 * decoded string to it as the action. It extends Task directly, implements run, and takes only the
 * plugin and its config. All three strings are DES-decoded when the class loads, after CONSTANTS
 * is filled.
 */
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
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Drinking prayer", priority = 10000)
public class DrinkPrayerTask extends Task {
    private static int[] CONSTANTS;
    private static String[] STRINGS;

    static {
        initConstants4();
        initStrings2();
    }

    private final SquirePellaza pellaza;
    private final SquirePellazaConfig config;
    private final AxeTracker axeTracker;

    @Inject
    public DrinkPrayerTask(SquirePellaza pellaza, SquirePellazaConfig config) {
        this.pellaza = pellaza;
        this.config = config;
        // Takes the tracker from the plugin instead of having it injected.
        axeTracker = pellaza.getAxeTracker();
    }

    public boolean run() {
        // Returns false while points are strictly above the threshold. With drinkPrayerAt at 20,
        // 21 points skips and 20 points goes on.
        if (isGreaterThan(Prayers.getPoints(), this.config.drinkPrayerAt()))
            return CONSTANTS[0] != 0;
        // First item whose name contains either of the looked-up words
        Item potion = Inventory.getFirst(item -> {
            final int n;
            // The name is lowercased before matching, so the two words only match if they are
            // lowercase themselves. An item matches if its name contains either word.
            if (isZero(item.getName().toLowerCase().contains(STRINGS[CONSTANTS[1]]) ? 1 : 0)
                    && !isNonZero(item.getName().toLowerCase().contains(STRINGS[CONSTANTS[2]]) ? 1
                    : 0)) {
                n = CONSTANTS[0];
            } else {
                n = CONSTANTS[1];
                "".length();
                if ((63 + 84 - 21 + 59 ^ 142 + 164 - 230 + 113) <= 0)
                    return (((0xcb ^ 0x96) & ~(0xc8 ^ 0x95) ^ (0xa0 ^ 0xba))
                            & (104 + 116 - 75 + 2 ^ 55 + 85 - 137 + 134 ^ -" ".length()) & 1) != 0;
            }
            return (n & 1) != 0;
        });
        // No matching item means nothing to use, so false is returned.
        if (isNull(potion)) return CONSTANTS[0] != 0;
        // STRINGS[0] is the action sent, and true is returned as soon as it is sent, without
        // checking the prayer points again.
        potion.interact(STRINGS[CONSTANTS[0]]);
        return CONSTANTS[1] != 0;
    }

    private static void initConstants4() {
        CONSTANTS =
                new int[]{(" ".length()
                           ^ (0x2f ^ 0x38)) & (148 + 6 - 56 + 79
                                               ^ 96 + 109 - 188 + 150
                                               ^ -" ".length()), " ".length(), "  ".length(), "   ".length(), 6
                                                                                                                    ^ 0x4f
                                                                                                                         ^ (0x30 ^ 0x71)};
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    // Base64-decodes the input and decrypts it with DES, keyed by a digest of the password
    private static String desDecrypt(String encoded, String password) {
        try {
            // The digest is cut to CONSTANTS[4], which evaluates to 8 bytes, the DES key size.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest
                                                                        .getInstance("")
                                                                        .digest(password.getBytes(StandardCharsets.UTF_8)),
                    CONSTANTS[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // CONSTANTS[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(CONSTANTS[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initStrings2() {
        // Three slots: index 0 holds the action, and indexes 1 and 2 hold the name words.
        STRINGS = new String[CONSTANTS[3]];
        STRINGS[CONSTANTS[0]] = desDecrypt("", "");
        STRINGS[CONSTANTS[1]] = desDecrypt("", "");
        STRINGS[CONSTANTS[2]] = desDecrypt("", "");
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isGreaterThan(int i, int i2) {
        return i > i2;
    }
}
