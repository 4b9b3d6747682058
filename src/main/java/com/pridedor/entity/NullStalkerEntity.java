/*
 * Stalks players through a goal list and, when vanishOrTeleport is called, either jumps to a
 * random spot around an eligible player or removes itself. Goals are added with priorities 1 to 5,
 * and lower numbers win when goals compete. The vanish-on-gaze goal (2) outranks the stalk goal
 * (3). All three sound hooks return null and the step hook is empty, so the entity makes no sound.
 */
package com.pridedor.entity;

import com.pridedor.entity.ai.NullStalkGoal;
import com.pridedor.entity.ai.VanishWhenLookedAtGoal;
import com.pridedor.entity.ai.VoidCloakCheck;

import java.util.Random;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3414;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class NullStalkerEntity extends class_1588 {

    /**
     * One generator is shared by every instance and drives both the coin flip and the choice of
     * teleport point.
     */
    private static final Random RANDOM = new Random();

    public NullStalkerEntity(class_1299<? extends class_1588> type, class_1937 level) {
        super(type, level);
        this.field_5985 = true;
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 100.0D)
                .method_26868(class_5134.field_23719, 0.32D)
                .method_26868(class_5134.field_23717, 64.0D)
                .method_26868(class_5134.field_23721, 10.0D)
                .method_26868(class_5134.field_23718, 1.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new VanishWhenLookedAtGoal(this));
        this.field_6201.method_6277(3, new NullStalkGoal(this, 1.0D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 64.0F));
        this.field_6201.method_6277(5, new class_1376(this));
    }

    public void vanishOrTeleport() {
        if (this.method_37908().method_8608()) return;

        class_1657 target = null;
        // Takes the first qualifying player in list order, not the nearest, within 64 blocks (4096
        // is 64 squared).
        for (class_1657 p : this.method_37908().method_18456()) {
            if (!p.method_7325() && !p.method_7337() && !VoidCloakCheck.isCloakedFromNull(p) && this.method_5858(p) < 4096.0) {
                target = p;
                break;
            }
        }

        // With a target, the teleport and the removal each have a 50% chance. With no target, it
        // is always removed.
        if (target != null && RANDOM.nextBoolean()) {
            // Teleport to a random position 24-40 blocks away from player
            double angle = RANDOM.nextDouble() * 2 * Math.PI;
            // dist falls in [24, 40). For example, angle π/2 and dist 32 give tx equal to the
            // player's x and tz equal to the player's z plus 32.
            double dist = 24.0D + RANDOM.nextDouble() * 16.0D;
            double tx = target.method_23317() + Math.cos(angle) * dist;
            double tz = target.method_23321() + Math.sin(angle) * dist;
            // Height is copied from the player, not searched for, so the new spot is at the
            // player's level.
            double ty = target.method_23318();
            this.method_5859(tx, ty, tz);
        } else {
            this.method_31472();
        }
    }

    // --- NO AMBIENT SOUNDS ---
    @Override
    protected class_3414 method_5994() { return null; }

    @Override
    protected class_3414 method_6011(class_1282 damageSource) { return null; }

    @Override
    protected class_3414 method_6002() { return null; }

    /**
     * An empty override of the step hook, so walking makes no sound.
     */
    @Override
    protected void method_5712(class_2338 pos, class_2680 state) { }
}
