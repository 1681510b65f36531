package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's Registry: the id of each registered entry. */
public class class_2378<T> {
    private final Map<T, class_2960> ids = new HashMap<>();

    /** register */
    public static <T> T method_10230(class_2378<T> registry, class_2960 id, T entry) {
        registry.ids.put(entry, id);
        return entry;
    }

    /** getId */
    public class_2960 method_10221(T entry) {
        // An unregistered block gives null here; the game's block registry gives air's id.
        return ids.get(entry);
    }
}
