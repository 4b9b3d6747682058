// Stand-in for Minecraft's LivingEntityRenderer (class_922): poses and draws the model in the
// entity's texture, then its feature layers.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M field_4737;
    protected final List<class_3887<T, M>> features = new ArrayList<>();

    public class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
    }

    protected final boolean method_4046(class_3887<T, M> feature) {
        return features.add(feature);
    }

    @Override
    public M method_4038() {
        return field_4737;
    }

    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        // Model space is y down with the feet 24 pixels below the pivot: flip it and lift it.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180f - yaw));
        matrices.method_22905(-1f, -1f, 1f);
        matrices.method_46416(0f, -1.5f, 0f);
        float headYaw = entity.method_5791() - entity.method_36454();
        float headPitch = entity.method_36455();
        float age = entity.age + tickDelta;
        // Limb swing angle and distance are fixed at 0 here, so walking never animates, and the
        // model turns by the yaw argument; Minecraft's renderer takes limb values from the
        // entity's limb animator and turns by its interpolated body yaw.
        field_4737.method_2819(entity, 0f, 0f, age, headYaw, headPitch);
        class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_23580(method_3931(entity)));
        // Always the default overlay and opaque white here, so there is no red hurt flash and no
        // translucency for invisible entities as in Minecraft.
        field_4737.render(matrices, consumer, light, class_4608.field_21444, 0xFFFFFFFF);
        for (class_3887<T, M> feature : features) {
            feature.method_4199(matrices, vertexConsumers, light, entity, 0f, 0f, tickDelta, age, headYaw, headPitch);
        }
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
}
