/*
 * Builds and registers the armor material that VoidMaskItem uses. The static field VOID is set
 * when the class first loads, by calling register. That call fills out the defense table, attaches
 * one layer and wraps the equip sound. It then registers the result under a pridedor id and
 * returns the holder that item constructors receive.
 */
package com.pridedor.item;

import java.util.EnumMap;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_156;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1856;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class ModArmorMaterials {

    /**
     * The defense values per armor type come from class_156.method_654, which fills the fresh
     * EnumMap inside the lambda. The remaining arguments are, in order: enchantment value 15, the
     * equip sound, toughness 2.0, knockback resistance 0.1 and a repair ingredient that is
     * supplied lazily.
     */
    public static final class_6880<class_1741> VOID = register("void",
            class_156.method_654(new EnumMap<>(class_1738.class_8051.class), map -> {
                map.put(class_1738.class_8051.field_41937, 2);
                map.put(class_1738.class_8051.field_41936, 5);
                map.put(class_1738.class_8051.field_41935, 6);
                map.put(class_1738.class_8051.field_41934, 3);
                map.put(class_1738.class_8051.field_48838, 5);
            }),
            15,
            class_3417.field_21866.comp_349(),
            2.0f,
            0.1f,
            () -> class_1856.field_9017);

    private static class_6880<class_1741> register(String name, EnumMap<class_1738.class_8051, Integer> defense,
                                                         int enchantmentValue, class_3414 equipSound,
                                                         float toughness, float knockbackResistance, Supplier<class_1856> repairIngredient) {

        // There is a single layer, and its id reuses the material name, so "void" gives
        // pridedor:void. The material is registered under that same id.
        List<class_1741.class_9196> layers = List.of(
                new class_1741.class_9196(class_2960.method_60655("pridedor", name))
        );

        // Copies into a new map that holds every enum constant, so a type missing from the
        // caller's map maps to 0 instead of being absent.
        EnumMap<class_1738.class_8051, Integer> defenseMap = new EnumMap<>(class_1738.class_8051.class);
        for (class_1738.class_8051 type : class_1738.class_8051.values()) {
            defenseMap.put(type, defense.getOrDefault(type, 0));
        }

        return class_2378.method_47985(
                class_7923.field_48976,
                class_2960.method_60655("pridedor", name),
                new class_1741(
                        defenseMap,
                        enchantmentValue,
                        class_7923.field_41172.method_47983(equipSound),
                        repairIngredient,
                        layers,
                        toughness,
                        knockbackResistance));
    }
}
