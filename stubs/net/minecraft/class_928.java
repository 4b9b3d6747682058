// Stand-in for Minecraft's PaintingEntityRenderer (class_928): the painting's front as one quad
// sized from its variant.
package net.minecraft;

public class class_928 extends class_897<class_1534> {
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/painting/back.png");
    private static final float FRONT_Z = -0.03125f;

    public class_928(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_2960 method_3931(class_1534 painting) {
        return TEXTURE;
    }

    @Override
    public void method_3936(class_1534 painting, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4075(painting, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    public void method_4075(class_1534 painting, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180f - yaw));
        class_1535 variant = painting.method_43404().comp_349();
        float w = variant.comp_2670() / 2f;
        float h = variant.comp_2671() / 2f;
        class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_23580(method_3931(painting)));
        class_4587.class_4665 entry = matrices.method_23760();
        // Only the front is drawn here, as one quad spanning the whole back.png texture under a
        // single light value; Minecraft's painting renderer draws front, back and edges from
        // painting atlas sprites and samples light across the painting.
        method_23188(entry, consumer, w, -h, 0f, 1f, FRONT_Z, 0, 0, -1, light);
        method_23188(entry, consumer, -w, -h, 1f, 1f, FRONT_Z, 0, 0, -1, light);
        method_23188(entry, consumer, -w, h, 1f, 0f, FRONT_Z, 0, 0, -1, light);
        method_23188(entry, consumer, w, h, 0f, 0f, FRONT_Z, 0, 0, -1, light);
        matrices.method_22909();
        super.method_3936(painting, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    // One vertex of the painting, untinted.
    private void method_23188(class_4587.class_4665 entry, class_4588 consumer, float x, float y, float u, float v,
                              float z, int normalX, int normalY, int normalZ, int light) {
        consumer.method_56824(entry, x, y, z)
                .method_39415(0xFFFFFFFF)
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_60831(entry, normalX, normalY, normalZ);
    }
}
