// Stand-in for Minecraft's BlockEntity (class_2586): data kept at a block position.
package net.minecraft;

public abstract class class_2586 {
    private final class_2338 pos;
    private boolean dirty;

    protected class_2586(class_2338 pos) {
        this.pos = pos;
    }

    public class_2338 pos() {
        return pos;
    }

    public void method_5431() {
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }
}
