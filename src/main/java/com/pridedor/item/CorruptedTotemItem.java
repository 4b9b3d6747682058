/*
 * Registered in ModItems as corrupted_totem, this class overrides only the tooltip. It adds one
 * line from the key item.pridedor.corrupted_totem.tooltip, with two style flags, before the
 * inherited lines, so that line shows ahead of them.
 */
package com.pridedor.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class CorruptedTotemItem extends class_1792 {

    public CorruptedTotemItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltipComponents,
                              class_1836 tooltipFlag) {
        tooltipComponents.add(class_2561.method_43471("item.pridedor.corrupted_totem.tooltip")
            .method_27695(class_124.field_1063, class_124.field_1056));
        super.method_7851(stack, context, tooltipComponents, tooltipFlag);
    }
}
