// Stand-in for Minecraft's ClientWorld (class_638): the client's level with its own time of day and sky colour.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_5321<class_1937> key) {
        super(key, true, null, new class_2874(true));
    }

    public void method_8435(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    /** Vanilla-like daytime blue scaled by the sun's height. */
    public class_243 method_23777(class_243 cameraPos, float tickDelta) {
        double angle = (timeOfDay % 24000) / 24000.0 * 2 * Math.PI;
        double brightness = Math.max(0, Math.min(1, Math.cos(angle) * 2 + 0.5));
        return new class_243(0.47 * brightness, 0.65 * brightness, 1.0 * brightness);
    }
}
