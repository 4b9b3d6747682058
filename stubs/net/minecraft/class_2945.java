// Stand-in for Minecraft's DataTracker (class_2945): values per key; a change calls the owner's method_5674.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class class_2945 {
    private static int nextId;
    private final class_1297 owner;
    private final Map<class_2940<?>, Object> values;

    private class_2945(class_1297 owner, Map<class_2940<?>, Object> values) {
        this.owner = owner;
        this.values = values;
    }

    public static <T> class_2940<T> method_12791(Class<? extends class_9221> owner, class_2941<T> handler) {
        // Ids come from one counter shared by all classes; Minecraft numbers tracked data per
        // entity class hierarchy.
        return new class_2940<>(nextId++);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!values.containsKey(key)) {
            throw new IllegalArgumentException("Data " + key.id() + " not defined for " + owner.getClass().getName());
        }
        return (T) values.get(key);
    }

    public <T> void method_12778(class_2940<T> key, T value) {
        Object old = method_12789(key);
        if (!Objects.equals(old, value)) {
            values.put(key, value);
            owner.method_5674(key);
            // Mirrors the change into the client level at once; Minecraft sends changed data later
            // in a packet.
            class_638 client = class_310.method_1551().level();
            if (client != null) {
                client.setCopyData(owner, key, value);
            }
        }
    }

    /** Host: every value set on another tracker, as the entity data packet after a spawn does. */
    @SuppressWarnings("unchecked")
    void copyTo(class_2945 other) {
        values.forEach((key, value) -> other.method_12778((class_2940<Object>) key, value));
    }

    public static class class_9222 {
        private final class_1297 owner;
        private final Map<class_2940<?>, Object> values = new HashMap<>();

        public class_9222(class_1297 owner) {
            this.owner = owner;
        }

        public <T> class_9222 method_56912(class_2940<T> key, T value) {
            values.put(key, value);
            return this;
        }

        public class_2945 build() {
            return new class_2945(owner, values);
        }
    }
}
