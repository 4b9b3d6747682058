/*
 * An item whose hits add effects to the target and move it. The inherited hit logic runs first,
 * and its result is returned unchanged. Two status effects are then added, and on the server the
 * target is shifted a short random distance sideways, with particles and a sound at the new spot.
 * The tooltip appends two lines after the inherited ones.
 */
package com.pridedor.item;

import java.util.List;
import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_1836;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class NullBladeItem extends class_1829 {

    /**
     * One generator is shared by every NullBladeItem instance and every hit, and it is read only
     * in the server branch.
     */
    private static final Random RANDOM = new Random();

    /**
     * Passes class_1834.field_22033, plus settings that carry the modifiers from method_57394 with
     * 25 and -2.4.
     */
    public NullBladeItem(class_1792.class_1793 settings) {
        super(class_1834.field_22033, settings
                .method_57348(class_1829.method_57394(
                        class_1834.field_22033, 25, -2.4f)));
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        boolean result = super.method_7873(stack, target, attacker);

        // Apply Darkness - 5 seconds (100 ticks)
        target.method_6092(new class_1293(class_1294.field_38092, 100, 0));

        // Apply Wither - 3 seconds (60 ticks)
        target.method_6092(new class_1293(class_1294.field_5920, 60, 0));

        // Random Blink Effect
        if (!target.method_37908().method_8608() && target.method_37908() instanceof class_3218 serverLevel) {
            // The angle is uniform in [0, 2π) and the distance in [1.5, 3.0), so the target lands
            // on a ring around its old spot at the same height. For example, angle 0 with distance
            // 1.5 moves it +1.5 on X and 0 on Z.
            double angle = RANDOM.nextDouble() * 2.0 * Math.PI;
            double distance = 1.5 + (RANDOM.nextDouble() * 1.5);

            double targetX = target.method_23317() + Math.cos(angle) * distance;
            double targetY = target.method_23318();
            double targetZ = target.method_23321() + Math.sin(angle) * distance;

            target.method_5859(targetX, targetY, targetZ);

            // Particle and sound feedback at the destination
            serverLevel.method_14199(class_2398.field_11214, targetX, targetY + 1.0, targetZ, 20, 0.5, 0.5, 0.5, 0.1);
            serverLevel.method_43128(null, targetX, targetY, targetZ, class_3417.field_14879,
                    class_3419.field_15248, 1.0F, 1.2F);
        }

        return result;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltipComponents,
                              class_1836 tooltipFlag) {
        super.method_7851(stack, context, tooltipComponents, tooltipFlag);
        tooltipComponents.add(class_2561.method_43471("item.pridedor.null_blade.tooltip")
                .method_27695(class_124.field_1064, class_124.field_1056));
        tooltipComponents.add(class_2561.method_43470("Strikes inflict Darkness, Wither, and Void Blink.")
                .method_27692(class_124.field_1079));
    }
}
