/*
 * Stand-in for RuneLite's Client: not the game client, but the scene that an example or a test sets, from
 * which every stand-in answer is computed, and the log of the actions the plug-in takes.
 */
package net.runelite.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.vars.AccountType;
import net.runelite.api.widgets.Widget;

@Getter
@Setter
public class Client {
    private Player localPlayer;
    private boolean inInstancedRegion;
    private int tickCount;
    private int[] mapRegions = new int[0];
    private final List<NPC> npcs = new ArrayList<>();
    private final List<TileObject> objects = new ArrayList<>();
    private final List<TileItem> groundItems = new ArrayList<>();
    private final List<Projectile> projectiles = new ArrayList<>();
    private final Map<Integer, Widget> widgets = new HashMap<>();
    private final Map<Integer, Integer> varbits = new HashMap<>();
    private final Map<Integer, EnumComposition> enums = new HashMap<>();
    private final List<Item> inventory = new ArrayList<>();
    private final List<Item> bank = new ArrayList<>();
    private final List<Item> equipment = new ArrayList<>();
    /** Saved equipment setups and bank loadouts, by the name that a Selection holds */
    private final Map<String, Object> saved = new HashMap<>();
    private final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
    private final List<String> dialogOptions = new ArrayList<>();
    private AccountType accountType = AccountType.NORMAL;
    private int health = 99;
    private int prayerPoints = 99;
    private int specialAttackEnergy = 100;
    private boolean specialAttackActivated;
    private int runEnergy = 100;
    private boolean staminaBoosted;
    private int realStrength = 99;
    private int boostedStrength = 99;
    private boolean bankOpen;
    private final List<String> actions = new ArrayList<>();

    public int getVarbitValue(int varbit) {
        return varbits.getOrDefault(varbit, 0);
    }

    public Widget getWidget(int id) {
        return widgets.get(id);
    }

    public EnumComposition getEnum(int id) {
        return enums.get(id);
    }

    /** West edge of the 104 by 104 tiles loaded around the local player */
    public int getBaseX() {
        // Derived here from the player's tile on each call, e.g. x 3222 gives 3168. RuneLite keeps
        // the loaded scene's base.
        return (localPlayer.getWorldLocation().getX() >> 3 << 3) - 48;
    }

    /** South edge of the 104 by 104 tiles loaded around the local player */
    public int getBaseY() {
        return (localPlayer.getWorldLocation().getY() >> 3 << 3) - 48;
    }

    /** Appends an action, its words joined by spaces, to the action log */
    public void act(Object... words) {
        actions.add(Arrays.stream(words).map(String::valueOf).collect(Collectors.joining(" ")));
    }
}
