// Stand-in for Minecraft's EyesFeatureRenderer (class_4606): redraws the model full-bright in the
// layer the subclass names.
package net.minecraft;

public abstract class class_4606<T extends class_1297, M extends class_583<T>> extends class_3887<T, M> {
    private static final int FULL_BRIGHT = 0xF000F0;

    public class_4606(class_3883<T, M> context) {
        super(context);
    }

    public abstract class_1921 method_23193();

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity,
                            float limbAngle, float limbDistance, float tickDelta, float animationProgress,
                            float headYaw, float headPitch) {
        class_4588 consumer = vertexConsumers.getBuffer(method_23193());
        method_17165().render(matrices, consumer, FULL_BRIGHT, class_4608.field_21444, 0xFFFFFFFF);
    }
}
