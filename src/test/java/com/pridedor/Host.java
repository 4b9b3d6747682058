package com.pridedor;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import standin.Out;
import standin.Server;

/**
 * Starts the stand-in server once per test JVM, the way the start does (the agent has loaded the
 * mod and its mixins; the server calls the main and client entrypoints), and joins test players.
 */
public final class Host {
    private static int players;

    private Host() {
    }

    public static Server server() {
        return Server.start();
    }

    /** A new player at the overworld spawn with the given permission level. */
    public static class_3222 join(int permissionLevel) {
        return server().join("Tester" + players++, permissionLevel);
    }

    /** The live entity with the same UUID in the level: what a load or the client's copy made of it. */
    @SuppressWarnings("unchecked")
    public static <T extends class_1297> T same(class_1937 level, T entity) {
        return (T) level.entities().stream().filter(e -> e.method_5667().equals(entity.method_5667()) && !e.method_31481()).findFirst().orElseThrow();
    }

    /** Runs a command line as the player and returns what was printed meanwhile. */
    public static List<String> command(class_3222 player, String line) {
        Out.clear();
        server().command(player, line);
        return Out.lines();
    }
}
