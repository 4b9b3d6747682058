// Stand-in for Minecraft's NbtCompound (class_2487): a map of named values with the typed getters and setters used.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public class_2487() {
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    /** The int under the key; 0 when absent or not a number (a boolean reads as 1 or 0). */
    public int method_10550(String key) {
        Object v = values.get(key);
        if (v instanceof Number n) {
            return n.intValue();
        }
        if (v instanceof Boolean b) {
            return b ? 1 : 0;
        }
        return 0;
    }

    public void method_10556(String key, boolean value) {
        values.put(key, value);
    }

    public boolean method_10577(String key) {
        Object v = values.get(key);
        if (v instanceof Boolean b) {
            return b;
        }
        return v instanceof Number n && n.intValue() != 0;
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    /** The compound under the key; a new empty one when absent. */
    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** Puts an element and returns the element it replaced, if any. */
    public class_2520 method_10566(String key, class_2520 element) {
        Object old = values.put(key, element);
        return old instanceof class_2520 e ? e : null;
    }

    public void method_25927(String key, UUID uuid) {
        values.put(key, uuid);
    }

    public boolean method_25928(String key) {
        return values.get(key) instanceof UUID;
    }

    public UUID method_25926(String key) {
        return values.get(key) instanceof UUID u ? u : null;
    }

    public Set<String> method_10541() {
        return Collections.unmodifiableSet(values.keySet());
    }

    @Override
    public class_2487 copy() {
        class_2487 copy = new class_2487();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            copy.values.put(e.getKey(), v instanceof class_2520 el ? el.copy() : v);
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 other && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
}
