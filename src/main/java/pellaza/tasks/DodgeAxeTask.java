/*
 * Moves the player to one of two side tiles when a tracked axe hit is due on the current game
 * tick, and otherwise walks back to the anchor tile. Hits come from the shared AxeTracker list:
 * expired ones are pruned first, and then only the head entry is compared with the tick.
 * wasInSafeSpot carries the due hit's flag from one call to the next and decides whether the
 * return to the anchor can wait.
 */
package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import net.runelite.api.Client;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Dodging Axe", priority = 5000, blocking = true)
public class DodgeAxeTask extends PellazaBaseTask {
    private static int[] CONSTANTS;

    static {
        initConstants3();
    }

    /**
     * Starts false, since CONSTANTS[0] is zero.
     */
    private boolean wasInSafeSpot = CONSTANTS[0] != 0;

    @Inject
    protected DodgeAxeTask(
            SquirePellaza pellaza,
            SquirePellazaConfig pellazaConfig,
            AxeTracker axeTracker,
            PlayerState playerState,
            Client client
    ) {
        super(pellaza, pellazaConfig, axeTracker, playerState, client);
    }

    private static boolean isLessThan(int i, int i2) {
        return i < i2;
    }

    private static void initConstants3() {
        CONSTANTS = new int[]{(0xf3 ^ 0xb3) & ~(0x41 ^ 1), " ".length(), "  ".length()};
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    @Override
    public boolean execute() {
        final int gameTick = Static.getClient().getTickCount();
        // Drop hits whose expiry tick has already passed
        this.axeTracker.getScheduledHits().removeIf(scheduledHit -> {
           int n;
           if (isLessThan(scheduledHit.getExpiry(), gameTick)) {
               n = CONSTANTS[1];
               "".length();
               if (((0x70 ^ 0x50) & ~(0x6b ^ 0x4b)) != 0) return ((0x63 ^ 0x39) & ~(0xd0 ^ 0x8a) & 1) != 0;
           } else {
               n = CONSTANTS[0];
           }
            return (n & 1) != 0;
        });
        "".length();
        // Move to the side given by the hit that is due this tick
        if (isPositive(this.axeTracker.getScheduledHits().size()) && isEqual(this.axeTracker.getScheduledHits().get(CONSTANTS[0]).dueTick, gameTick)) {
            ScheduledHit dueHit = this.axeTracker.getScheduledHits().get(CONSTANTS[0]);
            this.wasInSafeSpot = dueHit.inSafeSpot;
            // Side 0 goes to adjustedTile and side 1 goes to offsetTile. Any other side sets no
            // destination, but the hit is still removed and true is returned.
            if (isZero(dueHit.side)) Movement.setDestination(this.adjustedTile);
            if (isEqual(dueHit.side, CONSTANTS[1])) Movement.setDestination(this.offsetTile);
            this.axeTracker.getScheduledHits().remove(CONSTANTS[0]);
            "".length();
            return CONSTANTS[1] != 0;
        }
        // Standing on the anchor resets the flag and returns false, so no move is made this tick.
        if (isNonZero(this.localPlayer.getWorldLocation().equals(this.anchorTile) ? 1 : 0)) {
            this.wasInSafeSpot = (CONSTANTS[0] != 0);
            return (CONSTANTS[0] != 0);
        }
        // Waits while the last due hit was not flagged safe and the player state counter is below
        // 2. For example, a counter of 1 leaves the player in place.
        if (isZero(this.wasInSafeSpot ? 1 : 0) && isLessThan(this.playerState.getCounter(), CONSTANTS[2])) return (CONSTANTS[0] != 0);
        Movement.setDestination(this.anchorTile);
        return (CONSTANTS[1] != 0);
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isEqual(int i, int i2) {
        return i == i2;
    }
}
