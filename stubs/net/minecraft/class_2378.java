// Stand-in for Minecraft's Registry (class_2378): only the members this mod uses, plus plain lookups.
package net.minecraft;

import java.util.Set;

public interface class_2378<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }

    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T entry) {
        return registry.add(id, entry);
    }

    /** Host: registers a value under an id (an id can be taken once). */
    class_6880.class_6883<T> add(class_2960 id, T value);

    Set<class_2960> ids();
}
