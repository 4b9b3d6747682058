// Stand-in for Minecraft's TooltipType (class_1836): basic or advanced tooltips.
package net.minecraft;

public interface class_1836 {
    /** The basic tooltip type. */
    class_1836 field_41070 = new class_1836() {
        @Override
        public String toString() {
            return "basic";
        }
    };
}
