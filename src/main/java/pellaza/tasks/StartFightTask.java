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
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Start Fight",
        priority = 10000,
        blocking = true
)
public class StartFightTask extends PellazaBaseTask {

    private static final String[] STRINGS = new String[3];

    // Decrypts a Base64 DES string; the key is the first 8 bytes of the MD5 of k.
    private static final String decryptDes(String m, String k) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(k.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(m.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts a Base64 Blowfish string; the key is the MD5 of k.
    private static final String decryptBlowfish(String m, String k) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(k.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(m.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static final void initStrings() {
        STRINGS[0] = decryptDes("fIULMeYvnwg7Ta8km+R67g==", "DBcQU");
        STRINGS[1] = decryptBlowfish("UVgmddzXGf8=", "KIMas");
        STRINGS[2] = decryptBlowfish("wZR8sDCFg4I=", "bIyfM");
    }

    @Inject
    protected StartFightTask(SquirePellaza plugin, SquirePellazaConfig config, AxeTracker axeTracker, PlayerState playerState, Client client) {
        super(plugin, config, axeTracker, playerState, client);
    }

    @Override
    public boolean execute() {
        if (useFallback) {
            return false;
        }

        if (localPlayer.getInteracting() != null && localPlayer.getInteracting().getName().equals(STRINGS[0]))
            return true;

        int foodCount = Inventory.getCount(item -> item.hasAction(STRINGS[2]));

        if (foodCount < config.food()) {
                plugin.setBanking(true);
            return false;
        }

        target.interact(STRINGS[1]);

        return true;
    }

    static {
        initStrings();
    }

}
