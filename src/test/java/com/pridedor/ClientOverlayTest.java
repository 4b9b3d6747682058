/*
 * Renders single client frames through ClientFrame and checks four things: the HUD glitch overlay,
 * the Void Mask vignette, each mod entity's texture and shader, and the sky colour during a time
 * glitch. Before and after each test, the glitch state, the time glitch and the head slot are
 * cleared, and the client's player is returned to the overworld spawn. Random overlay parts are
 * sampled over many frames and checked against their full range of counts.
 */
package com.pridedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import com.pridedor.client.ClientGlitchState;
import com.pridedor.client.render.CaveShadowEyesRenderer;
import com.pridedor.entity.CaveShadowEyesEntity;
import com.pridedor.entity.MirrorEntity;
import com.pridedor.entity.ModEntities;
import com.pridedor.entity.NullStalkerEntity;
import com.pridedor.item.ModItems;
import com.pridedor.time.TimeGlitchManager;

import net.minecraft.class_1068;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.ClientFrame;

/** Job 32 (HUD glitch, entity renderers, purple sky) and the Void Mask vignette of job 23, drawn by the client frame. */
class ClientOverlayTest {
    /**
     * The full-screen texture expected while the mask is worn.
     */
    private static final class_2960 VIGNETTE = class_2960.method_60655("pridedor", "textures/misc/void_mask_overlay.png");

    private static class_3222 client() {
        return Host.server().player();
    }

    @BeforeEach
    void calm() {
        ClientGlitchState.setGlitchActive(false);
        for (int i = 0; i < 1000 && ClientGlitchState.isGlitchActive(); i++) {
            ClientFrame.clientTick();
        }
        TimeGlitchManager.reset();
        client().method_5673(class_1304.field_6169, class_1799.field_8037);
    }

    @AfterEach
    void home() {
        calm();
        class_3218 overworld = Host.server().server().method_30002();
        client().method_48105(overworld, 0.5, 64, 0.5, Set.of(), 0, 0);
    }

    @Test
    void glitchHudDrawsScanlinesAndTextsOnlyWhileTheGlitchRuns() {
        ClientFrame quiet = ClientFrame.render();
        // With no glitch, the frame draws no fills or texts at all.
        assertEquals(0, quiet.fills().size() + quiet.texts().size());

        ClientGlitchState.triggerGlitch(3);
        Set<Integer> fillCounts = new TreeSet<>(), textCounts = new TreeSet<>();
        // Samples 200 frames. Each fill must be a full-width band 1 to 3 pixels tall in one of two
        // colours, and each text one of two fixed strings.
        for (int i = 0; i < 200; i++) {
            ClientFrame f = ClientFrame.render();
            fillCounts.add(f.fills().size());
            textCounts.add(f.texts().size());
            for (ClientFrame.Fill fill : f.fills()) {
                assertEquals(List.of(0, ClientFrame.WIDTH), List.of(fill.x1(), fill.x2()));
                assertTrue(fill.y2() - fill.y1() >= 1 && fill.y2() - fill.y1() <= 3, fill.toString());
                assertTrue(fill.argb() == 0x40FF0000 || fill.argb() == 0x4000FFFF, fill.toString());
            }
            for (ClientFrame.Text t : f.texts()) {
                assertTrue(List.of("§k01010101 NULL 404§r", "§4[BROKEN_SCRIPT]§r").contains(t.text()), t.toString());
            }
        }
        // Across the samples, fill counts cover exactly 3 to 6 and text counts exactly 2 to 4.
        assertEquals(Set.of(3, 4, 5, 6), fillCounts);
        assertEquals(Set.of(2, 3, 4), textCounts);

        // Three server ticks end a glitch triggered with 3, so nothing is drawn afterwards.
        Host.server().tick(3);
        ClientFrame after = ClientFrame.render();
        assertEquals(0, after.fills().size() + after.texts().size());
    }

    @Test
    void voidMaskVignetteCoversTheScreenWhileWorn() {
        client().method_5673(class_1304.field_6169, new class_1799(ModItems.VOID_MASK));
        List<ClientFrame.Blit> worn = ClientFrame.render().blits();
        // The worn mask produces a single blit covering the whole screen from the top-left corner.
        assertEquals(1, worn.size());
        ClientFrame.Blit b = worn.get(0);
        assertEquals(List.of(VIGNETTE, 0, 0, ClientFrame.WIDTH, ClientFrame.HEIGHT), List.of(b.texture(), b.x(), b.y(), b.width(), b.height()));

        client().method_5673(class_1304.field_6169, class_1799.field_8037);
        assertTrue(ClientFrame.render().blits().isEmpty());
    }

    @Test
    void theThreeEntitiesDrawWithTheirOwnTextures() {
        class_3222 p = client();
        class_3218 overworld = Host.server().server().method_30002();
        // Moves the client far out, with yaw 180, so that the three entities summoned around it
        // are the only ones near.
        p.method_48105(overworld, 60000.5, 64, 60000.5, Set.of(), 180, 0);
        MirrorEntity mirror = Host.server().summon(ModEntities.MIRROR_ENTITY, overworld, 60000.5, 64, 60020.5);
        class_2960 skin = class_1068.method_4648(p.method_5667()).comp_1626();
        // Rerolls the mirror's UUID until its default skin differs from the player's, so the
        // checks below can tell which skin was drawn.
        while (class_1068.method_4648(mirror.method_5667()).comp_1626().equals(skin)) {
            mirror.setUuid(UUID.randomUUID());
        }
        Host.server().tick(1);
        NullStalkerEntity stalker = Host.server().summon(ModEntities.NULL_STALKER, overworld, 60010.5, 64, 60030.5);
        CaveShadowEyesEntity eyes = Host.server().summon(ModEntities.CAVE_SHADOW_EYES, overworld, 59995.5, 64, 60010.5);

        ClientFrame f = ClientFrame.render();
        List<ClientFrame.Vertex> quad = f.vertices(CaveShadowEyesRenderer.TEXTURE);
        assertEquals(4, quad.size());
        // All four corners carry the same light value, 15728880.
        assertTrue(quad.stream().allMatch(v -> v.light() == 15728880), quad.toString());
        // UV order per corner is (0,1), (1,1), (1,0), (0,0).
        assertEquals(List.of(0f, 1f, 1f, 1f, 1f, 0f, 0f, 0f), quad.stream().flatMap(v -> java.util.stream.Stream.of(v.u(), v.v())).toList());

        // The mirror is drawn with the player's skin, not the one its own UUID would pick.
        assertTrue(f.distinctTextures().contains(skin), f.summary());
        assertFalse(f.distinctTextures().contains(class_1068.method_4648(mirror.method_5667()).comp_1626()), f.summary());

        class_2960 stalkerTexture = class_2960.method_60655("pridedor", "textures/entity/null_stalker.png");
        // The stalker texture is drawn twice: first with the translucent entity shader, then with
        // the eyes shader.
        assertEquals(List.of("entity_translucent", "eyes"),
                f.draws().stream().filter(d -> stalkerTexture.equals(d.texture())).map(ClientFrame.Draw::shader).toList());
        assertTrue(f.renderedEntities().containsAll(List.of(mirror, stalker, eyes)), f.renderedEntities().toString());
        List.of(mirror, stalker, eyes).forEach(e -> e.method_31472());
    }

    @Test
    void skyTurnsPurpleWhileATimeGlitchRuns() {
        // Records the normal sky first, so the check after the reset can compare against it
        // exactly.
        class_243 normal = ClientFrame.render().skyColor();
        assertNotEquals(new class_243(0.18, 0.02, 0.28), normal);
        Host.command(client(), "pridedor timeglitch");
        assertEquals(new class_243(0.18, 0.02, 0.28), ClientFrame.render().skyColor());
        TimeGlitchManager.reset();
        assertEquals(normal, ClientFrame.render().skyColor());
    }
}
