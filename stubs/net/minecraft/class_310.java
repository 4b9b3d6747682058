// Stand-in for Minecraft's MinecraftClient (class_310): only the members this mod uses, plus the
// host's connect; the single-player client runs in the server's JVM.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    private class_638 level;
    private class_634 networkHandler;

    private class_310() {
    }

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    // Host: joins (or, with a null player, leaves) the client to a player and its client level.
    // The network handler, with its player list, lives as long as the same player stays connected.
    public static void connect(class_746 player, class_638 level) {
        if (player == null) {
            INSTANCE.networkHandler = null;
        } else if (INSTANCE.networkHandler == null || INSTANCE.field_1724 != player) {
            INSTANCE.networkHandler = new class_634();
        }
        INSTANCE.field_1724 = player;
        INSTANCE.level = level;
    }

    public class_638 level() {
        return level;
    }
}
