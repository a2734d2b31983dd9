package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.plugins.squire.BankLoadouts;
import net.unethicalite.api.items.Bank;

@TaskDesc(
        name = "Withdrawing items",
        blocking = true,
        priority = 2147482647
)
public class WithdrawItemsTask extends PellazaTask {
    private static final int[] CONSTANTS = initConstants();
    private static final String[] STRINGS = initStrings();

    private static String[] initStrings() {
        String[] buffer = new String[CONSTANTS[4]];
        buffer[CONSTANTS[0]] = xorDecode("", "");
        buffer[CONSTANTS[3]] = decryptDes("", "");
        return buffer;
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), CONSTANTS[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static int[] initConstants() {
        int[] c = new int[6];
        c[0] = 0x0000;
        c[1] = 0x0003;
        c[2] = 0x0005;
        c[3] = 0x0001;
        c[4] = 0x0002;
        c[5] = 0x0008;
        return c;
    }

    private static String xorDecode(String encrypted, String secretKey) {
        String key = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        String outputStr = "";
        char[] secretKeyArr = secretKey.toCharArray();

        int keyIndex = 0;
        for (int d : key.toCharArray()) {
            outputStr += (char) ((int) d ^ secretKeyArr[keyIndex % secretKeyArr.length]);
            keyIndex++;
        }

        return outputStr;
    }

    @Override
    public boolean performStep() {
        if (isZero(isAtBank() ? 1 : 0)) {
            return CONSTANTS[0] != 0;
        }

        if (isNull(getSelectedLoadout())) {
            Log.error(STRINGS[CONSTANTS[0]]);
            return CONSTANTS[0] != 0;
        }

        if (isZero(getSelectedLoadout().needsToBank() ? 1 : 0)) {
            pellaza.setBanking(CONSTANTS[0] != 0);
            Bank.close();
            sleep(CONSTANTS[1]);
            return CONSTANTS[0] != 0;
        }

        if (isZero(BankLoadouts.withdrawWithRetries(getSelectedLoadout(), CONSTANTS[2]) ? 1 : 0)) {
            Log.info(STRINGS[CONSTANTS[3]]);
            return CONSTANTS[0] != 0;
        }

        sleep(CONSTANTS[4]);
        return CONSTANTS[3] != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }
}
