// Stand-in for Minecraft's Direction (class_2350): only the direction this mod uses.
package net.minecraft;

public enum class_2350 {
    field_11036
}
