// Stand-in for Minecraft's BufferRenderer (class_286): "draws" a buffer by recording it in the frame.
package net.minecraft;

import standin.ClientFrame;

public class class_286 {
    public static void method_43433(class_9801 buffer) {
        ClientFrame.current().draw("global", null, buffer);
    }
}
