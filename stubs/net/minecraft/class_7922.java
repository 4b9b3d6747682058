// Stand-in for Minecraft's DefaultedRegistry (class_7922): the concrete registry, a map from id to entry.
package net.minecraft;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_7922<T> implements class_2378<T> {
    private final class_2960 id;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    public class_7922(class_2960 id) {
        this.id = id;
    }

    @Override
    public synchronized class_6880.class_6883<T> add(class_2960 entryId, T value) {
        if (byId.containsKey(entryId)) {
            throw new IllegalStateException("Duplicate id " + entryId + " in registry " + id);
        }
        if (byValue.containsKey(value)) {
            throw new IllegalStateException("Value registered twice in registry " + id + ": " + entryId);
        }
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(entryId, value);
        byId.put(entryId, entry);
        byValue.put(value, entry);
        return entry;
    }

    public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> entry = byValue.get(value);
        if (entry == null) {
            throw new IllegalArgumentException("Not registered in " + id + ": " + value);
        }
        return entry;
    }

    /**
     * A missing id gives null here, where Minecraft's defaulted registry gives its default entry.
     */
    public T get(class_2960 entryId) {
        class_6880.class_6883<T> entry = byId.get(entryId);
        return entry == null ? null : entry.comp_349();
    }

    /**
     * An unregistered value gives null here, where Minecraft's defaulted registry gives its
     * default id.
     */
    public class_2960 getId(T value) {
        class_6880.class_6883<T> entry = byValue.get(value);
        return entry == null ? null : entry.id();
    }

    @Override
    public Set<class_2960> ids() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    @Override
    public String toString() {
        return "Registry[" + id + "]";
    }
}
