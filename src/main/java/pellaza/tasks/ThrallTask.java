package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.magic.Thralls;

@TaskDesc(name = "Using thrall", priority = 4999)
public class ThrallTask extends PellazaBaseTask {
    private static String[] strings;

    private static int[] constants;

    @Override
    public boolean execute() {
        if (isZero(Thralls.canUse() ? 1 : 0)) {
            return constants[0] != 0;
        }

        if (isNull(NPCs.getNearest(npc -> npc.getName().equalsIgnoreCase(strings[constants[0]]) != (constants[0] != 0) && npc.hasAction(strings[constants[1]]) != (constants[0] != 0)))) {
            return constants[0] != 0;
        }
        if (isNull(Players.getLocal())) {
            return constants[0] != 0;
        }
        return Thralls.useBestThrall();
    }

    @Inject
    protected ThrallTask(SquirePellaza plugin, SquirePellazaConfig config, AxeTracker axeTracker, PlayerState playerState, Client client) {
        super(plugin, config, axeTracker, playerState, client);
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static void initStrings() {
        strings = new String[constants[2]];
        strings[constants[0]] = decrypt("", "");
        strings[constants[1]] = decryptDes("", "");
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 8;
    }

    static {
        initConstants();
        initStrings();
    }

    // Base64 text decrypted with a key made from the hashed password
    private static String decrypt(String data, String password) {
        try {
            final Base64.Decoder decoder = Base64.getDecoder();
            final byte[] hash = MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec key = new SecretKeySpec(hash, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], key);

            return new String(cipher.doFinal(decoder.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Base64 text decrypted with DES, keyed by the first bytes of the hashed password
    private static String decryptDes(String data, String password) {
        try {
            final Base64.Decoder decoder = Base64.getDecoder();
            final byte[] hash = MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(hash, constants[3]);

            SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], key);

            return new String(cipher.doFinal(decoder.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
