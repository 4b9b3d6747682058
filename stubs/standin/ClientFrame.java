// Stand-in host part: the single-player client's frame. Runs fog, sky, entity renderers and the
// HUD against class_310.method_1551() and records what was drawn.
package standin;

import com.mojang.blaze3d.systems.RenderSystem;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1297;
import net.minecraft.class_1534;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_287;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_5944;
import net.minecraft.class_620;
import net.minecraft.class_630;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_758;
import net.minecraft.class_761;
import net.minecraft.class_897;
import net.minecraft.class_928;
import net.minecraft.class_898;
import net.minecraft.class_9779;
import net.minecraft.class_9801;
import org.joml.Matrix4f;

public final class ClientFrame {
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    public static final int VIEW_CHUNKS = 12;
    public static final float VIEW_DISTANCE = VIEW_CHUNKS * 16f;
    public static final double ENTITY_RANGE = 64.0;
    /**
     * Every entity is drawn at full block and sky light here, where the game samples the light at
     * each entity's position.
     */
    private static final int FULL_LIGHT = 0xF000F0;

    private static final class_898 DISPATCHER = new class_898();
    private static final class_5617.class_5618 CONTEXT = new class_5617.class_5618(DISPATCHER);
    private static final class_761 WORLD_RENDERER = new class_761();
    private static final Map<Object, class_897<?>> RENDERERS = new HashMap<>();
    private static final Set<String> TEXTURES_READ = ConcurrentHashMap.newKeySet();
    private static class_620<class_1297> villagerModel;
    private static ClientFrame current = new ClientFrame();

    public record Fill(int x1, int y1, int x2, int y2, int argb) {
    }

    public record Text(String text) {
    }

    public record Blit(class_2960 texture, int x, int y, int width, int height) {
    }

    public record Vertex(float x, float y, float z, int argb, float u, float v, int light, class_2960 texture) {
    }

    // One drawn buffer: where it came from, its texture (null for untextured), the shader and blend state.
    public record Draw(String source, class_2960 texture, String shader, boolean blend, List<Vertex> vertices) {
    }

    public record VillagerHead(class_1297 villager, float yaw, float roll) {
    }

    private final List<Fill> fills = new ArrayList<>();
    private final List<Text> texts = new ArrayList<>();
    private final List<Blit> blits = new ArrayList<>();
    private final List<class_2960> textures = new ArrayList<>();
    private final List<Draw> draws = new ArrayList<>();
    private final List<class_1297> rendered = new ArrayList<>();
    private final List<VillagerHead> villagerHeads = new ArrayList<>();
    private float[] clearColor = new float[4];
    private float[] fogColor = new float[3];
    private float fogStart;
    private float fogEnd;
    private class_243 skyColor;

    // The frame being recorded (or the last one); draws made outside render() land here too.
    public static ClientFrame current() {
        return current;
    }

    // Runs one client frame and returns what it drew.
    public static ClientFrame render() {
        ClientFrame frame = new ClientFrame();
        current = frame;
        RenderSystem.reset();
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player != null) {
            frame.renderWorld(player, client.level());
        }
        class_332 drawContext = new class_332(frame, WIDTH, HEIGHT);
        // The HUD callback gets a counter whose partial tick is always 0 and a fixed 427 by 240
        // draw area, where the game passes its live tick counter and the scaled window size.
        HudRenderCallback.EVENT.invoker().onHudRender(drawContext, class_9779.of(0f));
        return frame;
    }

    // One client tick: fires END_CLIENT_TICK.
    public static void clientTick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(class_310.method_1551());
    }

    // The tooltip of a stack as the game builds it: name, the item's lines, then the callback.
    public static List<class_2561> tooltip(class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(stack.method_7964());
        class_1792.class_9635 context = class_1792.class_9635.field_51353;
        class_1836 type = class_1836.field_41070;
        stack.method_7909().method_7851(stack, context, lines, type);
        ItemTooltipCallback.EVENT.invoker().getTooltip(stack, context, type, lines);
        return lines;
    }

    private void renderWorld(class_746 player, class_638 level) {
        class_4184 camera = new class_4184();
        camera.setLevel(player.method_37908());
        camera.setPos(new class_243(player.method_23317(), player.method_23320(), player.method_23321()));
        camera.setRotation(player.method_36454(), player.method_36455());
        DISPATCHER.configure(camera);

        class_758.method_3210(camera, 0f, level, VIEW_CHUNKS, 0f);
        class_758.method_3211(camera, class_758.class_4596.FOG_TERRAIN, VIEW_DISTANCE, false, 0f);
        clearColor = RenderSystem.clearColor();
        fogColor = new float[] {class_758.red(), class_758.green(), class_758.blue()};
        fogStart = RenderSystem.fogStart();
        fogEnd = RenderSystem.fogEnd();

        WORLD_RENDERER.setWorld(level);
        Matrix4f modelView = new Matrix4f()
                .rotateX((float) Math.toRadians(camera.pitch()))
                .rotateY((float) Math.toRadians(camera.yaw() + 180f));
        Matrix4f projection = new Matrix4f().perspective((float) Math.toRadians(70), (float) WIDTH / HEIGHT, 0.05f, VIEW_DISTANCE * 4);
        WORLD_RENDERER.method_3257(modelView, projection, 0f, camera, false,
                () -> class_758.method_3211(camera, class_758.class_4596.FOG_SKY, VIEW_DISTANCE, false, 0f));
        if (level != null) {
            skyColor = level.method_23777(camera.pos(), 0f);
        }

        Map<class_1921, class_287> buffers = new LinkedHashMap<>();
        class_4597 bufferSource = layer -> {
            texture(layer.texture());
            return buffers.computeIfAbsent(layer, l -> new class_287());
        };
        for (class_1297 entity : player.method_37908().entities()) {
            // Entities are drawn only within 64 blocks of the player and with no view-frustum
            // test, while the game culls by frustum and by each renderer's own distance check.
            if (entity != player && entity.method_5858(player) <= ENTITY_RANGE * ENTITY_RANGE) {
                renderEntity(entity, camera, bufferSource);
            }
        }
        buffers.forEach((layer, buffer) -> {
            class_9801 built = buffer.method_60794();
            if (built != null) {
                addDraw(layer.toString(), layer.texture(), layer.name(), true, built);
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void renderEntity(class_1297 entity, class_4184 camera, class_4597 bufferSource) {
        class_5617 factory = EntityRendererRegistry.get(entity.getType());
        class_897 renderer = null;
        if (factory != null) {
            renderer = RENDERERS.computeIfAbsent(entity.getType(), t -> factory.create(CONTEXT));
        } else if (entity instanceof class_1534) {
            renderer = RENDERERS.computeIfAbsent(class_1534.class, t -> new class_928(CONTEXT));
        } else if (entity instanceof class_1646 villager) {
            poseVillager(villager);
            return;
        }
        if (renderer == null || !renderer.shouldRender(entity)) {
            return;
        }
        class_4587 matrices = new class_4587();
        class_243 at = camera.pos();
        matrices.method_22904(entity.method_23317() - at.field_1352, entity.method_23318() - at.field_1351, entity.method_23321() - at.field_1350);
        // The entity's current yaw and a partial tick of 0 are passed, so nothing is interpolated
        // between ticks as the game does.
        renderer.method_3936(entity, entity.method_36454(), 0f, matrices, bufferSource, FULL_LIGHT);
    }

    private void poseVillager(class_1646 villager) {
        if (villagerModel == null) {
            villagerModel = new class_620<>(CONTEXT.method_32167(class_5602.VILLAGER));
        }
        villagerModel.method_2819(villager, 0f, 0f, villager.age, villager.method_5791() - villager.method_36454(), villager.method_36455());
        class_630 head = villagerModel.head();
        villagerHeads.add(new VillagerHead(villager, head.field_3675, head.field_3674));
    }

    // ---- recording (called by the stand-in's drawing classes) ----

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        fills.add(new Fill(x1, y1, x2, y2, argb));
    }

    public void text(String text) {
        texts.add(new Text(text));
    }

    public void blit(class_2960 texture, int x, int y, int width, int height) {
        texture(texture);
        blits.add(new Blit(texture, x, y, width, height));
    }

    // A texture bound for drawing: read from assets/<ns>/<path> on the class path.
    public void texture(class_2960 id) {
        requireTexture(id);
        textures.add(id);
    }

    // A finished buffer drawn with the current RenderSystem program and blend state.
    public void draw(String source, class_2960 texture, class_9801 buffer) {
        class_5944 shader = RenderSystem.getShader();
        addDraw(source, texture, shader == null ? "none" : shader.name(), RenderSystem.blendEnabled(), buffer);
    }

    public void rendered(class_1297 entity) {
        rendered.add(entity);
    }

    private void addDraw(String source, class_2960 texture, String shader, boolean blend, class_9801 buffer) {
        List<Vertex> vertices = new ArrayList<>();
        for (Vertex v : buffer.vertices()) {
            vertices.add(new Vertex(v.x(), v.y(), v.z(), v.argb(), v.u(), v.v(), v.light(), texture));
        }
        draws.add(new Draw(source, texture, shader, blend, List.copyOf(vertices)));
    }

    public static void requireTexture(class_2960 id) {
        String text = id.toString();
        int colon = text.indexOf(':');
        String path = "assets/" + text.substring(0, colon) + "/" + text.substring(colon + 1);
        if (TEXTURES_READ.contains(path)) {
            return;
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = ClientFrame.class.getClassLoader();
        }
        try (InputStream in = loader.getResourceAsStream(path)) {
            // A missing texture throws here, and only its first 8 bytes are checked; the game
            // decodes the whole image and shows its missing-texture placeholder instead of
            // failing.
            if (in == null) {
                throw new IllegalStateException("missing texture " + id + " (" + path + ")");
            }
            byte[] head = in.readNBytes(8);
            if (!Arrays.equals(head, new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'})) {
                throw new IllegalStateException("texture " + id + " is not a PNG (" + path + ")");
            }
        } catch (IOException e) {
            throw new IllegalStateException("unreadable texture " + id + " (" + path + ")", e);
        }
        TEXTURES_READ.add(path);
    }

    // ---- host getters ----

    public List<Fill> fills() {
        return Collections.unmodifiableList(fills);
    }

    public List<Text> texts() {
        return Collections.unmodifiableList(texts);
    }

    public List<Blit> blits() {
        return Collections.unmodifiableList(blits);
    }

    public Set<class_2960> distinctTextures() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(textures));
    }

    public List<Draw> draws() {
        return Collections.unmodifiableList(draws);
    }

    public List<Vertex> vertices() {
        List<Vertex> all = new ArrayList<>();
        draws.forEach(d -> all.addAll(d.vertices()));
        return all;
    }

    public List<Vertex> vertices(class_2960 texture) {
        return vertices().stream().filter(v -> texture.equals(v.texture())).toList();
    }

    public List<class_1297> renderedEntities() {
        return Collections.unmodifiableList(rendered);
    }

    public List<VillagerHead> villagerHeads() {
        return Collections.unmodifiableList(villagerHeads);
    }

    // RenderSystem's clear colour (r, g, b, a) after the fog set-up.
    public float[] clearColor() {
        return clearColor.clone();
    }

    // class_758's fog colour fields (r, g, b) after the fog set-up.
    public float[] fogColor() {
        return fogColor.clone();
    }

    public float fogStart() {
        return fogStart;
    }

    public float fogEnd() {
        return fogEnd;
    }

    // The client level's sky colour at the camera (null without a client level).
    public class_243 skyColor() {
        return skyColor;
    }

    public String summary() {
        StringBuilder sb = new StringBuilder("frame: ")
                .append(fills.size()).append(" fills, ")
                .append(texts.size()).append(" texts, ")
                .append(blits.size()).append(" blits, ")
                .append(vertices().size()).append(" vertices in ").append(draws.size()).append(" buffers, ")
                .append(rendered.size()).append(" entities drawn");
        for (Draw d : draws) {
            sb.append("\n  buffer ").append(d.source()).append(" (").append(d.shader())
                    .append(d.blend() ? ", blend" : "").append("): ").append(d.vertices().size()).append(" vertices");
        }
        if (!textures.isEmpty()) {
            sb.append("\n  textures ").append(distinctTextures());
        }
        sb.append(String.format("\n  fog rgb(%.2f, %.2f, %.2f) %.1f..%.1f", fogColor[0], fogColor[1], fogColor[2], fogStart, fogEnd));
        if (skyColor != null) {
            sb.append(String.format(", sky rgb(%.2f, %.2f, %.2f)", skyColor.field_1352, skyColor.field_1351, skyColor.field_1350));
        }
        for (VillagerHead h : villagerHeads) {
            sb.append(String.format("\n  villager head yaw %.2f roll %.2f", h.yaw(), h.roll()));
        }
        return sb.toString();
    }
}
