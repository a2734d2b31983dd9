/*
 * Stand-in for Unethicalite's Dialog: the scene's dialog options (a dialog is open while it offers some);
 * the option chosen is appended to the scene's action log.
 */
package net.unethicalite.api.widgets;

import java.util.List;

import net.unethicalite.client.Static;

public class Dialog {
    public static boolean isOpen() {
        return isViewingOptions();
    }

    public static boolean isViewingOptions() {
        return !Static.getClient().getDialogOptions().isEmpty();
    }

    public static boolean chooseOption(String option) {
        if (!Static.getClient().getDialogOptions().contains(option)) {
            return false;
        }
        Static.getClient().act("choose", option);
        return true;
    }

    /** Chooses the option at the index, counted from 1 */
    public static boolean chooseOption(int index) {
        List<String> options = Static.getClient().getDialogOptions();
        return index >= 1 && index <= options.size() && chooseOption(options.get(index - 1));
    }
}
