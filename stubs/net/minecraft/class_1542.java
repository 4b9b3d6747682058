// Stand-in for Minecraft's ItemEntity (class_1542): an item stack lying in a level.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.ITEM, world);
        this.stack = stack;
        method_5814(x, y, z);
    }

    public void method_6988() {
    }

    public class_1799 method_6983() {
        return stack;
    }

    @Override
    public String method_5820() {
        return "item " + stack;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    /**
     * Both NBT hooks do nothing here; Minecraft's item entity saves its stack.
     */
    @Override
    protected void method_5652(class_2487 nbt) {
    }

    @Override
    protected void method_5749(class_2487 nbt) {
    }
}
