/*
 * Stand-in for Unethicalite's Inventory: queries of the items the scene's player carries (28 at most).
 */
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory {
    public static Item getFirst(Predicate<Item> filter) {
        return Static.getClient().getInventory().stream().filter(filter).findFirst().orElse(null);
    }

    public static Item getFirst(String... names) {
        return getFirst(item -> Arrays.asList(names).contains(item.getName()));
    }

    public static int getCount(Predicate<Item> filter) {
        return (int) Static.getClient().getInventory().stream().filter(filter).count();
    }

    public static boolean contains(String... names) {
        return getFirst(names) != null;
    }

    public static boolean contains(int id) {
        return Item.count(Static.getClient().getInventory(), id) > 0;
    }

    public static boolean isFull() {
        return Static.getClient().getInventory().size() >= 28;
    }
}
