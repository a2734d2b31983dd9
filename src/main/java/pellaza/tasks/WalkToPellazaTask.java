package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Walking to pellaza [DEATH]", priority = Integer.MAX_VALUE, blocking = true)
public class WalkToPellazaTask extends DeathTask {
	private final int pellazaRegionId = 4661;
	private static final int UNLOCK_VARBIT = 15172;
	private static WorldPoint pellazaTile = new WorldPoint(1117, 3428, 0);
	private static String[] strings = {
			blowfishDecrypt("", ""),
			blowfishDecrypt("", "gomrd"),
			xorDecode("", "")
	};

	@Override
	public boolean execute() {
		if (!hasFairyRingItem()) return false;

		Player local = Players.getLocal();
		if (bossArea.contains(local)) return false;

		if (canTeleport()) {
			if (Dialog.isOpen() && Dialog.isViewingOptions()) {
				Dialog.chooseOption(5);
			}
			Inventory.getFirst(strings[0]).interact(strings[1]);
			return true;
		}

		Movement.walkTo(pellazaTile);
		return true;
	}

	private static String blowfishDecrypt(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static String xorDecode(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			char c = chars[i];
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(result);
	}

	/**
	 * True when outside the Pellaza region, the varbit is set and the required item is carried.
	 */
	private boolean canTeleport() {
		Client client = Static.getClient();
		if (IntStream.of(client.getMapRegions()).noneMatch(region -> region == pellazaRegionId)
				&& client.getVarbitValue(UNLOCK_VARBIT) == 1) {
			if (Inventory.contains(strings[2])) return true;
		}
		return false;
	}
}
