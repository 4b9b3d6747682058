// Stand-in for Minecraft's RegistryEntry (class_6880): a value, and its registry reference.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    /** Reference: a value with the id it is registered under (null for a direct value). */
    class class_6883<T> implements class_6880<T> {
        private final class_2960 id;
        private final T value;

        public class_6883(class_2960 id, T value) {
            this.id = id;
            this.value = value;
        }

        public class_6883(T value) {
            this(null, value);
        }

        @Override
        public T comp_349() {
            return value;
        }

        public class_2960 id() {
            return id;
        }

        @Override
        public String toString() {
            return id != null ? id.toString() : String.valueOf(value);
        }
    }
}
