/*
 * Renders single client frames for mod state: underwater fog per water-shift mode, a dark sky cube
 * toggled by command, corrupted paintings, and possessed villagers. Most tests first move the
 * client's own player to an empty overworld spot so that only the entities they summon are in
 * view.
 */
package com.pridedor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import com.pridedor.entity.ModEntities;
import com.pridedor.time.TimeGlitchManager;
import com.pridedor.water.WaterShiftState;

import net.minecraft.class_1299;
import net.minecraft.class_1534;
import net.minecraft.class_1646;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import standin.ClientFrame;

import org.junit.jupiter.api.Test;

/** Jobs 9, 10, 29 and 30 on the client: what one client frame draws for the mod's state. */
class ClientRenderTest {
    /**
     * The vanilla painting back texture; the two pridedor textures are the overlays drawn on a
     * stage-four painting.
     */
    private static final class_2960 PAINTING = class_2960.method_60655("minecraft", "textures/painting/back.png");
    private static final class_2960 SILHOUETTE = class_2960.method_60655("pridedor", "textures/entity/null_silhouette.png");
    private static final class_2960 EYES = class_2960.method_60655("pridedor", "textures/entity/null_painting_eyes.png");

    /** The client's own player, moved to an empty spot of the overworld. */
    private static class_3222 clientPlayerAt(double x, double z) {
        class_3222 p = Host.server().player();
        // The empty set and the two zero angles leave the player facing yaw 0 and pitch 0 at y 64.
        p.method_48105(Host.server().server().method_30002(), x, 64, z, Set.of(), 0f, 0f);
        return p;
    }

    private static void assertFog(float[] rgb, float start, float end) {
        ClientFrame frame = ClientFrame.render();
        // Fog colour and the cleared screen colour must match, with the clear colour's alpha at 0.
        // The fog start and end are compared exactly.
        assertArrayEquals(rgb, frame.fogColor(), 1e-6f);
        assertArrayEquals(new float[] {rgb[0], rgb[1], rgb[2], 0f}, frame.clearColor(), 1e-6f);
        assertEquals(List.of(start, end), List.of(frame.fogStart(), frame.fogEnd()));
    }

    @Test
    void waterFogFollowsTheShiftModeAndResetRestoresIt() {
        // Clears any shift left by another test before the vanilla fog is checked.
        WaterShiftState.reset();
        class_3222 p = Host.server().player();
        Host.command(p, "pridedor dimension water_grave");
        float[] vanilla = {0.02f, 0.02f, 0.2f};
        // Vanilla water fog in water_grave runs from -8 to 96.
        assertFog(vanilla, -8f, 96f);
        Host.command(p, "pridedor watershift crimson");
        assertFog(new float[] {0.65f, 0.02f, 0.02f}, -2f, 12f);
        Host.command(p, "pridedor watershift black");
        assertFog(new float[] {0.01f, 0.01f, 0.01f}, -2f, 8f);
        Host.command(p, "pridedor watershift reset");
        assertFog(vanilla, -8f, 96f);

        Host.command(p, "pridedor watershift crimson");
        // The crimson shift is still on, but the player is now outside water, so the fog falls
        // back to the normal view distance.
        clientPlayerAt(0.5, 0.5);
        assertEquals(ClientFrame.VIEW_DISTANCE, ClientFrame.render().fogEnd(), "no shift out of water");
        WaterShiftState.reset();
    }

    @Test
    void skyDrawsTheDarkCubeOnlyWhileItIsOn() {
        TimeGlitchManager.reset();
        class_3222 p = clientPlayerAt(0.5, 0.5);
        Host.command(p, "pridedor skycube");
        // The cube is the only draw with no texture.
        List<ClientFrame.Draw> cubes = ClientFrame.render().draws().stream().filter(d -> d.texture() == null).toList();
        assertEquals(1, cubes.size());
        // 24 vertices, four for each of the six faces, all in the one dark colour.
        assertEquals(24, cubes.get(0).vertices().size());
        assertTrue(cubes.get(0).vertices().stream().allMatch(v -> v.argb() == 0xFC0A060E));
        // The same command again toggles the cube off.
        Host.command(p, "pridedor skycube");
        assertTrue(ClientFrame.render().draws().stream().noneMatch(d -> d.texture() == null));
    }

    /** Culling keeps a quad whose corners run counter-clockwise as the camera, at 0 0 0, sees them. */
    private static boolean facesTheCamera(List<ClientFrame.Vertex> quad) {
        ClientFrame.Vertex a = quad.get(0), b = quad.get(1), c = quad.get(2);
        // u runs from a to b, and v from b to c.
        float ux = b.x() - a.x(), uy = b.y() - a.y(), uz = b.z() - a.z();
        float vx = c.x() - b.x(), vy = c.y() - b.y(), vz = c.z() - b.z();
        // The cross product u × v is dotted with a, the vector from the camera to the quad. For
        // a=(-1,-1,-3), b=(1,-1,-3), c=(1,1,-3): u=(2,0,0), v=(0,2,0), u×v=(0,0,4), and the dot is
        // 4·(-3)=-12. That is below zero, so the quad faces the camera.
        return (uy * vz - uz * vy) * a.x() + (uz * vx - ux * vz) * a.y() + (ux * vy - uy * vx) * a.z() < 0;
    }

    @Test
    void aStageFourPaintingIsGreyWithSilhouetteAndEyes() {
        class_3222 p = clientPlayerAt(2000.5, 2000.5);
        class_3218 world = p.method_51469();
        // Its front faces +z, towards the player.
        class_1534 painting = Host.server().summon(class_1299.PAINTING, world, 2000.5, 65, 1997.5);
        // Sets the corruption stage to 4 through the NBT key that the painting reads.
        class_2487 nbt = new class_2487();
        nbt.method_10569("PrideDorCorruptionStage", 4);
        painting.readNbt(nbt);
        ClientFrame frame = ClientFrame.render();
        assertEquals(4, frame.vertices(PAINTING).size());
        // At stage 4 the painting's own quad is tinted dark grey, and the silhouette is drawn
        // white with slight transparency.
        assertTrue(frame.vertices(PAINTING).stream().allMatch(v -> v.argb() == 0xFF1E1E1E), frame.vertices(PAINTING).toString());
        assertEquals(4, frame.vertices(SILHOUETTE).size());
        assertTrue(frame.vertices(SILHOUETTE).stream().allMatch(v -> v.argb() == 0xEAFFFFFF));
        assertEquals(4, frame.vertices(EYES).size());
        assertTrue(facesTheCamera(frame.vertices(SILHOUETTE)) && facesTheCamera(frame.vertices(EYES)));

        ((ModEntities.GlitchedPainting) painting).pridedor$setCorruptionStage(0);
        // Back at stage 0, the painting is drawn untinted with only its own texture.
        frame = ClientFrame.render();
        assertTrue(frame.vertices(PAINTING).stream().allMatch(v -> v.argb() == 0xFFFFFFFF));
        assertEquals(Set.of(PAINTING), frame.distinctTextures());
        world.removeEntity(painting);
    }

    @Test
    void aPossessedVillagerTurnsItsHeadHalfAround() {
        class_3222 p = clientPlayerAt(-2000.5, 2000.5);
        class_3218 world = p.method_51469();
        class_1646 plain = Host.server().summon(class_1299.VILLAGER, world, -2000.5, 64, 2004.5);
        class_1646 possessed = Host.server().summon(class_1299.VILLAGER, world, -2002.5, 64, 2004.5);
        ((ModEntities.PossessedVillager) possessed).pridedor$setPossessed(true);
        for (class_1646 v : List.of(plain, possessed)) {
            // Both villagers get the same two angles, 30 and 50.
            v.method_36456(30f);
            v.method_5847(50f);
        }
        List<ClientFrame.VillagerHead> heads = ClientFrame.render().villagerHeads();
        float vanilla = heads.stream().filter(h -> h.villager() == plain).findFirst().orElseThrow().yaw();
        float turned = heads.stream().filter(h -> h.villager() == possessed).findFirst().orElseThrow().yaw();
        // The plain villager's head yaw is the 20-degree difference between them (50 - 30), in
        // radians.
        assertEquals(Math.toRadians(20), vanilla, 1e-5);
        // The possessed villager's head is turned a further half turn, π radians.
        assertEquals(vanilla + Math.PI, turned, 1e-5);
        world.removeEntity(plain);
        world.removeEntity(possessed);
    }
}
