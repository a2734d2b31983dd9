/*
 * Stand-in for RuneLite's PluginManager: creates a plug-in with a child injector of the host's that binds
 * and installs it, starts it and registers it on the EventBus; stopping undoes that.
 */
package net.runelite.client.plugins;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.google.inject.Injector;

import net.runelite.client.eventbus.EventBus;

@Singleton
public class PluginManager {
    @Inject
    private Injector injector;

    @Inject
    private EventBus eventBus;

    public <T extends Plugin> T startPlugin(Class<T> type) throws Exception {
        T plugin = type.getDeclaredConstructor().newInstance();
        plugin.injector = injector.createChildInjector(binder -> {
            binder.bind(type).toInstance(plugin);
            binder.install(plugin);
        });
        plugin.startUp();
        eventBus.register(plugin);
        return plugin;
    }

    public void stopPlugin(Plugin plugin) throws Exception {
        eventBus.unregister(plugin);
        plugin.shutDown();
    }
}
