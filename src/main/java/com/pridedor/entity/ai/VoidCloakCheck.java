/*
 * Treats a player as hidden from Null when the item in slot class_1304.field_6169 is
 * ModItems.VOID_MASK; non-player entities are never cloaked.
 */
package com.pridedor.entity.ai;

import com.pridedor.item.ModItems;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class VoidCloakCheck {
    public static boolean isCloakedFromNull(class_1309 entity) {
        if (entity instanceof class_1657 player) {
            return player.method_6118(class_1304.field_6169).method_31574(ModItems.VOID_MASK);
        }
        return false;
    }
}
