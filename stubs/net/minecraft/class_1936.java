// Stand-in for Minecraft's WorldAccess (class_1936): block writes and the level's random.
package net.minecraft;

public interface class_1936 extends class_1922 {
    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    class_5819 method_8409();
}
