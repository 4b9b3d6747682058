// Stand-in for Minecraft's ToolMaterials (class_1834): attack bonus per material.
package net.minecraft;

public enum class_1834 implements class_1832 {
    field_22033(4.0f);

    private final float attackBonus;

    class_1834(float attackBonus) {
        this.attackBonus = attackBonus;
    }

    @Override
    public float attackBonus() {
        return attackBonus;
    }
}
