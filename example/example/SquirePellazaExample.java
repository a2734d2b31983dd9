package example;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.pellaza.SquirePellaza;

import java.util.List;
import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.plugins.squire.Selection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.client.Static;

/**
 * Does the host's part: loads Squire Pellaza into a scene where the player stands in the configured bank,
 * with a saved loadout it does not carry, and prints what the plug-in does on each game tick.
 */
public class SquirePellazaExample {
    public static void main(String[] args) throws Exception {
        Client client = new Client();
        Injector injector = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.requestStaticInjection(Static.class);
        });

        client.setLocalPlayer(new Player("Squire", new WorldPoint(3164, 3489, 0)));
        client.getBank().add(new Item(4151, "Abyssal whip"));
        client.getBank().add(new Item(385, "Shark"));
        client.getBank().add(new Item(385, "Shark"));
        client.getSaved().put("Pellaza", new BankLoadout(
                new EquipmentSetup("Melee", Map.of(EquipmentInventorySlot.WEAPON, 4151)), List.of(385, 385)));
        injector.getInstance(ConfigManager.class).setConfiguration("squirepellaza", "bankLoadout", new Selection("Pellaza"));

        SquirePellaza plugin = injector.getInstance(PluginManager.class).startPlugin(SquirePellaza.class);
        System.out.println("banking: " + plugin.isBanking());

        EventBus eventBus = injector.getInstance(EventBus.class);
        for (int tick = 1; tick <= 4; tick++) {
            client.setTickCount(tick);
            client.getActions().clear();
            eventBus.post(new GameTick());
            System.out.println("tick " + tick + ": " + plugin.getManager().getCurrentTask() + " " + client.getActions());
        }
        injector.getInstance(PluginManager.class).stopPlugin(plugin);
    }
}
