/*
 * A wearable item built on ModArmorMaterials.VOID for the slot class_1738.class_8051.field_41934,
 * which VOID gives a defense of 3. Its tooltip appends a translatable line and then a fixed
 * English line, both placed after the inherited lines.
 */
package com.pridedor.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class VoidMaskItem extends class_1738 {

    public VoidMaskItem(class_1792.class_1793 settings) {
        super(ModArmorMaterials.VOID, class_1738.class_8051.field_41934, settings);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltipComponents,
                              class_1836 tooltipFlag) {
        super.method_7851(stack, context, tooltipComponents, tooltipFlag);
        tooltipComponents.add(class_2561.method_43471("item.pridedor.void_mask.tooltip")
            .method_27695(class_124.field_1064, class_124.field_1056));
        tooltipComponents.add(class_2561.method_43470("Cloaks the wearer from Null's sight.")
            .method_27692(class_124.field_1080));
    }
}
