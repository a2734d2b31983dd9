package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

/**
 * All logic step tasks extend this task
 */
public abstract class PellazaBaseTask extends Task {
	private static String[] strings = {
			blowfishDecrypt("", "")
	};

	/**
	 * Our plugin
	 */
	protected final SquirePellaza plugin;

	/**
	 * Plugin config
	 */
	protected final SquirePellazaConfig config;

	/**
	 * Axe tracker helper
	 */
	protected final AxeTracker axeTracker;

	/**
	 * Player state helper
	 */
	protected final PlayerState playerState;

	protected final Client client;

	/*
	Globals grabbed for ease of access to tasks
	 */

	/**
	 * Tile offset from the nearest anchor object
	 */
	protected static WorldPoint objectTile;

	/**
	 * Tile shifted west of the object tile
	 */
	protected static WorldPoint anchorTile;

	/**
	 * Tile north-east of the anchor tile
	 */
	protected static WorldPoint adjustedTile;

	/**
	 * Tile south-east of the anchor tile
	 */
	protected static WorldPoint offsetTile;

	/**
	 * The nearest npc target
	 */
	protected NPC target;

	/**
	 * The local player
	 */
	protected Player localPlayer;

	/**
	 * Set when a fallback object is nearby or the target is interacting
	 */
	protected boolean useFallback;

	@Inject
	protected PellazaBaseTask(SquirePellaza plugin, SquirePellazaConfig config, AxeTracker axeTracker, PlayerState playerState, Client client) {
		this.plugin = plugin;
		this.config = config;
		this.axeTracker = axeTracker;
		this.playerState = playerState;
		this.client = client;
	}

	public abstract boolean execute();

	protected WorldPoint getAnchorTile() {
		return objectTile.dx(-5);
	}

	protected WorldPoint getOffsetTile() {
		return anchorTile.dx(1).dy(-2);
	}

	protected WorldPoint getAdjustedTile() {
		return anchorTile.dx(1).dy(2);
	}

	protected WorldPoint getObjectTile() {
		TileObject object = TileObjects.getNearest(ObjectIds.ALTAR);
		if (object == null) {
			return new WorldPoint(0, 0, 0);
		}

		return object.getWorldLocation().dx(2).dy(5);
	}

	public boolean run() {
		// Only run inside an instance
		if (!client.isInInstancedRegion()) return false;

		objectTile = getObjectTile();
		anchorTile = getAnchorTile();
		adjustedTile = getAdjustedTile();
		offsetTile = getOffsetTile();

		localPlayer = Players.getLocal();
		if (localPlayer == null) return false;

		useFallback = false;

		target = NPCs.getNearest(strings[0]);
		if (target == null) return false;

		if (TileObjects.getNearest(ObjectIds.FALLBACK_OBJECT, ObjectIds.FALLBACK_OBJECT_ALT) != null || target.getInteracting() != null) {
			useFallback = true;
		}

		// Run our task
		return execute();
	}

	private static String blowfishDecrypt(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
					"Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
