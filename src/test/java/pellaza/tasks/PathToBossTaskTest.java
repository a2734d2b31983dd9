/*
 * Checks PathToBossTask in two scenes. Near ENTRANCE it does nothing while banking is on or inside
 * an instance. It reports acting without acting while paused or while the player moves. Otherwise
 * it interacts with the entrance object and then picks a dialog option from its STRINGS. Far away
 * it walks to the tile two south of ENTRANCE. Once varbit 15140 reads 1 it uses its carried item
 * instead. In map region 4661 it walks again.
 */
package pellaza.tasks;

import static gg.normetro.pellaza.Host.hidden;
import static gg.normetro.pellaza.Host.interact;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.pellaza.Host;

import java.util.List;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class PathToBossTaskTest {
    private static final WorldPoint ENTRANCE = new WorldPoint(1117, 3430, 0);

    @Test
    void entersFromTheEntranceAreaUnlessBankingInAnInstanceOrPaused() throws Exception {
        Host host = new Host(ENTRANCE).start();
        String name = hidden(PathToBossTask.class, "STRINGS", 1);
        String action = hidden(PathToBossTask.class, "STRINGS", 2);
        // The entrance object stands two tiles north of ENTRANCE, named and acted on with STRINGS
        // indexes 1 and 2.
        host.client.getObjects().add(new TileObject(49495, name, ENTRANCE.dy(2), action));
        // Before banking is switched off the task does not act.
        assertFalse(host.run(PathToBossTask.class));
        host.plugin.setBanking(false);
        host.client.setInInstancedRegion(true);
        assertFalse(host.run(PathToBossTask.class));
        host.client.setInInstancedRegion(false);
        host.plugin.setPaused(true);
        // While paused, and then while moving, the task returns true yet logs nothing, as the
        // empty action check below confirms.
        assertTrue(host.run(PathToBossTask.class));
        host.plugin.setPaused(false);
        host.player.setMoving(true);
        assertTrue(host.run(PathToBossTask.class));
        assertTrue(host.actions.isEmpty());

        host.player.setMoving(false);
        // Standing still outside an instance, the run interacts with the entrance object.
        assertTrue(host.run(PathToBossTask.class));
        // Once the option named by STRINGS index 0 is offered, the next run chooses it and logs
        // "choose" with that text.
        host.client.getDialogOptions().add(hidden(PathToBossTask.class, "STRINGS", 0));
        assertTrue(host.run(PathToBossTask.class));
        assertEquals(List.of(interact(name, action), "choose " + hidden(PathToBossTask.class, "STRINGS", 0)), host.actions);
    }

    @Test
    void teleportsWithItsItemElseWalksToTheEntrance() throws Exception {
        // The test starts far from ENTRANCE with banking off, carrying the item named by STRINGS
        // index 3 and another named by index 5.
        Host host = new Host(new WorldPoint(3000, 3000, 0)).start();
        host.plugin.setBanking(false);
        String item = hidden(PathToBossTask.class, "STRINGS", 3);
        host.carry(1, hidden(PathToBossTask.class, "STRINGS", 5));
        host.carry(2, item);
        // With varbit 15140 unset (read as 0) the task walks.
        assertTrue(host.run(PathToBossTask.class));
        // With the varbit at 1 it interacts with the item named by STRINGS index 3, using index 4
        // as the action, instead of walking.
        host.client.getVarbits().put(15140, 1);
        assertTrue(host.run(PathToBossTask.class));
        // In map region 4661 it walks again, although the varbit is still 1.
        host.client.setMapRegions(new int[]{4661});
        assertTrue(host.run(PathToBossTask.class));

        // 1117,3428 is ENTRANCE moved two tiles south, logged in WorldPoint's string form.
        String walk = "walk " + new WorldPoint(1117, 3428, 0);
        assertEquals(List.of(walk, interact(item, hidden(PathToBossTask.class, "STRINGS", 4)), walk), host.actions);
    }
}
