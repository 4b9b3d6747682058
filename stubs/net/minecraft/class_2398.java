// Stand-in for Minecraft's ParticleTypes (class_2398): the particles this mod spawns.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11251 = of("smoke");
    public static final class_2400 field_11237 = of("large_smoke");
    public static final class_2400 field_11214 = of("portal");
    public static final class_2400 field_23114 = of("soul");
    public static final class_2400 field_22246 = of("soul_fire_flame");
    public static final class_2400 field_22248 = of("particle_22248");
    public static final class_2400 field_23956 = of("particle_23956");

    private class_2398() {
    }

    /**
     * Makes the type without registering it, unlike Minecraft, which registers each particle type.
     */
    private static class_2400 of(String path) {
        return new class_2400(class_2960.method_60655("minecraft", path));
    }
}
