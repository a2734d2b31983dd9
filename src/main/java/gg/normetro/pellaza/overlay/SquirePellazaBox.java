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
    private static String[] labels;

    private final SquirePellaza plugin;
    private final TaskManager taskManager;
    private final SquirePellazaConfig config;
    private AxeTracker axeTracker;
    // Numeric constants used by the overlay layout and the string decoders
    private static int[] constants;

    static {
        initConstants();
        initLabels();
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
        panelComponent.setBorder(new Rectangle(constants[0], constants[0], constants[0], constants[0]));

        String title = labels[0];

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(title)
                .build());

        panelComponent.setPreferredSize(new Dimension(constants[2] + constants[3], constants[1]));

        Duration duration = Duration.between(plugin.getStarted(), Instant.now());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[1])
                .right(Time.format(duration))
                .build());

        int count = plugin.getCounter();
        double perHour = ratePerHour(count);
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[2])
                .right(String.format(labels[3], count, perHour))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[4])
                .right(taskManager.getCurrentTask())
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left("" + plugin.isInFight())
                .right("" + plugin.isBanking())
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[5])
                .right(String.valueOf(plugin.isPaused()))
                .build());

        return super.render(graphics);
    }

    public double ratePerHour(int count) {
        Duration timeElapsed = Duration.between(plugin.getStarted(), Instant.now());
        if (isZero(timeElapsed.isZero() ? 1 : 0))
            return ((double) count * Duration.ofHours(1).toMillis() / timeElapsed.toMillis());
        return 0;
    }

    public long countPerHour(int count) {
        Duration timeElapsed = Duration.between(plugin.getStarted(), Instant.now());
        if (isZero(timeElapsed.isZero() ? 1 : 0))
            return (int) ((double) count * Duration.ofHours(1).toMillis() / timeElapsed.toMillis());
        return 0;
    }

    private static void initConstants() {
        constants = new int[11];
        constants[0] = 10;
        constants[1] = 0;
        constants[2] = 193;
        constants[3] = 20;
        constants[4] = 1;
        constants[5] = 2;
        constants[6] = 3;
        constants[7] = 4;
        constants[8] = 5;
        constants[9] = 6;
        constants[10] = 8;
    }

    private static void initLabels() {
        labels = new String[constants[9]];
        labels[0] = decryptWithKey("", "");
        labels[1] = decryptBase64("", "");
        labels[2] = decryptWithKey("", "");
        labels[3] = getFromBase64("", "");
        labels[4] = decryptWithKey("", "");
        labels[5] = decryptWithKey("", "");
    }

    // XORs the Base64-decoded text with the repeating key characters
    private static String decryptBase64(String actualAnswer, String input) {
        actualAnswer = new String(Base64.getDecoder()
                .decode(actualAnswer.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] key = input.toCharArray();
        int j = constants[1];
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
                            .digest(input.getBytes(StandardCharsets.UTF_8)), constants[10]),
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
