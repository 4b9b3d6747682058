// Stand-in for Minecraft's TypedActionResult (class_1271): an action result with a value.
package net.minecraft;

public final class class_1271<T> {
    private final class_1269 result;
    private final T value;

    public class_1271(class_1269 result, T value) {
        this.result = result;
        this.value = value;
    }

    public static <T> class_1271<T> method_22431(T value) {
        return new class_1271<>(class_1269.field_5814, value);
    }

    public static <T> class_1271<T> method_22430(T value) {
        return new class_1271<>(class_1269.field_5811, value);
    }

    public static <T> class_1271<T> success(T value) {
        return new class_1271<>(class_1269.SUCCESS, value);
    }

    public class_1269 result() {
        return result;
    }

    public T value() {
        return value;
    }
}
