// Stand-in for Minecraft's BufferBuilder (class_287): collects the vertices of one buffer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import standin.ClientFrame;

public class class_287 implements class_4588 {
    private final List<ClientFrame.Vertex> done = new ArrayList<>();
    private boolean open;
    private float x, y, z, u, v;
    private int argb, light;

    @Override
    public class_4588 vertex(float x, float y, float z) {
        finishVertex();
        this.x = x;
        this.y = y;
        this.z = z;
        // Missing elements default to white, no UV and no light; Minecraft's BufferBuilder throws
        // when a vertex lacks an element of its format.
        argb = 0xFFFFFFFF;
        u = v = 0f;
        light = 0;
        open = true;
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        argb = (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF);
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    @Override
    public class_4588 method_22922(int packedOverlay) {
        return this;
    }

    @Override
    public class_4588 method_60803(int packedLight) {
        light = packedLight;
        return this;
    }

    @Override
    public class_4588 normal(float x, float y, float z) {
        return this;
    }

    // The finished buffer, or null when no vertex was written.
    public class_9801 method_60794() {
        finishVertex();
        if (done.isEmpty()) {
            return null;
        }
        class_9801 built = new class_9801(List.copyOf(done));
        done.clear();
        return built;
    }

    private void finishVertex() {
        if (open) {
            done.add(new ClientFrame.Vertex(x, y, z, argb, u, v, light, null));
            open = false;
        }
    }
}
