// Stand-in for Minecraft's LookAroundGoal (class_1376): now and then turns the head somewhere random.
package net.minecraft;

import java.util.Random;

public class class_1376 extends class_1352 {
    private final class_1308 mob;
    private final Random random = new Random();
    private int lookTime;

    public class_1376(class_1308 mob) {
        this.mob = mob;
        method_6265(java.util.EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        return random.nextFloat() < 0.02f;
    }

    @Override
    public boolean method_6266() {
        return lookTime >= 0;
    }

    @Override
    public void method_6269() {
        lookTime = 20 + random.nextInt(20);
        // Turns once; Minecraft's goal re-aims the look control every tick.
        mob.method_5847(random.nextFloat() * 360 - 180);
    }

    @Override
    public void method_6268() {
        lookTime--;
    }
}
