// Stand-in for Minecraft's MinecraftServer: its levels, players, commands and tick.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2487;
import net.minecraft.class_2874;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import standin.Out;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final Map<class_5321<class_1937>, Map<String, class_2487>> savedData = new HashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final CommandDispatcher<class_2168> commands = new CommandDispatcher<>();
    private int ticks;

    public class_3218 createWorld(class_5321<class_1937> key, class_2874 type) {
        class_3218 world = new class_3218(this, key, type, savedData.computeIfAbsent(key, k -> new HashMap<>()));
        worlds.put(key, world);
        return world;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public List<class_3218> worlds() {
        return new ArrayList<>(worlds.values());
    }

    public CommandDispatcher<class_2168> commands() {
        return commands;
    }

    public int ticks() {
        return ticks;
    }

    /** Loads the levels' saved data: states are read again from what was last saved. */
    protected void method_3735() {
        for (class_3218 world : worlds.values()) {
            world.method_17983().reload();
        }
        Out.println("Loaded " + worlds.size() + " levels");
    }

    public void load() {
        method_3735();
    }

    public void save() {
        for (class_3218 world : worlds.values()) {
            world.method_17983().save();
        }
    }

    public void tick() {
        for (class_3218 world : worlds()) {
            world.tick();
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        ticks++;
    }
}
