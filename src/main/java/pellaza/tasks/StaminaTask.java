package pellaza.tasks;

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
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Stamina handler",
        priority = 2137483647
)
public class StaminaTask extends Task {

    private final SquirePellaza plugin;
    private final SquirePellazaConfig config;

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
        STRINGS[0] = decryptBlowfish("3HNdJ0KrC+w=", "EoWxB");
        STRINGS[1] = decryptDes("gb4OzD5nnVo=", "ScPsm");
        STRINGS[2] = decryptDes("jFD4tA0wGT4=", "XLjXX");
    }

    @Inject
    StaminaTask(SquirePellaza plugin, SquirePellazaConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        final Item potion = Inventory.getFirst(item -> item.getName().contains(STRINGS[2]));
        if (potion == null) {
            return false;
        }
        if (Movement.getRunEnergy() >= 30) {
            return false;
        }
        if (Movement.isStaminaBoosted()) {
            if (Movement.getRunEnergy() < 10) {
                potion.interact(STRINGS[0]);
                return true;
            }
            return false;
        }
        potion.interact(STRINGS[1]);
        return true;

    }

    static {
        initStrings();
    }

}
