// Stand-in for Minecraft's SwordItem (class_1829): a tool item whose modifiers come from its material.
package net.minecraft;

public class class_1829 extends class_1831 {
    public class_1829(class_1832 material, class_1792.class_1793 settings) {
        super(material, settings);
    }

    /** Attack damage = base damage + material bonus; attack speed as given. */
    public static class_9285 method_57394(class_1832 material, int baseAttackDamage, float attackSpeed) {
        return class_9285.EMPTY
                .with(class_5134.field_23721, baseAttackDamage + material.attackBonus())
                .with(class_5134.GENERIC_ATTACK_SPEED, attackSpeed);
    }
}
