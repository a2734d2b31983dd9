package gg.normetro.pellaza;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.plugins.squire.Selection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.client.Static;

import pellaza.tasks.ObjectIds;
import pellaza.tasks.PellazaBaseTask;

/**
 * The host as a test sets it up: the scene, the host's injector, and Squire Pellaza loaded through the
 * PluginManager.
 */
public class Host {
    /** A tile in the default bank */
    public static final WorldPoint BANK = new WorldPoint(3164, 3489, 0);
    /** The arena's anchor tile, 5 west of the anchor object's tile +2,+5 */
    public static final WorldPoint ANCHOR = new WorldPoint(2002, 3005, 0);

    public final Client client = new Client();
    public final List<String> actions = client.getActions();
    public final Player player;
    public final Injector injector = Guice.createInjector(binder -> {
        binder.bind(Client.class).toInstance(client);
        binder.requestStaticInjection(Static.class);
    });
    public final EventBus eventBus = injector.getInstance(EventBus.class);
    public SquirePellaza plugin;
    public NPC boss;

    public Host(WorldPoint tile) {
        player = new Player("Squire", tile);
        client.setLocalPlayer(player);
    }

    public void config(String key, Object value) {
        injector.getInstance(ConfigManager.class).setConfiguration("squirepellaza", key, value);
    }

    /** Saves the loadout "Pellaza", a whip worn in the setup "Melee" and the items carried, and selects it */
    public void loadout(Integer... carried) {
        client.getSaved().put("Pellaza", new BankLoadout(
                new EquipmentSetup("Melee", Map.of(EquipmentInventorySlot.WEAPON, 4151)), List.of(carried)));
        config("bankLoadout", new Selection("Pellaza"));
    }

    public Host start() throws Exception {
        plugin = injector.getInstance(PluginManager.class).startPlugin(SquirePellaza.class);
        return this;
    }

    /** The player on the anchor tile of the arena, in an instance, the boss (named as the fight tasks look for it) east of it */
    public Host arena() throws Exception {
        client.setInInstancedRegion(true);
        client.getObjects().add(new TileObject(ObjectIds.ALTAR, "Altar", ANCHOR.dx(3).dy(-5)));
        boss = new NPC(1, hidden(PellazaBaseTask.class, "strings", 0), 1, ANCHOR.dx(1));
        client.getNpcs().add(boss);
        player.setWorldLocation(ANCHOR);
        return this;
    }

    /** The fight is on: one of the fallback objects is there */
    public void fightOn() {
        client.getObjects().add(new TileObject(ObjectIds.FALLBACK_OBJECT, "Fallback", ANCHOR.dy(3)));
    }

    public Item carry(int id, String name, String... actions) {
        Item item = new Item(id, name, actions);
        client.getInventory().add(item);
        return item;
    }

    /** The plug-in's task of the type, as its task manager holds it */
    public <T extends Task> T task(Class<T> type) {
        return type.cast(plugin.getManager().getTasks().stream().filter(type::isInstance).findFirst().orElseThrow());
    }

    public boolean run(Class<? extends Task> type) {
        return task(type).run();
    }

    public void tick() {
        client.setTickCount(client.getTickCount() + 1);
        eventBus.post(new GameTick());
    }

    public void chat(ChatMessageType type, String message) {
        eventBus.post(new ChatMessage(type, message));
    }

    /** An entry of a class's own string table, as it decoded at run time */
    public static String hidden(Class<?> type, String table, int index) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(table);
        field.setAccessible(true);
        return ((String[]) field.get(null))[index];
    }

    public static String interact(String name, String action) {
        return "interact " + name + " " + action;
    }
}
