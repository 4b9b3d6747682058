// Stand-in for Minecraft's PositionFlag (class_2709): relative-teleport flags.
package net.minecraft;

public enum class_2709 {
    field_12400, field_12398, field_12397, field_12401, field_12399
}
