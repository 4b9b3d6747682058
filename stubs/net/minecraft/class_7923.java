// Stand-in for Minecraft's Registries (class_7923): the registries this mod registers into.
package net.minecraft;

public final class class_7923 {
    /**
     * All of these start empty, without Minecraft's vanilla entries, so vanilla ids are absent
     * here.
     */
    public static final class_7922<class_2248> field_41175 = new class_7922<>(class_2960.method_60655("minecraft", "block"));
    public static final class_7922<class_1792> field_41178 = new class_7922<>(class_2960.method_60655("minecraft", "item"));
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>(class_2960.method_60655("minecraft", "entity_type"));
    public static final class_7922<class_3414> field_41172 = new class_7922<>(class_2960.method_60655("minecraft", "sound_event"));
    public static final class_7922<class_3031<?>> field_41144 = new class_7922<>(class_2960.method_60655("minecraft", "worldgen/feature"));
    public static final class_7922<class_1741> field_48976 = new class_7922<>(class_2960.method_60655("minecraft", "armor_material"));

    private class_7923() {
    }
}
