/*
 * Stand-in for the task framework's SquirePlugin: a plug-in made of tasks. Its task manager exists from
 * the plug-in's construction; startUp fills it with tasks() and calls onStart, shutDown calls onStop, and
 * each GameTick runs the manager.
 */
package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin {
    @Getter
    private final TaskManager manager = new TaskManager();

    @Getter
    @Setter
    private boolean paintDisabled;

    @Getter
    private Instant started;

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    protected void startUp() {
        started = Instant.now();
        manager.setTasks(injector, tasks());
        onStart();
    }

    @Override
    protected void shutDown() {
        onStop();
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        manager.run();
    }
}
