package gg.normetro.pellaza;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.lang.reflect.Field;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.unethicalite.client.Static;

/**
 * The host as a test sets it up: the scene, the host's injector, and Squire Pellaza loaded through the
 * PluginManager.
 */
public class Host {
    public final Client client = new Client();
    public final Player player;
    public final Injector injector = Guice.createInjector(binder -> {
        binder.bind(Client.class).toInstance(client);
        binder.requestStaticInjection(Static.class);
    });
    public final EventBus eventBus = injector.getInstance(EventBus.class);
    public SquirePellaza plugin;

    public Host(WorldPoint tile) {
        player = new Player("Squire", tile);
        client.setLocalPlayer(player);
    }

    public void config(String key, Object value) {
        injector.getInstance(ConfigManager.class).setConfiguration("squirepellaza", key, value);
    }

    public SquirePellaza start() throws Exception {
        plugin = injector.getInstance(PluginManager.class).startPlugin(SquirePellaza.class);
        return plugin;
    }

    /** The instance of the type that the plug-in's injector gives, a task as its task manager creates it */
    public <T> T get(Class<T> type) {
        return plugin.getInjector().getInstance(type);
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
}
