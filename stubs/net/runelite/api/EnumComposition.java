/*
 * Stand-in for RuneLite's EnumComposition: a client enum of the scene, int keys to int values.
 */
package net.runelite.api;

import java.util.Map;

import lombok.Value;

@Value
public class EnumComposition {
    Map<Integer, Integer> values;

    public int[] getKeys() {
        return values.keySet().stream().mapToInt(Integer::intValue).toArray();
    }

    public int getIntValue(int key) {
        // A missing key gives -1 here. RuneLite gives the enum's own default.
        return values.getOrDefault(key, -1);
    }
}
