// Stand-in for Minecraft's EntityVelocityUpdateS2CPacket (class_2743).
package net.minecraft;

public class class_2743 implements class_2596<Object> {
    private final String entity;
    private final class_243 velocity;

    public class_2743(class_1297 entity) {
        this.entity = entity.method_5820();
        // Keeps velocity unclamped; Minecraft clamps each axis to ±3.9.
        this.velocity = entity.method_18798();
    }

    @Override
    public String toString() {
        return "Velocity " + entity + " " + velocity;
    }
}
