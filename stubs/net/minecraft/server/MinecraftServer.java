// Stand-in for Minecraft's MinecraftServer: its levels, players, commands and tick.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import standin.Out;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final Map<class_5321<class_1937>, Map<String, class_2487>> savedData = new HashMap<>();
    private final Map<class_5321<class_1937>, List<SavedEntity>> savedEntities = new HashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final CommandDispatcher<class_2168> commands = new CommandDispatcher<>();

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

    /** Loads the levels' saved data: states are read again from what was last saved, and the saved
     *  entities are created again in place of the ones there. */
    protected void method_3735() {
        for (class_3218 world : worlds.values()) {
            world.method_17983().reload();
            for (class_1297 e : world.entities()) {
                if (e.getType().creatable()) {
                    e.method_31472();
                    world.removeEntity(e);
                }
            }
            for (SavedEntity saved : savedEntities.getOrDefault(world.method_27983(), List.of())) {
                class_1297 e = class_7923.field_41177.get(saved.type()).create(world);
                e.method_5814(saved.pos().field_1352, saved.pos().field_1351, saved.pos().field_1350);
                e.readNbt(saved.nbt());
                world.method_8649(e);
            }
        }
        Out.println("Loaded " + worlds.size() + " levels");
    }

    public void load() {
        method_3735();
    }

    /**
     * Saved states and entities are kept only in this object's maps, so they are gone when the
     * process ends, while Minecraft writes them to the world's files.
     */
    public void save() {
        for (class_3218 world : worlds.values()) {
            world.method_17983().save();
            List<SavedEntity> entities = new ArrayList<>();
            for (class_1297 e : world.entities()) {
                if (e.getType().creatable()) {
                    entities.add(new SavedEntity(class_7923.field_41177.getId(e.getType()), e.method_19538(), e.writeNbt(new class_2487())));
                }
            }
            savedEntities.put(world.method_27983(), entities);
        }
    }

    private record SavedEntity(class_2960 type, class_243 pos, class_2487 nbt) { }

    public void tick() {
        for (class_3218 world : worlds()) {
            world.tick();
        }
        // Only END_SERVER_TICK fires here; Fabric API also fires START_SERVER_TICK before the
        // levels tick.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
