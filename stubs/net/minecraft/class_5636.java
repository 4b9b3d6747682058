// Stand-in for Minecraft's CameraSubmersionType (class_5636): what the camera's eye is inside.
package net.minecraft;

public enum class_5636 {
    field_27886, // WATER
    NONE
}
