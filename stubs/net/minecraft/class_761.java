// Stand-in for Minecraft's WorldRenderer (class_761): the level it draws and a plain sky.
package net.minecraft;

import org.joml.Matrix4f;

public class class_761 {
    private class_638 field_4085;

    public void setWorld(class_638 world) {
        this.field_4085 = world;
    }

    // The plain sky: sets up sky fog.
    public void method_3257(Matrix4f modelView, Matrix4f projection, float tickDelta, class_4184 camera, boolean thickFog, Runnable fogSetup) {
        fogSetup.run();
    }
}
