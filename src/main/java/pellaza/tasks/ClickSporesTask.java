/*
 * Clicks on-screen widgets from a block of six consecutive ids ending at WIDGET_ID. It gathers the
 * visible ones into targetWidgets, shuffles them, and sends the decoded action to up to two. The
 * list is rebuilt on every execute call, so no widget carries over between calls. The static block
 * fills CONSTANTS before decoding the single action string, because the decoder and the index read
 * it.
 */
package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;

@TaskDesc(name = "Clicking Spores", priority = 6000, blocking = true)
public class ClickSporesTask extends PellazaBaseTask {
    private static int[] CONSTANTS;
    private static String[] STRINGS;

    static {
        // Runs first because initStrings1 and blowfishDecrypt index into CONSTANTS.
        initConstants1();
        initStrings1();

        // Assigning WIDGET_ID here, before its declaration, is legal. It has no initializer below,
        // so the value stays.
        WIDGET_ID = CONSTANTS[4];
    }

    private List<Widget> targetWidgets = new ArrayList<>();

    @Inject
    protected ClickSporesTask(
            SquirePellaza pellaza,
            SquirePellazaConfig pellazaConfig,
            AxeTracker axeTracker,
            PlayerState playerState,
            Client client
    ) {
        super(pellaza, pellazaConfig, axeTracker, playerState, client);
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    @Override
    public boolean execute() {
        int visibleCount = CONSTANTS[0];
        // Cleared on each call, so a widget is only clicked if it is visible on this pass.
        this.targetWidgets.clear();

        // Collect the visible widgets counting down from the base widget id
        for (int i = CONSTANTS[0]; isLessThan(i, CONSTANTS[1]); ++i) {
            // CONSTANTS[1] is 6, so the ids WIDGET_ID down to WIDGET_ID - 5 are checked, and a
            // null widget is skipped.
            Widget sporeWidget = this.client.getWidget(WIDGET_ID - i);
            if (isNotNull(sporeWidget))
                if (isZero(sporeWidget.isVisible() ? 1 : 0)) {
                    "".length();
                    if (-(0x48 ^ 0x4c) >= 0) return ("  ".length() & ~"  ".length()) != 0;
                } else {
                    ++visibleCount;
                    this.targetWidgets.add(sporeWidget);
                    "".length();
                }

            "".length();
            if ("  ".length() <= 0) return ((0x31 ^ 0x76) & ~(0x42 ^ 5)) != 0;
        }
        // No visible widget means nothing to click, so false is returned.
        if (isZero(visibleCount)) return CONSTANTS[0] != 0;
        // Shuffling makes the head of the list, and so each click, a random pick among the visible
        // widgets.
        Collections.shuffle(this.targetWidgets);

        // Click up to two of them in random order
        for (int i = CONSTANTS[0]; isLessThan(i, CONSTANTS[2]); ++i) {
            // The list shrinks by one with each click, and once it is empty the method stops with
            // false.
            if (isZero(this.targetWidgets.size())) return CONSTANTS[0] != 0;
            // Always takes index 0, because the clicked widget is removed and the next one moves
            // to the head.
            Widget widget = this.targetWidgets.get(CONSTANTS[0]);
            if (isNotNull(widget))
                if (isZero(widget.isVisible() ? 1 : 0)) {
                    "".length();
                    if ("   ".length() < "   ".length()) return ((0 ^ 0x3e) & ~(0x87 ^ 0xb9)) != 0;
                } else {
                    widget.interact(STRINGS[CONSTANTS[0]]);
                    // CONSTANTS[0] is an int, so this calls List.remove(int) and drops the head by
                    // index rather than searching for an equal object.
                    this.targetWidgets.remove(CONSTANTS[0]);
                    "".length();
                }

            "".length();
            if ("  ".length() == " ".length()) return ((0x1a ^ 0x1c) & ~(0x38 ^ 0x3e)) != 0;
        }
        // Reached after both passes. For example, with four visible widgets, two are clicked, two
        // stay in the list, and true is returned.
        return CONSTANTS[3] != 0;
    }

    private static boolean isLessThan(int i, int i2) {
        return i < i2;
    }

    // Base64-decodes the input and decrypts it with Blowfish, keyed by a digest of the password
    private static String blowfishDecrypt(String encoded, String password) {
        try {
            // The full digest is used as the Blowfish key without truncation. CONSTANTS[2] is 2,
            // matching Cipher.DECRYPT_MODE.
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(CONSTANTS[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initConstants1() {
        CONSTANTS = new int[]{(0x2d ^ 0x33) & ~(0xbf ^ 0xa1), 0xed ^ 0xb5 ^ (0x76 ^ 0x28), "  ".length(), " ".length(), -(~0x290 & 0x6bb5) & (~0x690 & 0x3416fbf)};
    }

    private static void initStrings1() {
        STRINGS = new String[CONSTANTS[3]];
        ClickSporesTask.STRINGS[ClickSporesTask.CONSTANTS[0]] = blowfishDecrypt("", "");
    }

    private static int WIDGET_ID;
}
