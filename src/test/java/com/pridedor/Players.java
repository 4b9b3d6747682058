package com.pridedor;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.class_3222;
import net.minecraft.class_3414;

/** Players for the event tests: each at its own spot, leaving when done; bounded ticking. */
final class Players {
    private Players() {
    }

    static class_3222 at(int permissionLevel, double x, double y, double z) {
        class_3222 p = Host.join(permissionLevel);
        p.method_5814(x, y, z);
        return p;
    }

    static void leave(class_3222 p) {
        Host.server().server().method_3760().method_14571().remove(p);
        p.method_37908().removeEntity(p);
    }

    /** Ticks until done (checked before each tick), at most max ticks; true when done. */
    static boolean tickUntil(int max, BooleanSupplier done) {
        for (int i = 0; i < max; i++) {
            if (done.getAsBoolean()) {
                return true;
            }
            Host.server().tick(1);
        }
        return done.getAsBoolean();
    }

    static long heard(List<String> lines, class_3414 sound) {
        return lines.stream().filter(l -> l.startsWith("sound " + sound.id() + " ")).count();
    }

    static String world(class_3222 p) {
        return p.method_37908().toString();
    }
}
