// Stand-in for Minecraft's EquipmentSlot (class_1304): the two hands first, then the armor slots.
package net.minecraft;

public enum class_1304 {
    MAINHAND(false),
    OFFHAND(false),
    field_6166(true),
    field_6172(true),
    field_6174(true),
    field_6169(true),
    BODY(false);

    private final boolean armor;

    class_1304(boolean armor) {
        this.armor = armor;
    }

    public boolean method_46643() {
        return armor;
    }
}
