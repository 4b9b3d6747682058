// Stand-in for Minecraft's EntityNavigation (class_1408): moves the mob straight toward its target.
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_243 target;
    private double speed;

    public class_1408(class_1308 mob) {
        this.mob = mob;
    }

    public boolean method_6335(class_1297 entity, double speed) {
        return method_6337(entity.method_23317(), entity.method_23318(), entity.method_23321(), speed);
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        this.target = new class_243(x, y, z);
        this.speed = speed;
        // Always true: no path is searched, whereas Minecraft returns false when none is found.
        return true;
    }

    public void method_6340() {
        target = null;
    }

    public void tick() {
        if (target == null) {
            return;
        }
        class_243 offset = target.method_1020(mob.method_19538());
        double step = speed * mob.method_45325(class_5134.field_23719);
        if (offset.method_1033() <= Math.max(step, 1.0)) {
            target = null;
            return;
        }
        mob.method_33574(mob.method_19538().method_1019(offset.method_1029().method_1021(step)));
    }
}
