// Stand-in for Minecraft's ArmorMaterial (class_1741): defense per armor type and the other material facts.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public record class_1741(Map<class_1738.class_8051, Integer> defense, int enchantability, class_6880<class_3414> equipSound,
        Supplier<class_1856> repairIngredient, List<class_1741.class_9196> layers, float toughness, float knockbackResistance) {

    /** Host: the defense for one armor type (0 when absent). */
    public int protection(class_1738.class_8051 type) {
        return defense.getOrDefault(type, 0);
    }

    /** Layer: the texture id of one armor layer. */
    public record class_9196(class_2960 id) {
    }
}
