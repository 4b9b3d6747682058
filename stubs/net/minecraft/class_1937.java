// Stand-in for Minecraft's World (class_1937): blocks in a map over flat layers (unset = air),
// block entities, entities, time, spawn, light, raycasts; sounds are printed, not played.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.server.MinecraftServer;
import standin.Out;

public abstract class class_1937 implements class_1936 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", "overworld"));
    public static final int TOP_Y = 320;

    private final class_5321<class_1937> key;
    private final boolean client;
    private final MinecraftServer server;
    private final class_2874 dimensionType;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<Integer, class_2680> layers = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final class_5819 random = class_5819.method_43047();
    private final class_8109 damageSources = new class_8109();
    protected long time;
    protected long timeOfDay;
    private class_2338 spawnPos = new class_2338(0, 64, 0);

    protected class_1937(class_5321<class_1937> key, boolean client, MinecraftServer server, class_2874 dimensionType) {
        this.key = key;
        this.client = client;
        this.server = server;
        this.dimensionType = dimensionType;
    }

    public boolean method_8608() {
        return client;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public void setLayer(int y, class_2680 state) {
        layers.put(y, state);
    }

    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        if (state != null) {
            return state;
        }
        return layers.getOrDefault(pos.method_10264(), class_2246.field_10124.method_9564());
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // The flags argument is never read, so no neighbour updates or client syncing follow a
        // change here, unlike Minecraft, which acts on those flags.
        if (method_8320(pos).equals(state)) {
            return false;
        }
        blocks.put(pos, state);
        blockEntities.remove(pos);
        class_2586 blockEntity = state.getBlock().newBlockEntity(pos);
        if (blockEntity != null) {
            blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    public Map<class_2338, class_2680> placedBlocks() {
        return blocks;
    }

    public boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26215();
    }

    public boolean isWater(class_2338 pos) {
        return method_8320(pos).getBlock().toString().equals("minecraft:water");
    }

    /** The y of the highest block below or at y that stops movement, or Integer.MIN_VALUE / 2. */
    public int topSolidBelow(int x, int y, int z) {
        for (int yy = Math.min(y, TOP_Y); yy >= -64; yy--) {
            if (method_8320(new class_2338(x, yy, z)).method_51366()) {
                return yy;
            }
        }
        return Integer.MIN_VALUE / 2;
    }

    /** Block light: the brightest light source's level less its block distance; sky light: 15
     *  under open sky in a level with sky light. */
    public int method_8314(class_1944 type, class_2338 pos) {
        if (type == class_1944.field_9284) {
            if (!dimensionType.hasSkyLight()) {
                return 0;
            }
            for (int y = pos.method_10264() + 1; y <= TOP_Y; y++) {
                // Any non-air block above, glass included, cuts sky light to 0 here, and light
                // never reaches sideways under an overhang; Minecraft lets sky light through
                // transparent blocks and spreads it around covers.
                if (!method_8320(new class_2338(pos.method_10263(), y, pos.method_10260())).method_26215()) {
                    return 0;
                }
            }
            return 15;
        }
        // Only blocks set through method_8652 emit light here, not layer blocks, and the light
        // falls off by straight block distance even through solid walls; Minecraft's light engine
        // spreads light around opaque blocks instead.
        int light = 0;
        for (Map.Entry<class_2338, class_2680> e : blocks.entrySet()) {
            int emitted = e.getValue().getBlock().luminance(e.getValue());
            if (emitted > 0) {
                class_2338 p = e.getKey();
                int distance = Math.abs(p.method_10263() - pos.method_10263()) + Math.abs(p.method_10264() - pos.method_10264())
                        + Math.abs(p.method_10260() - pos.method_10260());
                light = Math.max(light, emitted - distance);
            }
        }
        return light;
    }

    public class_2338 method_43126() {
        return spawnPos;
    }

    public long method_8510() {
        return time;
    }

    public long method_8532() {
        return timeOfDay;
    }

    public boolean method_8649(class_1297 entity) {
        entity.setWorld(this);
        addEntity(entity);
        return true;
    }

    public void addEntity(class_1297 entity) {
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
    }

    public void removeEntity(class_1297 entity) {
        entities.remove(entity);
    }

    public List<class_1297> entities() {
        return new ArrayList<>(entities);
    }

    /** Breaks a block as the given entity: BEFORE, the block's onBreak, air, AFTER. */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        // The drop argument is never read, so a broken block yields no items, unlike Minecraft,
        // where true drops the block's loot; the Fabric break events fired below come from the
        // player's mining path in Minecraft, not from this method.
        class_2680 state = method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        class_2586 blockEntity = method_8321(pos);
        class_1657 player = breaker instanceof class_1657 p ? p : null;
        if (player != null && !client && !PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(this, player, pos, state, blockEntity)) {
            return false;
        }
        state.getBlock().method_9576(this, pos, state, player);
        method_8652(pos, class_2246.field_10124.method_9564(), 3);
        if (player != null && !client) {
            PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(this, player, pos, state, blockEntity);
        }
        return true;
    }

    public List<? extends class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 e : entities) {
            if (e instanceof class_1657 p) {
                players.add(p);
            }
        }
        return players;
    }

    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        class_1657 closest = null;
        double best = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (class_1657 p : method_18456()) {
            double d = p.method_5858(entity);
            if (!p.method_7325() && p != entity && d <= best) {
                best = d;
                closest = p;
            }
        }
        return closest;
    }

    public class_1657 method_18470(UUID uuid) {
        for (class_1657 p : method_18456()) {
            if (p.method_5667().equals(uuid)) {
                return p;
            }
        }
        return null;
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            if (type.isInstance(e) && !e.method_7325() && e.method_5829().intersects(box)) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    /** Steps along the segment and stops at the first non-air block. */
    public class_3965 method_17742(class_3959 context) {
        class_243 delta = context.end.method_1020(context.start);
        double length = delta.method_1033();
        int steps = Math.max(1, (int) Math.ceil(length / 0.05));
        for (int i = 0; i <= steps; i++) {
            class_243 point = context.start.method_1019(delta.method_1021((double) i / steps));
            class_2338 pos = class_2338.ofFloored(point.field_1352, point.field_1351, point.field_1350);
            // Only the segment's ends are read from the context, so its shape and fluid options
            // are ignored, and any non-air block stops the ray, even cobweb, redstone wire or
            // water; Minecraft honours those options.
            if (!method_8320(pos).method_26215()) {
                return new class_3965(false);
            }
        }
        return new class_3965(true);
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        Out.println(String.format(java.util.Locale.ROOT, "sound %s %s at %.1f %.1f %.1f", sound.id(), category, x, y, z));
    }

    public void method_60511(class_1657 except, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch) {
        method_43128(except, x, y, z, sound.comp_349(), category, volume, pitch);
    }

    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        method_43128(null, x, y, z, sound, category, volume, pitch);
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    @Override
    public class_5819 method_8409() {
        return random;
    }

    /** One tick: time, then every entity that is still in the level. */
    public void tick() {
        time++;
        timeOfDay++;
        for (class_1297 e : entities()) {
            if (!e.method_31481()) {
                e.method_5773();
            }
        }
        entities.removeIf(class_1297::method_31481);
    }

    @Override
    public String toString() {
        return key.method_29177().toString();
    }
}
