/*
 * Stand-in for RuneLite's Plugin: a Guice module (its @Provides methods bind in the plug-in's injector),
 * started and stopped by the PluginManager.
 */
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;

public abstract class Plugin implements Module {
    protected Injector injector;

    public Injector getInjector() {
        return injector;
    }

    @Override
    public void configure(Binder binder) {
    }

    protected void startUp() throws Exception {
    }

    protected void shutDown() throws Exception {
    }
}
