/*
 * Keeps the player fed during a task run and hands off to banking when supplies run low. execute
 * may first flag banking early, returns false while health is above the configured threshold, and
 * otherwise interacts with the first inventory item carrying a given action. If no such item
 * exists, it logs an error and flags banking instead. Action names and the log text come from
 * lookupStrings, which the static block fills once at class load, so they are set before any
 * execute call.
 */
package pellaza.tasks;

import com.google.inject.Inject;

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
import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 10000)
public class EatFoodTask extends PellazaBaseTask
{
	@Inject
	protected EatFoodTask(SquirePellaza plugin, SquirePellazaConfig config, AxeTracker axeTracker, PlayerState playerState, Client client)
	{
		super(plugin, config, axeTracker, playerState, client);
	}

	@Override
	public boolean execute()
	{
		// Early banking
		if (config.earlyBank() && isAtMost(Inventory.getCount(item -> item.hasAction(lookupStrings[3])), 1))
		{
			plugin.setBanking(true);
			// Returns true only after eating; every other branch returns false.
			return false;
		}

		// Health equal to eatAt still eats: health 20 with eatAt 20 is not greater, so control
		// falls through.
		if (isGreater(Combat.getCurrentHealth(), config.eatAt()))
			return false;

		// Eat
		Item food = Inventory.getFirst(
				item -> item.hasAction(lookupStrings[2]));

		if (isNull(food))
		{
			Log.error(lookupStrings[0]);
			plugin.setBanking(true);
			return false;
		}

		food.interact(lookupStrings[1]);
		// Waits after the interaction before reporting success.
		sleep(3);
		return true;
	}

	private static boolean isGreater(int value, int limit) {
		return value > limit;
	}

	private static boolean isAtMost(int value, int limit) {
		return value <= limit;
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	private static String decryptAes(String ciphertext, String key) {
		try {
			SecretKeySpec aesKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, aesKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptDes(String ciphertext, String key) {
		try {
			// DES takes an 8-byte key, so only the first 8 bytes of the digest are kept.
			SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(
					MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, desKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void initStrings5() {
		lookupStrings = new String[4];
		lookupStrings[0] = decryptDes("", "");
		lookupStrings[1] = decryptDes("", "");
		lookupStrings[2] = decryptAes("", "");
		lookupStrings[3] = decodeXor("", "");
	}

	private static String decodeXor(String encoded, String secret) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decrypted = new StringBuilder();
		char[] secretChar = secret.toCharArray();
		int j = 0;
		for(char c : encoded.toCharArray()) {
			// The secret repeats cyclically: with a 3-character secret, characters 0, 3 and 6
			// share secretChar[0].
			decrypted.append((char)(c ^ secretChar[j++ % secretChar.length]));
		}
		return String.valueOf(decrypted);
	}

	private static String[] lookupStrings;

	static {
		initStrings5();
	}
}
