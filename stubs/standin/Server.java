// The stand-in host's server: creates the levels (the overworld and one per dimension file of each
// mod), calls the entrypoints, registers the commands, loads, joins one player and runs the
// player's actions. The console and the tests both go through it.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class Server {
    private static Server current;

    private final MinecraftServer server = new MinecraftServer();
    private final class_638 clientLevel = new class_638(class_1937.field_25179);
    private class_3222 player;

    private Server() {
    }

    /** Starts once per JVM: levels, entrypoints (main, then client), commands, load, one op player. */
    public static synchronized Server start() {
        if (current != null) {
            return current;
        }
        Loader.init();
        Server s = new Server();
        current = s;
        class_3218 overworld = s.server.createWorld(class_1937.field_25179, new class_2874(true));
        overworld.setLayer(0, class_2246.field_9987.method_9564());
        for (int y = 1; y < 63; y++) {
            overworld.setLayer(y, class_2246.field_10340.method_9564());
        }
        overworld.setLayer(63, class_2246.field_10219.method_9564());
        for (URL root : Loader.modRoots()) {
            for (String ns : Loader.list(root, "data")) {
                for (String file : Loader.list(root, "data/" + ns + "/dimension")) {
                    if (file.endsWith(".json")) {
                        s.createDimension(root, ns, file.substring(0, file.length() - 5));
                    }
                }
            }
        }
        for (ModInitializer init : Loader.entrypoints("main", ModInitializer.class)) {
            init.onInitialize();
        }
        for (ClientModInitializer init : Loader.entrypoints("client", ClientModInitializer.class)) {
            init.onInitializeClient();
        }
        CommandRegistrationCallback.EVENT.invoker().register(s.server.commands(), new class_7157(), class_2170.class_5364.field_25419);
        s.server.load();
        s.player = s.join("Player", 4);
        return s;
    }

    private void createDimension(URL root, String ns, String id) {
        JsonObject dimension = json(root, "data/" + ns + "/dimension/" + id + ".json");
        String[] type = dimension.get("type").getAsString().split(":");
        JsonObject dimensionType = json(root, "data/" + type[0] + "/dimension_type/" + type[1] + ".json");
        class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655(ns, id));
        class_3218 world = server.createWorld(key, new class_2874(dimensionType.get("has_skylight").getAsBoolean()));
        JsonObject settings = dimension.getAsJsonObject("generator").getAsJsonObject("settings");
        int y = dimensionType.get("min_y").getAsInt();
        // Only flat "layers" settings fill the level, stacked upward from min_y. Other generator
        // settings leave it empty, unlike the game, which runs the generator the file names.
        JsonArray layers = settings != null && settings.has("layers") ? settings.getAsJsonArray("layers") : new JsonArray();
        for (JsonElement layer : layers) {
            String[] block = layer.getAsJsonObject().get("block").getAsString().split(":");
            class_2248 b = class_7923.field_41175.get(class_2960.method_60655(block[0], block[1]));
            for (int i = 0; i < layer.getAsJsonObject().get("height").getAsInt(); i++) {
                world.setLayer(y++, b.method_9564());
            }
        }
    }

    static JsonObject json(URL root, String path) {
        try (InputStream in = new URL(root, path).openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + path + " in " + root, e);
        }
    }

    /** Joins a player at the overworld's spawn with the given permission level. */
    public class_3222 join(String name, int permissionLevel) {
        class_3218 overworld = server.method_30002();
        class_3222 p = new class_3222(overworld, new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name), permissionLevel);
        class_2338 spawn = overworld.method_43126();
        p.method_5814(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5);
        overworld.method_8649(p);
        server.method_3760().method_14571().add(p);
        if (class_310.method_1551().field_1724 == null) {
            class_310.connect(p, clientLevel);
        }
        p.field_13987.method_14364(new class_2761(overworld.method_8510(), overworld.method_8532(), true));
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(p.field_13987, new net.fabricmc.fabric.api.networking.v1.PacketSender() { }, server);
        return p;
    }

    public MinecraftServer server() {
        return server;
    }

    public class_3222 player() {
        return player;
    }

    public class_638 clientLevel() {
        return clientLevel;
    }

    /** Runs a command line (without the slash) as the player; an error is sent to the player. */
    public int command(class_3222 p, String line) {
        try {
            return server.commands().execute(line, new class_2168(p, p.permissionLevel()));
        } catch (CommandSyntaxException e) {
            p.method_43496(class_2561.method_43470("[error] " + e.getMessage()));
            return -1;
        }
    }

    /** Server ticks, each followed by one client tick. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            clientLevel.tick();
            ClientFrame.clientTick();
        }
    }

    public void chat(class_3222 p, String text) {
        Out.println("<" + p.method_5820() + "> " + text);
        ServerMessageEvents.CHAT_MESSAGE.invoker().onChatMessage(new class_7471(text), p, new class_2556.class_7602());
    }

    /** Breaks a block as the player: its destroy progress per tick decides whether it can break. */
    public boolean breakBlock(class_1657 p, class_2338 pos) {
        class_1937 world = p.method_37908();
        class_2680 state = world.method_8320(pos);
        float progress = state.method_26165(p, world, pos);
        if (state.method_26215()) {
            Out.println("nothing to break at " + pos);
            return false;
        }
        if (progress <= 0) {
            Out.println(state + " at " + pos + " can't be broken here");
            return false;
        }
        // The block breaks at once. The tick count printed below is only worked out, never waited
        // for, whereas in the game the player must keep mining. For example, a progress of 0.05
        // per tick prints 20 ticks.
        boolean broken = world.method_8651(pos, true, p);
        Out.println((broken ? "broke " : "could not break ") + state + " at " + pos + " (progress " + progress + "/tick, "
                + (int) Math.ceil(1 / progress) + " ticks)");
        return broken;
    }

    public class_1271<class_1799> useItem(class_1657 p, class_1268 hand) {
        // Only the Fabric callback runs. Unlike the game, a PASS result is returned without going
        // on to the item's own use.
        class_1271<class_1799> result = UseItemCallback.EVENT.invoker().interact(p, p.method_37908(), hand);
        Out.println("use " + p.method_5998(hand) + ": " + result.result());
        return result;
    }

    public class_1269 useBlock(class_1657 p, class_2338 pos) {
        // The hit result is built without pos, so callbacks do not see which block was targeted;
        // pos is only printed.
        class_3965 hit = new class_3965(false);
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(p, p.method_37908(), class_1268.field_5808, hit);
        Out.println("use block " + p.method_37908().method_8320(pos) + " at " + pos + ": " + result);
        return result;
    }

    public class_1269 attackBlock(class_1657 p, class_2338 pos) {
        // The face passed to the callback is always the same one, whatever the player's position
        // or look.
        class_1269 result = AttackBlockCallback.EVENT.invoker().interact(p, p.method_37908(), class_1268.field_5808, pos, class_2350.field_11036);
        Out.println("attack block " + p.method_37908().method_8320(pos) + " at " + pos + ": " + result);
        return result;
    }

    public class_1269 interact(class_1657 p, class_1297 target) {
        class_1269 result = target.interact(p, class_1268.field_5808);
        Out.println("interact with " + target.method_5820() + ": " + result);
        return result;
    }

    /** Builds each creative tab's entries as the creative inventory does: one line per tab that has any. */
    public List<String> tabs() {
        List<String> lines = new ArrayList<>();
        for (class_5321<class_1761> tab : class_7706.TABS) {
            List<String> ids = ItemGroupEvents.entries(tab).stream().map(s -> class_7923.field_41178.getId(s.method_7909()).toString()).toList();
            if (!ids.isEmpty()) {
                lines.add(tab.method_29177().method_12832() + ": " + String.join(", ", ids));
            }
        }
        return lines;
    }

    /** Places a configured feature of a mod's data at a position. */
    public boolean placeFeature(class_2960 id, class_3218 world, class_2338 pos) {
        for (URL root : Loader.modRoots()) {
            String path = "data/" + id.method_12836() + "/worldgen/configured_feature/" + id.method_12832() + ".json";
            if (!Loader.list(root, "data/" + id.method_12836() + "/worldgen/configured_feature").contains(id.method_12832() + ".json")) {
                continue;
            }
            JsonObject configured = json(root, path);
            String[] type = configured.get("type").getAsString().split(":");
            class_3031<?> feature = class_7923.field_41144.get(class_2960.method_60655(type[0], type[1]));
            // Only the feature "type" from the JSON is used. Unlike the game, its "config" is
            // ignored when the configured feature is built.
            return configure(feature).generate(world, pos, world.method_8409());
        }
        throw new IllegalArgumentException("unknown configured feature " + id);
    }

    private static <FC extends class_3037> class_2975<FC, class_3031<FC>> configure(class_3031<FC> feature) {
        return new class_2975<>(feature);
    }

    public <T extends class_1297> T summon(class_1299<T> type, class_1937 world, double x, double y, double z) {
        T entity = type.create(world);
        entity.method_5814(x, y, z);
        world.method_8649(entity);
        return entity;
    }
}
