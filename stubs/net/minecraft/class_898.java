// Stand-in for Minecraft's EntityRenderDispatcher (class_898): the camera the entities face.
package net.minecraft;

import org.joml.Quaternionf;

public class class_898 {
    private class_4184 camera = new class_4184();

    // Host: the camera of the frame being drawn.
    public void configure(class_4184 camera) {
        this.camera = camera;
    }

    public Quaternionf method_24197() {
        return camera.rotation();
    }
}
