package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.api.combat.CombatOptions;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.game.Combat;
import net.unethicalite.client.Static;

@TaskDesc(name = "Handling Spec and Gear", priority = 100000)
public class SpecGearHandler extends PellazaBaseTask {

    // Numeric constants; constants[2] is the client enum mapping weapons to special attack cost
    private static int[] constants;
    // Decoded strings
    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    @Inject
    protected SpecGearHandler(SquirePellaza pellaza, SquirePellazaConfig config, AxeTracker axeTracker, PlayerState playerState, Client client) {
        super(pellaza, config, axeTracker, playerState, client);
    }

    private static boolean isLessOrEqual(int n, int n2) {
        return n <= n2;
    }

    private static boolean isGreaterOrEqual(int n, int n2) {
        return n >= n2;
    }

    @Override
    public boolean execute() {
        String specGear = config.specGear().getSelected();
        if (isNotNull(specGear) && !isNonZero(specGear.equals(strings[constants[0]]) ? 1 : 0)) {
            if (!(isGreaterOrEqual(CombatOptions.getSpecialAttackEnergy(), this.getSpecCost()) &&
                    isLessOrEqual(this.playerState.getHp(), this.config.specHp())) ||
                    isLessThan(this.playerState.getHp(), constants[1])) {
                this.swapSpecGear();
                return constants[0] != 0;
            } else {
                int specWeaponId = this.getSpecGearSetup().get(EquipmentInventorySlot.WEAPON);
                boolean matched = Arrays.stream(Static.getClient().getEnum(constants[2]).getKeys())
                        .anyMatch(id -> (isEqual(id, specWeaponId)
                                ? constants[3] : constants[0]) != 0);
                if (isZero(matched ? 1 : 0)) {
                    Log.warn(strings[constants[3]]);
                    return constants[0] != 0;
                }
                if (isZero(this.getSpecGearSetup().isEquipped() ? 1 : 0)) {
                    this.getSpecGearSetup().swap();
                }
                if (!isNonZero(CombatOptions.isSpecialAttackActivated() ? 1 : 0)) {
                    Combat.toggleSpec();
                    return constants[3] != 0;
                }
                return constants[0] != 0;
            }
        }
        return constants[0] != 0;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private int getSpecCost() {
        int specWeaponId = this.getSpecGearSetup().get(EquipmentInventorySlot.WEAPON);
        return Static.getClient().getEnum(constants[2]).getIntValue(specWeaponId) / constants[4];
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private void swapSpecGear() {
        EquipmentSetup equipmentSetup = this.config.bankLoadout().selected(BankLoadout.class).getEquipmentSetup();
        if (isZero(equipmentSetup.isEquipped() ? 1 : 0)) {
            equipmentSetup.swap();
        }
    }

    private EquipmentSetup getSpecGearSetup() {
        return this.config.specGear().selected(EquipmentSetup.class);
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isNonZero(int n) {
        return n != constants[0];
    }

    private static String decryptDefault(String string2, String string3) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("")
                            .digest(string3.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string2.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String string2, String string3) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                            .digest(string3.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string2.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int n) {
        return n == constants[0];
    }

    private static void initStrings() {
        strings = new String[constants[5]];
        strings[constants[0]] = decryptDefault("", "");
        strings[constants[3]] = decryptDes("", "");
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = 0;
        constants[1] = 40;
        constants[2] = 906;
        constants[3] = 1;
        constants[4] = 10;
        constants[5] = 2;
        constants[6] = 8;
    }
}
