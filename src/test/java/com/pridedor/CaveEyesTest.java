/*
 * Checks how long a shadow-eyes entity lingers in a stone pocket and what sends it away: the
 * clock, light, a nearby player, or a hit. Each test spawns the eyes far from the others and steps
 * the shared server tick by tick, so each case acts on its own entity.
 */
package com.pridedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pridedor.block.ModBlocks;
import com.pridedor.entity.CaveShadowEyesEntity;
import com.pridedor.entity.ModEntities;

import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

import standin.Out;

/** Job 27: the eyes stay only in full darkness with nobody near, for at most 2400 ticks. */
class CaveEyesTest {
    private static class_3218 overworld() {
        return Host.server().server().method_30002();
    }

    /** Eyes in a one-block pocket dug into the stone at y 30 (stone all round, 33 blocks of ground above). */
    private static CaveShadowEyesEntity eyesInPocket(int x, int z) {
        // Replaces the pocket block with class_2246.field_10124 before summoning, so the eyes
        // stand in the opened cell at y 30.
        overworld().method_8501(new class_2338(x, 30, z), class_2246.field_10124.method_9564());
        return Host.server().summon(ModEntities.CAVE_SHADOW_EYES, overworld(), x + 0.5, 30, z + 0.5);
    }

    private static class_3222 playerAt(double x, double y, double z) {
        return Players.at(0, x, y, z);
    }

    @Test
    void staysInTheDarkWithNobodyNearUntilTickTwentyFourHundred() {
        CaveShadowEyesEntity eyes = eyesInPocket(50000, 50000);
        // Survives exactly 2400 ticks. The flag from method_31481 is still false here and turns
        // true on tick 2401.
        Host.server().tick(2400);
        assertFalse(eyes.method_31481());
        // It has not drifted out of the pocket while waiting.
        assertEquals(30.0, eyes.method_23318());
        Host.server().tick(1);
        assertTrue(eyes.method_31481());
    }

    @Test
    void anyLightSendsItAway() {
        CaveShadowEyesEntity lit = eyesInPocket(51000, 51000);
        // The core placed 14 blocks along z sends this one away. The same core 15 blocks from the
        // second pocket does not, so the cut-off lies between 14 and 15.
        overworld().method_8501(new class_2338(51000, 30, 51014), ModBlocks.NULL_HEART_CORE.method_9564());
        CaveShadowEyesEntity unlit = eyesInPocket(51100, 51000);
        overworld().method_8501(new class_2338(51100, 30, 51015), ModBlocks.NULL_HEART_CORE.method_9564());
        // Summoned at y 64 in the open rather than in a pocket, so it must also leave on the first
        // tick.
        CaveShadowEyesEntity sky = Host.server().summon(ModEntities.CAVE_SHADOW_EYES, overworld(), 51200.5, 64, 51000.5);
        Out.clear();
        Host.server().tick(1);
        assertTrue(lit.method_31481());
        assertFalse(unlit.method_31481());
        assertTrue(sky.method_31481());
        // Leaving emits six smoke particles at the pocket centre, lifted 0.2 above y 30.
        assertTrue(Out.lines().contains("particle minecraft:smoke x6 at 51000.5 30.2 51000.5"), Out.lines().toString());
        // The surviving entity is discarded so it is not left in the shared overworld.
        unlit.method_31472();
    }

    @Test
    void aSurvivalPlayerWithinFourBlocksSendsItAway() {
        CaveShadowEyesEntity approached = eyesInPocket(52000, 52000);
        // Exactly 4.0 blocks away along z (52004.5 - 52000.5), so a distance of four still counts
        // as near.
        playerAt(52000.5, 30, 52004.5);
        CaveShadowEyesEntity kept = eyesInPocket(52100, 52000);
        // 4.1 blocks away, just past the limit, so these eyes stay.
        playerAt(52100.5, 30, 52104.6);
        CaveShadowEyesEntity creative = eyesInPocket(52200, 52000);
        // A player only one block away but switched to class_1934.field_9220 does not send these
        // eyes away.
        playerAt(52200.5, 30, 52001.5).setGameMode(class_1934.field_9220);
        Host.server().tick(1);
        assertTrue(approached.method_31481());
        assertFalse(kept.method_31481());
        assertFalse(creative.method_31481());
        kept.method_31472();
        creative.method_31472();
    }

    @Test
    void anyHitSendsItAwayUnharmed() {
        CaveShadowEyesEntity eyes = eyesInPocket(53000, 53000);
        class_3222 p = playerAt(53010.5, 30, 53000.5);
        Out.clear();
        p.method_7324(eyes);
        assertTrue(eyes.method_31481());
        // The hit removes the eyes without lowering the health read by method_6032, and no hurt
        // line is printed.
        assertEquals(1.0f, eyes.method_6032());
        assertTrue(Out.lines().stream().noneMatch(l -> l.startsWith("cave_shadow_eyes hurt")), Out.lines().toString());
    }
}
