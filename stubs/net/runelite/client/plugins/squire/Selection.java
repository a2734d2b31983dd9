/*
 * Stand-in for Squire's Selection setting: the name of a saved equipment setup or bank loadout, looked up
 * among the scene's saved ones.
 */
package net.runelite.client.plugins.squire;

import lombok.Value;

import net.unethicalite.client.Static;

@Value
public class Selection {
    String selected;

    /** The saved setup or loadout of the selected name and of the type, or null */
    public <T> T selected(Class<T> type) {
        Object saved = Static.getClient().getSaved().get(selected);
        return type.isInstance(saved) ? type.cast(saved) : null;
    }
}
