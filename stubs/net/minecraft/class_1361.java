// Stand-in for Minecraft's LookAtEntityGoal (class_1361): looks at the closest entity of a class in range.
package net.minecraft;

public class class_1361 extends class_1352 {
    private final class_1308 mob;
    private final Class<? extends class_1309> targetType;
    private final float range;
    private class_1297 target;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this.mob = mob;
        this.targetType = targetType;
        this.range = range;
        method_6265(java.util.EnumSet.of(class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // Starts whenever a target is in range; Minecraft's also needs a small random chance.
        target = null;
        double best = range * range;
        for (class_1297 e : mob.method_37908().method_18467(targetType, mob.method_5829().method_1014(range))) {
            if (e != mob && mob.method_5858(e) <= best) {
                best = mob.method_5858(e);
                target = e;
            }
        }
        return target != null;
    }

    @Override
    public void method_6268() {
        mob.method_5988().method_6226(target, 10.0f, 10.0f);
    }
}
