// Stand-in for Minecraft's EntityAttribute (class_1320): an attribute id with its default value.
package net.minecraft;

public class class_1320 {
    private final class_2960 id;
    private final double defaultValue;

    public class_1320(class_2960 id, double defaultValue) {
        this.id = id;
        this.defaultValue = defaultValue;
    }

    public double defaultValue() {
        return defaultValue;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
