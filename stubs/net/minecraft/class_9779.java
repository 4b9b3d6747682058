// Stand-in for Minecraft's RenderTickCounter (class_9779): the partial tick of the frame.
package net.minecraft;

@FunctionalInterface
public interface class_9779 {
    float method_60637(boolean ignoreFreeze);

    // Host: a counter with a fixed partial tick.
    static class_9779 of(float tickDelta) {
        return ignoreFreeze -> tickDelta;
    }
}
