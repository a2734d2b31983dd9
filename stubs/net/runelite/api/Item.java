/*
 * Stand-in for RuneLite's Item: an item carried, worn or banked in the scene.
 */
package net.runelite.api;

import java.util.List;

import lombok.Getter;

@Getter
public class Item extends Interactable {
    private final int id;

    public Item(int id, String name, String... actions) {
        super(name, actions);
        this.id = id;
    }

    /** How many of the items have the id */
    public static long count(List<Item> items, int id) {
        return items.stream().filter(item -> item.id == id).count();
    }
}
