// Stand-in for Minecraft's EntityModel (class_583): poses its parts from the entity, draws them.
package net.minecraft;

import java.util.List;

public abstract class class_583<T extends class_1297> {
    protected class_583() {
    }

    public abstract void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch);

    // Host: the top-level parts drawn by render.
    public abstract List<class_630> parts();

    // Host: draws every visible part.
    public void render(class_4587 matrices, class_4588 consumer, int light, int overlay, int argb) {
        for (class_630 part : parts()) {
            part.render(matrices, consumer, light, overlay, argb);
        }
    }
}
