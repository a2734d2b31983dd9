/*
 * Stand-in for RuneLite's Widget: a widget of the scene, named by its id, shown or hidden.
 */
package net.runelite.api.widgets;

import lombok.Getter;

import net.runelite.api.Interactable;

@Getter
public class Widget extends Interactable {
    private final boolean visible;

    public Widget(int id, boolean visible, String... actions) {
        super(String.valueOf(id), actions);
        this.visible = visible;
    }
}
