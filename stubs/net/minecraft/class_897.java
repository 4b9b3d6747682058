// Stand-in for Minecraft's EntityRenderer (class_897): the base of every entity renderer.
package net.minecraft;

import standin.ClientFrame;

public abstract class class_897<T extends class_1297> {
    protected final class_898 field_4676;

    protected class_897(class_5617.class_5618 context) {
        this.field_4676 = context.dispatcher();
    }

    public abstract class_2960 method_3931(T entity);

    // The base pass: marks the entity as drawn in the frame (where vanilla would add its name tag).
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        ClientFrame.current().rendered(entity);
    }

    // Host: whether the entity is drawn at all this frame.
    public boolean shouldRender(T entity) {
        return !entity.method_31481();
    }
}
