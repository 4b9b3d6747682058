// Stand-in for Minecraft's TypedActionResult (class_1271): an action result (the value is not kept).
package net.minecraft;

public final class class_1271<T> {
    private final class_1269 result;

    public class_1271(class_1269 result) {
        this.result = result;
    }

    public static <T> class_1271<T> method_22431(T value) {
        return new class_1271<>(class_1269.field_5814);
    }

    public static <T> class_1271<T> method_22430(T value) {
        return new class_1271<>(class_1269.field_5811);
    }

    public class_1269 result() {
        return result;
    }
}
