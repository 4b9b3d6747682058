// Stand-in for Minecraft's SignedMessage (class_7471): a chat line.
package net.minecraft;

public class class_7471 {
    private final String content;

    public class_7471(String content) {
        this.content = content;
    }

    public String method_44862() {
        return content;
    }

    public class_2561 method_46291() {
        return class_2561.method_43470(content);
    }
}
