// Stand-in for Minecraft's DamageSources (class_8109): the damage sources this mod and the host use.
package net.minecraft;

import java.util.Set;

public class class_8109 {
    private static final class_8110 OUT_OF_WORLD = type("out_of_world");
    private static final class_8110 FALL = new class_8110(class_2960.method_60655("minecraft", "fall"), Set.of(class_8103.field_42250));
    private static final class_8110 DROWN = type("drown");
    private static final class_8110 PLAYER = type("player_attack");

    public class_8109() {
    }

    private static class_8110 type(String path) {
        return new class_8110(class_2960.method_60655("minecraft", path), Set.of());
    }

    public class_1282 method_48829() {
        return new class_1282(OUT_OF_WORLD);
    }

    public class_1282 method_48827() {
        return new class_1282(FALL);
    }

    public class_1282 method_48824() {
        return new class_1282(DROWN);
    }

    /** Host: an attack by a player. */
    public class_1282 player(class_1657 attacker) {
        return new class_1282(PLAYER);
    }
}
