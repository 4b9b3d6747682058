// Stand-in for Minecraft's ModelPart (class_630): a pivot, a rotation, an optional box (in
// sixteenths of a block) and named children.
package net.minecraft;

import java.util.Map;
import java.util.NoSuchElementException;

public final class class_630 {
    public float field_3657; // pivot x
    public float field_3656; // pivot y
    public float field_3655; // pivot z
    public float field_3654; // pitch
    public float field_3675; // yaw
    public float field_3674; // roll
    public boolean field_3665 = true; // visible
    private final float[] box;
    private final Map<String, class_630> children;

    // Host: box = {x, y, z, width, height, depth} from the pivot, or null for a bare group.
    public class_630(float[] box, Map<String, class_630> children) {
        this.box = box;
        this.children = children;
    }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    // Host: moves the pivot.
    public class_630 pivot(float x, float y, float z) {
        field_3657 = x;
        field_3656 = y;
        field_3655 = z;
        return this;
    }

    // Host: draws the front face of the box as one quad, then the children, when visible.
    public void render(class_4587 matrices, class_4588 consumer, int light, int overlay, int argb) {
        if (!field_3665) {
            return;
        }
        matrices.method_22903();
        matrices.method_46416(field_3657 / 16f, field_3656 / 16f, field_3655 / 16f);
        matrices.method_22907(class_7833.POSITIVE_Z.rotation(field_3674));
        matrices.method_22907(class_7833.field_40716.rotation(field_3675));
        matrices.method_22907(class_7833.field_40714.rotation(field_3654));
        if (box != null) {
            class_4587.class_4665 entry = matrices.method_23760();
            float x1 = box[0] / 16f, y1 = box[1] / 16f, z = box[2] / 16f;
            float x2 = (box[0] + box[3]) / 16f, y2 = (box[1] + box[4]) / 16f;
            corner(consumer, entry, x1, y2, z, 0f, 1f, light, overlay, argb);
            corner(consumer, entry, x2, y2, z, 1f, 1f, light, overlay, argb);
            corner(consumer, entry, x2, y1, z, 1f, 0f, light, overlay, argb);
            corner(consumer, entry, x1, y1, z, 0f, 0f, light, overlay, argb);
        }
        for (class_630 child : children.values()) {
            child.render(matrices, consumer, light, overlay, argb);
        }
        matrices.method_22909();
    }

    private static void corner(class_4588 consumer, class_4587.class_4665 entry, float x, float y, float z,
                               float u, float v, int light, int overlay, int argb) {
        consumer.method_56824(entry, x, y, z).method_39415(argb).method_22913(u, v)
                .method_22922(overlay).method_60803(light).method_60831(entry, 0f, 0f, -1f);
    }
}
