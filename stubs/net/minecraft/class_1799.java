// Stand-in for Minecraft's ItemStack (class_1799): an item and a count.
package net.minecraft;

/**
 * Holds only item and count, without Minecraft's components.
 */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.AIR, 0);

    private final class_1792 item;
    private int count;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? class_1802.AIR : item.asItem();
        this.count = count;
    }

    public boolean method_31574(class_1792 item) {
        return !method_7960() && this.item == item;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.AIR : item;
    }

    public void method_7934(int amount) {
        setCount(count - amount);
    }

    public boolean method_7960() {
        return this == field_8037 || item == class_1802.AIR || count <= 0;
    }

    /** The stack's name: the item's translatable name. */
    public class_2561 method_7964() {
        // Always the item's translated name; Minecraft prefers a custom name when set.
        return class_2561.method_43471(method_7909().getTranslationKey());
    }

    public int getCount() {
        return method_7960() ? 0 : count;
    }

    /** Sets the count; the shared empty stack stays empty. */
    public void setCount(int count) {
        if (this != field_8037) {
            this.count = count;
        }
    }

    @Override
    public String toString() {
        return getCount() + " " + method_7909();
    }
}
