// Stand-in for Minecraft's SpawnGroup (class_1311): only the groups this mod uses.
package net.minecraft;

public enum class_1311 {
    field_6302,
    field_6303
}
