// Stand-in for Minecraft's VertexConsumer (class_4588): the fluent members this mod uses; the
// matrix and packed forms are defaults over the plain ones.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface class_4588 {
    // Host: starts a vertex at an already transformed position.
    class_4588 vertex(float x, float y, float z);

    class_4588 method_1336(int red, int green, int blue, int alpha);

    class_4588 method_22913(float u, float v);

    class_4588 method_22922(int packedOverlay);

    class_4588 method_60803(int packedLight);

    // Host: sets the normal of the current vertex, already transformed.
    class_4588 normal(float x, float y, float z);

    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f p = matrix.transformPosition(x, y, z, new Vector3f());
        return vertex(p.x, p.y, p.z);
    }

    default class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {
        return method_22918(entry.method_23761(), x, y, z);
    }

    default class_4588 method_39415(int argb) {
        return method_1336((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF, (argb >>> 24) & 0xFF);
    }

    default class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
        Vector3f n = entry.method_23762().transform(x, y, z, new Vector3f());
        if (n.lengthSquared() > 0f) {
            n.normalize();
        }
        return normal(n.x, n.y, n.z);
    }
}
