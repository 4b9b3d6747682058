// Stand-in for Minecraft's WorldRenderer (class_761): the level it draws and a plain sky.
package net.minecraft;

import org.joml.Matrix4f;
import standin.ClientFrame;

public class class_761 {
    private class_638 field_4085;

    public void setWorld(class_638 world) {
        this.field_4085 = world;
    }

    public class_638 world() {
        return field_4085;
    }

    // The plain sky: sets up sky fog, then clears to the level's sky colour at the camera.
    public void method_3257(Matrix4f modelView, Matrix4f projection, float tickDelta, class_4184 camera, boolean thickFog, Runnable fogSetup) {
        fogSetup.run();
        if (field_4085 != null) {
            ClientFrame.current().sky(field_4085.method_23777(camera.pos(), tickDelta));
        }
    }
}
