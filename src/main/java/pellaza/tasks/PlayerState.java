package pellaza.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;

/**
 * Tracks the boss's HP, how long the player stands still and the player's death
 */
@Singleton
public class PlayerState {
    private final AxeTracker axeTracker;

    /**
     * The boss's HP as the HUD shows it
     */
    @Getter
    private int hp;

    /**
     * Game ticks the player has stood on the same tile
     */
    @Getter
    private int counter;

    @Getter
    @Setter
    private boolean died;

    @Getter
    @Setter
    private boolean itemsRecovered;

    private WorldPoint lastTile;

    @Inject
    public PlayerState(AxeTracker axeTracker) {
        this.axeTracker = axeTracker;
    }

    @Subscribe
    public void onGameTick(GameTick e) {
        hp = axeTracker.readVarbit();

        WorldPoint tile = Players.getLocal().getWorldLocation();
        counter = tile.equals(lastTile) ? counter + 1 : 0;
        lastTile = tile;

        if (Combat.getCurrentHealth() == 0) {
            died = true;
            itemsRecovered = false;
        }
    }

    public void reset() {
        hp = 0;
        counter = 0;
        died = false;
        itemsRecovered = false;
        lastTile = null;
    }
}
