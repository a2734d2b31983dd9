/*
 * Makes the local player attack the current target when useFallback is set, the player stands on a
 * fight tile, its current interaction target does not offer the first decoded action, and it
 * stands on one of the target's melee tiles. The two action strings are decoded once at class
 * load. The static block fills CONSTANTS first because both decoders and the string indices read
 * it. execute returns true only on the pass where it sends the interaction.
 */
package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Attack Boss", priority = 4000, blocking = true)
public class AttackBossTask extends PellazaBaseTask {
    private static int[] CONSTANTS;
    private static String[] STRINGS;
    private List<Widget> targetWidgets = new ArrayList<>();

    static {
        // Must run before initStrings0, because the decoders read CONSTANTS for the key length,
        // the cipher mode and the array indices.
        initConstants0();
        initStrings0();

        // WIDGET_ID is declared further down with no initializer, so this assignment keeps its
        // value. An initializer there would run after this block, since static initializers run in
        // source order, and would overwrite it.
        WIDGET_ID = CONSTANTS[2];
    }

    @Inject
    protected AttackBossTask(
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
        // Does nothing unless useFallback is set.
        if (isZero(this.useFallback ? 1 : 0)) return false;
        // Only act while standing on one of the three fight tiles
        if (isZero(this.localPlayer.getWorldLocation().equals(this.anchorTile) ? 1 : 0)
                && isZero(this.localPlayer.getWorldLocation().equals(this.adjustedTile) ? 1 : 0)
                && isZero(this.localPlayer.getWorldLocation().equals(this.offsetTile) ? 1 : 0)) {
            return false;
        }

        // Skip when the current interaction target already offers the looked-up action
        Actor interacting = Players.getLocal().getInteracting();
        // A null interaction target counts as not attacking, and the short-circuit keeps hasAction
        // from being called on null.
        boolean attacking =
                isNotNull(interacting) &&
                        isNonZero(interacting.hasAction(action -> STRINGS[CONSTANTS[0]].equals(action)) ? 1 : 0);

        // CONSTANTS[1] is one and CONSTANTS[0] is zero, so this branch is taken exactly when
        // attacking is true, and it returns false.
        if (isNonZero(attacking ? CONSTANTS[1] : CONSTANTS[0])) {
            return CONSTANTS[0] != 0;
        }
        // Interacts only when the player already stands on a melee tile of the target's area.
        // Otherwise it returns false, and this method does not move the player.
        if (isNonZero(this.target.getWorldArea().getMeleeTiles(this.client).contains(this.localPlayer.getWorldLocation()) ? 1 : 0)) {
            this.target.interact(STRINGS[CONSTANTS[1]]);
            return CONSTANTS[1] != 0;
        }
        return CONSTANTS[0] != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isLessThan(int i, int i2) {
        return i < i2;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static void initConstants0() {
        CONSTANTS = new int[]{(0xa6 ^ 0x9e) & ~(0x22 ^ 0x1a), " ".length(), -(~0x842 & 0x3953) & (~0xa80 & 0x3413b9b), "  ".length(), 0xf1 ^ 0x90 ^ (0x16 ^ 0x7f)};
    }

    // Base64-decodes the input, then XORs each char with the repeating key
    private static String xorDecode(String encoded, String password) {
        // The Base64 bytes are read back as UTF-8, so each XOR below works on chars, not raw
        // bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = password.toCharArray();
        int keyIndex = CONSTANTS[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = CONSTANTS[0];
        while (isLessThan(i, length)) {
            char ch = chars[i];
            // The key repeats: with a three-char key, the fourth char (index 3) is XORed with key
            // char 3 % 3 = 0.
            stringBuilder.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if (-"   ".length() >= 0) return null;
        }
        return String.valueOf(stringBuilder);
    }

    // Base64-decodes the input and decrypts it with DES, keyed by a digest of the password
    private static String desDecrypt(String encoded, String password) {
        try {
            // Arrays.copyOf cuts the digest to CONSTANTS[4], which evaluates to 8 bytes, the DES
            // key length.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), CONSTANTS[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // CONSTANTS[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(CONSTANTS[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initStrings0() {
        // Two slots: index 0 holds the DES-decoded action and index 1 holds the XOR-decoded one.
        STRINGS = new String[CONSTANTS[3]];
        AttackBossTask.STRINGS[AttackBossTask.CONSTANTS[0]] = desDecrypt("", "");
        AttackBossTask.STRINGS[AttackBossTask.CONSTANTS[1]] = xorDecode("", "");
    }

    private static int WIDGET_ID;
}
