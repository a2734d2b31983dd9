package pellaza.tasks;

import java.util.Set;

/**
 * Ids and names of the boss's arena. The ids are not known here: each is a distinct placeholder value.
 */
public final class ObjectIds {
    /**
     * The object whose tile +2,+5 is the arena's reference point
     */
    public static final int ALTAR = 90001;

    /**
     * Objects there while the fight is on
     */
    public static final int FALLBACK_OBJECT = 90002;

    public static final int FALLBACK_OBJECT_ALT = 90003;

    public static final int FIGHT_OBJECT_ID = 90004;

    public static final int SECOND_FIGHT_OBJECT_ID = 90005;

    /**
     * The NPC that spawns for each axe
     */
    public static final int AXE_NPC = 90006;

    /**
     * The boss's ranged attack
     */
    public static final int RANGED_PROJECTILE_ID = 90007;

    /**
     * The names of the drops worth taking
     */
    public static final Set<String> LOOT_ITEM_NAMES = Set.of("Chromium ingot", "Awakener's orb", "Blood quartz",
            "Ultor vestige", "Executioner's axe head");

    private ObjectIds() {
    }
}
