// Stand-in for Minecraft's RegistryKeys (class_7924): only the keys this mod uses.
package net.minecraft;

/**
 * Holds the registry keys for dimensions, dimension types and configured features.
 */
public final class class_7924 {
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.ofRegistry(class_2960.method_60655("minecraft", "dimension"));
    public static final class_5321<class_2378<class_2874>> field_41241 = class_5321.ofRegistry(class_2960.method_60655("minecraft", "dimension_type"));
    public static final class_5321<class_2378<class_2975<?, ?>>> field_41239 = class_5321.ofRegistry(class_2960.method_60655("minecraft", "worldgen/configured_feature"));

    private class_7924() {
    }
}
