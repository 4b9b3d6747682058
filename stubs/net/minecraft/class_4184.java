// Stand-in for Minecraft's Camera (class_4184): a position and rotation in a level.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    private class_1937 level;
    private class_243 pos = new class_243(0, 0, 0);
    private float yaw;
    private float pitch;

    // The fluid block that holds the camera's position.
    public class_5636 method_19334() {
        if (level == null) {
            return class_5636.NONE;
        }
        class_2338 at = new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
        return switch (String.valueOf(level.method_8320(at))) {
            case "minecraft:water" -> class_5636.field_27886;
            default -> class_5636.NONE;
        };
    }

    // Host setters and getters.
    public void setLevel(class_1937 level) {
        this.level = level;
    }

    public void setPos(class_243 pos) {
        this.pos = pos;
    }

    public void setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public class_243 pos() {
        return pos;
    }

    public float yaw() {
        return yaw;
    }

    public float pitch() {
        return pitch;
    }

    // The rotation that turns a camera-facing quad toward this camera.
    public Quaternionf rotation() {
        return new Quaternionf().rotationYXZ((float) Math.toRadians(-yaw), (float) Math.toRadians(pitch), 0f);
    }
}
