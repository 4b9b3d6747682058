// Stand-in for Minecraft's MatrixStack (class_4587): a stack of position and normal matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.addLast(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    public void method_34425(Matrix4f matrix) {
        method_23760().position.mul(matrix);
    }

    public void method_22903() {
        class_4665 top = method_23760();
        stack.addLast(new class_4665(new Matrix4f(top.position), new Matrix3f(top.normal)));
    }

    public void method_22909() {
        // Throws when only the base entry is left, where Minecraft's pop removes it without this
        // check.
        if (stack.size() == 1) {
            throw new IllegalStateException("pop on a matrix stack with nothing pushed");
        }
        stack.removeLast();
    }

    public void method_46416(float x, float y, float z) {
        method_23760().position.translate(x, y, z);
    }

    public void method_22904(double x, double y, double z) {
        method_46416((float) x, (float) y, (float) z);
    }

    public void method_22907(Quaternionf rotation) {
        class_4665 top = method_23760();
        top.position.rotate(rotation);
        top.normal.rotate(rotation);
    }

    public void method_22905(float x, float y, float z) {
        class_4665 top = method_23760();
        top.position.scale(x, y, z);
        if (x != 0f && y != 0f && z != 0f) {
            top.normal.scale(1f / x, 1f / y, 1f / z);
        }
    }

    public class_4665 method_23760() {
        return stack.getLast();
    }

    public static final class class_4665 {
        private final Matrix4f position;
        private final Matrix3f normal;

        class_4665(Matrix4f position, Matrix3f normal) {
            this.position = position;
            this.normal = normal;
        }

        public Matrix4f method_23761() {
            return position;
        }

        public Matrix3f method_23762() {
            return normal;
        }
    }
}
