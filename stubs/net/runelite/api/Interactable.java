/*
 * Stand-in for Unethicalite's Interactable: a named thing of the scene with its menu actions. Actions are
 * compared as Java compares them (null included); interact appends the action to the scene's action log.
 */
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import lombok.Getter;

import net.unethicalite.client.Static;

@Getter
public abstract class Interactable {
    private final String name;
    private final List<String> actions;

    protected Interactable(String name, String... actions) {
        this.name = name;
        this.actions = Arrays.asList(actions);
    }

    public boolean hasAction(String... names) {
        return Arrays.stream(names).anyMatch(actions::contains);
    }

    public boolean hasAction(Predicate<String> filter) {
        return actions.stream().anyMatch(filter);
    }

    public void interact(String action) {
        // Only logs here. Unethicalite sends a menu action.
        Static.getClient().act("interact", name, action);
    }
}
