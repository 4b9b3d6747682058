// Stand-in for Minecraft's PersistentStateManager (class_26): loaded saved data over a storage map.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_26 {
    private static final class_7225.class_7874 LOOKUP = new class_7225.class_7874() {
    };
    private final Map<String, class_2487> storage;
    private final Map<String, class_18> loaded = new LinkedHashMap<>();

    public class_26(Map<String, class_2487> storage) {
        this.storage = storage;
    }

    /** The loaded state; else the stored one, loaded through the type; else a new one. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        class_18 state = loaded.get(id);
        if (state == null) {
            class_2487 saved = storage.get(id);
            state = saved != null ? type.deserializer().apply(saved.copy(), LOOKUP) : type.constructor().get();
            loaded.put(id, state);
        }
        return (T) state;
    }

    /** Writes every loaded state into the storage. */
    public void save() {
        for (Map.Entry<String, class_18> e : loaded.entrySet()) {
            storage.put(e.getKey(), e.getValue().method_75(new class_2487(), LOOKUP));
        }
    }

    /** Forgets the loaded states, so that the next get reads the storage again. */
    public void reload() {
        loaded.clear();
    }
}
