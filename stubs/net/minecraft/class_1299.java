// Stand-in for Minecraft's EntityType (class_1299): factory, size and default attributes of a kind of entity.
package net.minecraft;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1639> field_6076 = vanilla("wither_skeleton", class_1639::new, 0.7f, 2.4f, class_1588.method_26918());
    public static final class_1299<class_1545> field_6099 = vanilla("blaze", class_1545::new, 0.6f, 1.8f, class_1588.method_26918());
    public static final class_1299<class_1528> field_6119 = vanilla("wither", class_1528::new, 0.9f, 3.5f,
            class_1588.method_26918().method_26868(class_5134.field_23716, 300.0));
    public static final class_1299<class_1642> field_6051 = vanilla("zombie", class_1642::new, 0.6f, 1.95f,
            class_1588.method_26918().method_26868(class_5134.field_23721, 3.0));
    public static final class_1299<class_1430> field_6085 = vanilla("cow", class_1430::new, 0.9f, 1.4f,
            class_1308.method_26828().method_26868(class_5134.field_23716, 10.0));
    public static final class_1299<class_1646> VILLAGER = vanilla("villager", class_1646::new, 0.6f, 1.95f, class_1308.method_26828());
    public static final class_1299<class_1534> PAINTING = vanilla("painting", class_1534::new, 0.5f, 0.5f, new class_5132.class_5133());
    public static final class_1299<class_1542> ITEM = vanilla("item", null, 0.25f, 0.25f, new class_5132.class_5133());
    public static final class_1299<class_1657> PLAYER = vanilla("player", null, 0.6f, 1.8f,
            new class_5132.class_5133().method_26868(class_5134.field_23716, 20.0)
                    .method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1));

    private final class_4049<T> factory;
    private final float width;
    private final float height;
    private final String name;
    private final class_5132 builtIn;

    private class_1299(class_4049<T> factory, float width, float height, String name, class_5132 builtIn) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.name = name;
        this.builtIn = builtIn;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String name, class_4049<T> factory, float w, float h, class_5132.class_5133 attributes) {
        class_1299<T> type = new class_1299<>(factory, w, h, name, attributes.build());
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", name), type);
    }

    public T create(class_1937 world) {
        // The item and player types have a null factory here, so this throws a
        // NullPointerException for them; in Minecraft the item type has a factory.
        return factory.create(this, world);
    }

    /** Host: whether create works (players and item entities are made otherwise). */
    public boolean creatable() {
        return factory != null;
    }

    public class_5132 defaultAttributes() {
        class_5132 registered = FabricDefaultAttributeRegistry.get(this);
        return registered != null ? registered : builtIn != null ? builtIn : new class_5132.class_5133().build();
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6f;
        private float height = 1.8f;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            // The spawn group is ignored here, whereas Minecraft's builder keeps it on the type it
            // builds.
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1300<T> method_27299(int range) {
            // The range is dropped here; Minecraft's builder stores it as the type's tracking
            // range.
            return this;
        }

        public class_1299<T> method_5905(String id) {
            return new class_1299<>(factory, width, height, id, null);
        }
    }
}
