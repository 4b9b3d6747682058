// Stand-in for Minecraft's StatusEffects (class_1294): the effects this mod applies.
package net.minecraft;

public final class class_1294 {
    public static final class_6880<class_1291> field_38092 = of("darkness");
    public static final class_6880<class_1291> field_5920 = of("wither");
    public static final class_6880<class_1291> field_5919 = of("blindness");
    public static final class_6880<class_1291> field_5909 = of("slowness");
    public static final class_6880<class_1291> field_5916 = of("nausea");
    public static final class_6880<class_1291> field_5901 = of("mining_fatigue");
    public static final class_6880<class_1291> field_5906 = of("slow_falling");
    public static final class_6880<class_1291> field_5912 = of("glowing");
    public static final class_6880<class_1291> field_5903 = of("hunger");
    public static final class_6880<class_1291> field_5902 = of("levitation");

    private class_1294() {
    }

    private static class_6880<class_1291> of(String path) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        // These effects hold only an id; Minecraft's also have a category, a colour and per-tick
        // behaviour.
        return new class_6880.class_6883<>(id, new class_1291(id));
    }
}
