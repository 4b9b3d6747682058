// Stand-in for Minecraft's LeavesBlock (class_2397): leaves with the persistent property (false by default).
package net.minecraft;

public class class_2397 extends class_2248 {
    public static final class_2746 field_11200 = new class_2746("persistent");

    public class_2397(class_4970.class_2251 settings) {
        super(settings);
        setDefaultState(method_9564().method_11657(field_11200, false));
    }
}
