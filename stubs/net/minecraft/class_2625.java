// Stand-in for Minecraft's SignBlockEntity (class_2625): front and back text.
package net.minecraft;

public class class_2625 extends class_2586 {
    private class_8242 front = new class_8242();
    private class_8242 back = new class_8242();

    public class_8242 method_49843(boolean front) {
        return front ? this.front : this.back;
    }

    /** Sets one side's text; true when it changed. */
    public boolean method_49840(class_8242 text, boolean front) {
        class_8242 old = method_49843(front);
        if (front) {
            this.front = text;
        } else {
            this.back = text;
        }
        return !old.equals(text);
    }
}
