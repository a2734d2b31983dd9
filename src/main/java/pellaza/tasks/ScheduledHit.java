package pellaza.tasks;

import lombok.AllArgsConstructor;

/**
 * An axe hit that AxeTracker scheduled
 */
@AllArgsConstructor
public class ScheduledHit {
    /**
     * The tick on which the hit lands
     */
    final int dueTick;

    /**
     * The side to dodge to: 0 north-east, 1 south-east of the anchor tile
     */
    final int side;

    /**
     * Whether the hit leaves the anchor tile safe
     */
    final boolean inSafeSpot;

    public int getExpiry() {
        return dueTick;
    }
}
