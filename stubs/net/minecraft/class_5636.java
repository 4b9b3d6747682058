// Stand-in for Minecraft's CameraSubmersionType (class_5636): what the camera's eye is inside.
package net.minecraft;

public enum class_5636 {
    LAVA,
    field_27886, // WATER
    POWDER_SNOW,
    NONE
}
