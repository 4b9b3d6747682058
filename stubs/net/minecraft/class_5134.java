// Stand-in for Minecraft's EntityAttributes (class_5134): the attributes this mod reads or sets.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23716 = of("generic.max_health", 20.0);
    public static final class_6880<class_1320> field_23719 = of("generic.movement_speed", 0.7);
    public static final class_6880<class_1320> field_23717 = of("generic.follow_range", 32.0);
    public static final class_6880<class_1320> field_23718 = of("generic.knockback_resistance", 0.0);
    public static final class_6880<class_1320> field_23721 = of("generic.attack_damage", 2.0);
    public static final class_6880<class_1320> field_23725 = of("generic.armor_toughness", 0.0);
    /** Host: attack speed, set by swords. */
    public static final class_6880<class_1320> GENERIC_ATTACK_SPEED = of("generic.attack_speed", 4.0);

    private class_5134() {
    }

    /**
     * Keeps only a default, without the minimum and maximum that Minecraft's attributes clamp
     * values to.
     */
    private static class_6880<class_1320> of(String path, double defaultValue) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        return new class_6880.class_6883<>(id, new class_1320(id, defaultValue));
    }
}
