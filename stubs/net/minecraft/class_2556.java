// Stand-in for Minecraft's MessageType (class_2556): only the parameters type handed to chat listeners.
package net.minecraft;

public class class_2556 {
    public record class_7602() {
    }
}
