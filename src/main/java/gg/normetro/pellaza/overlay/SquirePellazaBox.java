package gg.normetro.pellaza.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

import pellaza.tasks.AxeTracker;

public class SquirePellazaBox extends OverlayPanel {
    // Decoded overlay labels and format strings
    private static String[] constants;

    private final SquirePellaza plugin;
    private final TaskManager taskManager;
    private final SquirePellazaConfig config;
    private AxeTracker axeTracker;
    // Numeric constants used by the overlay layout and the string decoders
    private static int[] pvs;

    static {
        init();
        initConstants();
    }

    private static String getFromBase64(String actualAnswer, String input) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(input.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(actualAnswer.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Inject
    public SquirePellazaBox(SquirePellaza plugin, SquirePellazaConfig config, AxeTracker axeTracker) {
        this.plugin = plugin;
        this.taskManager = plugin.getManager();
        this.config = config;
        this.axeTracker = axeTracker;
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        if (isNonZero(plugin.isPaintDisabled() ? 1 : 0)) {
            return null;
        }
        panelComponent.setBorder(new Rectangle(pvs[0], pvs[0], pvs[0], pvs[0]));

        String title = constants[0];

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(title)
                .build());

        panelComponent.setPreferredSize(new Dimension(pvs[2] + pvs[3], pvs[1]));

        Duration duration = Duration.between(plugin.getStarted(), Instant.now());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(constants[1])
                .right(Time.format(duration))
                .build());

        int count = plugin.getCounter();
        double itemsPerHour = ratePerHour(count);
        panelComponent.getChildren().add(LineComponent.builder()
                .left(constants[2])
                .right(String.format(constants[3], count, itemsPerHour))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(constants[4])
                .right(taskManager.getCurrentTask())
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left("" + plugin.isInFight())
                .right("" + plugin.isBanking())
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(constants[5])
                .right(String.valueOf(plugin.isPaused()))
                .build());

        return super.render(graphics);
    }

    public double ratePerHour(int itemsLooted) {
        Duration timeElapsed = Duration.between(plugin.getStarted(), Instant.now());
        if (isZero(timeElapsed.isZero() ? 1 : 0))
            return ((double) itemsLooted * Duration.ofHours(1).toMillis() / timeElapsed.toMillis());
        return 0;
    }

    public long countPerHour(int count) {
        Duration timeElapsed = Duration.between(plugin.getStarted(), Instant.now());
        if (isZero(timeElapsed.isZero() ? 1 : 0))
            return (int) ((double) count * Duration.ofHours(1).toMillis() / timeElapsed.toMillis());
        return 0;
    }

    private static void init() {
        pvs = new int[11];
        pvs[0] = 10;
        pvs[1] = 0;
        pvs[2] = 193;
        pvs[3] = 20;
        pvs[4] = 1;
        pvs[5] = 2;
        pvs[6] = 3;
        pvs[7] = 4;
        pvs[8] = 5;
        pvs[9] = 6;
        pvs[10] = 8;
    }

    private static void initConstants() {
        constants = new String[pvs[9]];
        constants[0] = decryptWithKey("", "");
        constants[1] = decryptBase64("", "");
        constants[2] = decryptWithKey("", "");
        constants[3] = getFromBase64("", "");
        constants[4] = decryptWithKey("", "");
        constants[5] = decryptWithKey("", "");
    }

    // XORs the Base64-decoded text with the repeating key characters
    private static String decryptBase64(String actualAnswer, String input) {
        actualAnswer = new String(Base64.getDecoder()
                .decode(actualAnswer.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] key = input.toCharArray();
        int j = pvs[1];
        for (char c : actualAnswer.toCharArray()) {
            result.append((char) (c ^ key[j % key.length]));
            "".length();
            ++j;
        }
        return String.valueOf(result);
    }

    private static String decryptWithKey(String actualAnswer, String input) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                            .digest(input.getBytes(StandardCharsets.UTF_8)), pvs[10]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder()
                            .decode(actualAnswer.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }
}
