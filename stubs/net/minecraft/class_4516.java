// Stand-in for Minecraft's TestContext (class_4516): a game test's area of a level, positions relative to its origin.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.UUID;

public class class_4516 {
    private final class_3218 world;
    private final class_2338 origin;
    private boolean completed;

    public class_4516(class_3218 world, class_2338 origin) {
        this.world = world;
        this.origin = origin;
    }

    public class_3218 method_35943() {
        return world;
    }

    public class_2338 method_36052(class_2338 relative) {
        return origin.method_10081(relative);
    }

    public class_243 method_35978(class_243 relative) {
        return relative.method_1019(new class_243(origin.method_10263(), origin.method_10264(), origin.method_10260()));
    }

    public void method_35984(class_2338 relative, class_2248 block) {
        world.method_8501(method_36052(relative), block.method_9564());
    }

    public class_2680 method_35980(class_2338 relative) {
        return world.method_8320(method_36052(relative));
    }

    public void method_36044(class_2338 relative) {
        world.method_8501(method_36052(relative), class_2246.field_10124.method_9564());
    }

    /** A player of the given game mode standing at the origin; not added to the level. */
    public class_1657 method_36021(class_1934 gameMode) {
        class_1657 player = new class_1657(world, new GameProfile(UUID.randomUUID(), "test-mock-player")) { };
        player.setGameMode(gameMode);
        player.method_5814(origin.method_10263() + 0.5, origin.method_10264(), origin.method_10260() + 0.5);
        return player;
    }

    public void method_46226(boolean condition, String message) {
        if (!condition) {
            // Throws this stub's own Failure where Minecraft throws its game test exception.
            throw new Failure(message);
        }
    }

    public void method_35972(class_2248 block, class_2338 relative) {
        method_46226(method_35980(relative).method_27852(block), "Expected " + block + " at " + relative + ", got " + method_35980(relative));
    }

    public void method_36012(class_2248 block, class_2338 relative) {
        method_46226(!method_35980(relative).method_27852(block), "Did not expect " + block + " at " + relative);
    }

    public void method_36036() {
        completed = true;
    }

    public boolean completed() {
        return completed;
    }

    public static class Failure extends RuntimeException {
        public Failure(String message) {
            super(message);
        }
    }
}
