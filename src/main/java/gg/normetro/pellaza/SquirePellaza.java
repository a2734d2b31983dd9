package gg.normetro.pellaza;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.pellaza.overlay.SquirePellazaBox;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

import pellaza.tasks.AttackBossTask;
import pellaza.tasks.AxeTracker;
import pellaza.tasks.ClickSporesTask;
import pellaza.tasks.DeathTask;
import pellaza.tasks.DodgeAxeTask;
import pellaza.tasks.DrinkBoostTask;
import pellaza.tasks.DrinkPrayerTask;
import pellaza.tasks.EatFoodTask;
import pellaza.tasks.GrabDeathItemsTask;
import pellaza.tasks.GrabFairyRingItemTask;
import pellaza.tasks.WalkToPellazaTask;
import pellaza.tasks.PlayerState;
import pellaza.tasks.PellazaOverlay;
import pellaza.tasks.StaminaTask;
import pellaza.tasks.StartFightTask;
import pellaza.tasks.WalkToBankTask;
import pellaza.tasks.PathToBossTask;
import pellaza.tasks.WithdrawItemsTask;
import pellaza.tasks.SpecGearHandler;
import pellaza.tasks.LootingTask;
import pellaza.tasks.PrayerFlickingTask;
import pellaza.tasks.ThrallTask;

@PluginDescriptor(name = "Squire Pellaza", description = "Squire Pellaza",
	enabledByDefault = false, tags = { "pellaza", "dt2", "desert",
	"treasure" })
public class SquirePellaza extends SquirePlugin {

	/**
	 * A HashSet that stores the active prayers.
	 */
	private final HashSet<Prayer> activePrayers = new HashSet<>();

	/**
	 * A flag indicating whether the plugin is active or inactive.
	 */
	boolean active = intConstants[0] != 0;

	/**
	 * A flag indicating whether the plugin is in a fight or not.
	 */
	boolean inFight;

	/**
	 * A flag indicating whether the plugin is banking or not.
	 */
	boolean banking;

	/**
	 * The injected EventBus for the Squire Pellaza plugin.
	 */
	@Inject
	private EventBus eventBus;

	/**
	 * An ArrayList to track pending points.
	 */
	List<WorldPoint> pendingPoints = new ArrayList<>();



	/**
	 * Counter that is reset on start and raised by incrementCounter.
	 */
	int counter;

	/**
	 * The injected OverlayManager for the Squire Pellaza plugin.
	 */
	@Inject
	private OverlayManager overlayManager;

	/**
	 * The injected AxeTracker for the Squire Pellaza plugin.
	 */
	@Inject
	private AxeTracker axeTracker;

	/**
	 * The injected PlayerState for the Squire Pellaza plugin.
	 */
	@Inject
	private PlayerState playerState;

	/**
	 * The injected SquirePellazaConfig for the Squire Pellaza plugin.
	 */
	@Inject
	private SquirePellazaConfig config;

	/**
	 * The injected SquirePellazaBox for the Squire Pellaza plugin.
	 */
	@Inject
	private SquirePellazaBox overlayBox;

	/**
	 * The injected PellazaOverlay for the Squire Pellaza plugin.
	 */
	@Inject
	private PellazaOverlay overlay;

	/**
	 * A flag indicating whether the plugin is paused or not.
	 */
	boolean paused;

	/**
	 * Builds the constant and string tables.
	 */
	static {
		initIntConstants();
		initStringTable();
	}

	/**
	 * Creates the plugin with the banking and paused flags cleared.
	 */
	public SquirePellaza() {
		banking = intConstants[1] != 0;
		paused = intConstants[1] != 0;
	}

	/**
	 * Returns the pending points.
	 *
	 * @return the list of pending points
	 */
	public List<WorldPoint> getPendingPoints() {
		return pendingPoints;
	}

	/**
	 * Returns whether the player is in a fight.
	 *
	 * @return true if the player is in a fight, false otherwise
	 */
	public boolean isInFight() {
		return inFight;
	}

	/**
	 * Removes the points that are within the specified area from the list of
	 * pending points.
	 *
	 * @param area the area to remove points from
	 */
	public void removeArea(WorldArea area) {
		area.toWorldPointList().forEach((point) -> {
			if (toBoolean(pendingPoints.contains(point) ? 1 : 0)) {
				pendingPoints.remove(point);

			}

		});
	}

	/**
	 * Provides the SquirePellazaConfig for the given ConfigManager.
	 *
	 * @param config the ConfigManager to get the SquirePellazaConfig from
	 * @return the SquirePellazaConfig
	 */
	@Provides
	SquirePellazaConfig provideConfig(ConfigManager config) {
		return config.getConfig(SquirePellazaConfig.class);
	}

	/**
	 * Increases the value of the counter variable by the integer constant.
	 */
	public void incrementCounter() {
		counter += intConstants[0];
	}

	/**
	 * Registers the event handlers and overlays and resets the state.
	 */
	protected void onStart() {
		eventBus.register(axeTracker);
		axeTracker.reset();
		eventBus.register(playerState);
		playerState.reset();
		overlayManager.add(overlayBox);

		overlayManager.add(overlay);

		counter = intConstants[1];
		banking = config.bankOnStart();
		paused = intConstants[1] != 0;
	}

	/**
	 * Adds the world points of the given areas to the pending points list.
	 *
	 * @param list the list of areas to add
	 */
	public void addAreas(List<WorldArea> list) {
		Iterator<WorldArea> iterator = list.iterator();

		while (toBoolean(iterator.hasNext() ? 1 : 0)) {
			WorldArea area = iterator.next();
			pendingPoints.addAll(area.toWorldPointList());

		}

	}

	private static boolean toBoolean(int value) {
		return value != 0;
	}

	/**
	 * Removes the points in the given list from the pending points list.
	 *
	 * @param list the list of points to remove
	 */
	public void removePoints(List<WorldPoint> list) {
		list.forEach((point) -> {
			if (toBoolean(pendingPoints.contains(point) ? 1 : 0)) {
				pendingPoints.remove(point);

			}

		});
	}

	/**
	 * Sets the counter value to the specified counter.
	 *
	 * @param counterValue the counter value to set
	 */
	public void setCounter(int counterValue) {
		counter = counterValue;
	}

	/**
	 * Removes all points from the pending points list.
	 */
	public void clearPoints() {
		pendingPoints.clear();
	}

	/**
	 * Sets the banking flag to the specified value.
	 *
	 * @param isBanking a boolean indicating if the user is currently banking
	 */
	public void setBanking(boolean isBanking) {
		banking = isBanking;
	}

	/**
	 * Sets the paused flag to the specified value.
	 *
	 * @param isPaused a boolean indicating if the plugin is paused
	 */
	public void setPaused(boolean isPaused) {
		paused = isPaused;
	}

	/**
	 * Sets the pending points list to the world points of the given areas.
	 *
	 * @param list the list of areas to set the pending points list to
	 */
	public void setAreas(List<WorldArea> list) {
		pendingPoints.clear();
		Iterator<WorldArea> iterator = list.iterator();

		while (toBoolean(iterator.hasNext() ? 1 : 0)) {
			WorldArea area = iterator.next();
			pendingPoints.addAll(area.toWorldPointList());

		}

	}

	/**
	 * Returns the set of active prayers.
	 *
	 */
	public HashSet<Prayer> getActivePrayers() {
		return activePrayers;
	}

	/**
	 * Adds the given points to the pending points list.
	 */
	public void addPoints(List<WorldPoint> list) {
		pendingPoints.addAll(list);

	}

	/**
	 * Returns the AxeTracker instance associated with this SquirePellaza
	 * instance.
	 *
	 * @return the AxeTracker instance associated with this SquirePellaza
	 * instance
	 */
	public AxeTracker getAxeTracker() {
		return axeTracker;
	}

	private static void initIntConstants() {
		intConstants = new int[21];
		intConstants[0] = " ".length();
		intConstants[1] = (0x2c ^ 0x2a) & ~(0x6a ^ 0x6c);
		intConstants[2] = 0xb7 ^ 0xa3;
		intConstants[3] = "  ".length();
		intConstants[4] = "   ".length();
		intConstants[5] = 0x31 ^ 0x11 ^ (0x3c ^ 0x18);
		intConstants[6] = 0x2c ^ 0x2a ^ "   ".length();
		intConstants[7] = 0xad ^ 0xab;
		intConstants[8] = 66 + 89 - 3 + 1 ^ 116 + 9 - 92 + 125;
		intConstants[9] = 69 + 133 - 148 + 110 ^ 168 + 136 - 240 + 108;
		intConstants[10] = 0x28 ^ 0x21;
		intConstants[11] = 0x37 ^ 0x3d;
		intConstants[12] = 0x27 ^ 0x2c;
		intConstants[13] = 0x4a ^ 0x46;
		intConstants[14] = 0x73 ^ 0x7e;
		intConstants[15] = 0x78 ^ 0x76;
		intConstants[16] = 135 + 134 - 158 + 31 ^ 116 + 55 - 99 + 57;
		intConstants[17] = 0x14 ^ 4;
		intConstants[18] = 0x78 ^ 0x5d ^ (0x3f ^ 0xb);
		intConstants[19] = 9 + 43 - -46 + 30 ^ 10 + 55 - 18 + 99;
		intConstants[20] = 0xb2 ^ 0xa1 ^ (0x54 ^ 0x70) & ~(0xe4 ^ 0xc0);
	}

	private static void initStringTable() {
		stringTable = new String[intConstants[0]];
		stringTable[intConstants[1]] = decryptString(
			"",
			"");
	}

	private static String[] stringTable;

	private static int[] intConstants;

	/**
	 * Pauses the plugin and resets the axe tracker when a chat message
	 * contains the stored text.
	 */
	@Subscribe
	public void onChatMessage(ChatMessage event) {
		if (toBoolean(
			event.getMessage().contains(stringTable[intConstants[1]]) ?
			1 :
			0)) {
			setPaused(intConstants[0] != 0);
			axeTracker.reset();
		}

	}

	/**
	 * Sets the active flag to the specified value.
	 *
	 * @param isActive a boolean indicating if the plugin is active
	 */
	public void setActive(boolean isActive) {
		active = isActive;
	}

	protected void onStop() {
		eventBus.unregister(axeTracker);
		eventBus.unregister(playerState);
		overlayManager.remove(overlayBox);

		overlayManager.remove(overlay);

	}

	/**
	 * Returns the PlayerState instance associated with this SquirePellaza
	 * instance.
	 *
	 * @return the PlayerState instance associated with this SquirePellaza
	 * instance
	 */
	public PlayerState getPlayerState() {
		return playerState;
	}

	/**
	 * Returns whether the player is currently banking.
	 *
	 * @return true if the player is currently banking, false otherwise
	 */
	public boolean isBanking() {
		return banking;
	}

	/**
	 * Sets the inFight flag to the specified value.
	 *
	 * @param isInFight a boolean indicating if the player is in a fight
	 */
	public void setInFight(boolean isInFight) {
		inFight = isInFight;
	}

	/**
	 * Returns whether the plugin is currently active.
	 *
	 * @return true if the plugin is currently active, false otherwise
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * Returns the tasks to be executed.
	 *
	 * @return an array of task classes
	 */
	protected Class<?>[] tasks() {
		Class[] classes = new Class[intConstants[2]];
		classes[intConstants[1]] = WalkToBankTask.class;
		classes[intConstants[0]] = PathToBossTask.class;
		classes[intConstants[3]] = WithdrawItemsTask.class;
		classes[intConstants[4]] = PathToBossTask.class;
		classes[intConstants[5]] = SpecGearHandler.class;
		classes[intConstants[6]] = ClickSporesTask.class;
		classes[intConstants[7]] = DodgeAxeTask.class;
		classes[intConstants[8]] = AttackBossTask.class;
		classes[intConstants[9]] = ThrallTask.class;
		classes[intConstants[10]] = PrayerFlickingTask.class;
		classes[intConstants[11]] = StartFightTask.class;
		classes[intConstants[12]] = EatFoodTask.class;
		classes[intConstants[13]] = LootingTask.class;
		classes[intConstants[14]] = StaminaTask.class;
		classes[intConstants[15]] = DrinkBoostTask.class;
		classes[intConstants[16]] = DrinkPrayerTask.class;
		classes[intConstants[17]] = DeathTask.class;

		classes[intConstants[18]] = GrabDeathItemsTask.class;
		classes[intConstants[19]] = GrabFairyRingItemTask.class;
		classes[intConstants[20]] = WalkToPellazaTask.class;
		return classes;
	}

	/**
	 * Called when the configuration is changed.
	 *
	 * @param event an instance of ConfigChanged
	 */
	@Subscribe
	public void onConfigChanged(ConfigChanged event) {

	}

	/**
	 * Adds the world points of the given area to the pending points list.
	 *
	 * @param area the area to add
	 */
	public void addArea(WorldArea area) {
		pendingPoints.addAll(area.toWorldPointList());

	}

	/**
	 * Returns the current value of the counter.
	 *
	 * @return the current value of the counter
	 */
	public int getCounter() {
		return counter;
	}

	/**
	 * Returns whether the plugin is currently paused.
	 *
	 * @return true if the plugin is currently paused, false otherwise
	 */
	public boolean isPaused() {
		return paused;
	}

	private static boolean isLessThan(int left, int right) {
		return left < right;
	}

	/**
	 * Decodes Base64 data and XORs it with the repeating key.
	 */
	private static String decryptString(String data, String key) {
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] charArray = key.toCharArray();
		int keyLength = intConstants[1];
		char[] dataChars = data.toCharArray();
		int dataLength = dataChars.length;
		int index = intConstants[1];

		while (isLessThan(index, dataLength)) {
			char curr = dataChars[index];
			sb.append((char) (curr ^ charArray[keyLength % charArray.length]));
			keyLength++;
			index++;

		}
		return String.valueOf(sb);
	}

}
