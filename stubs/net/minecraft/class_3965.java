// Stand-in for Minecraft's BlockHitResult (class_3965).
package net.minecraft;

public class class_3965 extends class_239 {
    private final boolean missed;

    /**
     * Stores only a miss flag, unlike vanilla's.
     */
    public class_3965(boolean missed) {
        this.missed = missed;
    }

    public class_240 method_17783() {
        return missed ? class_240.field_1333 : class_240.field_1332;
    }
}
