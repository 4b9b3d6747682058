/*
 * Moves a player into each of the mod's dimensions by command and checks, by ticking the server,
 * the effect that dimension applies: blocks it places or replaces, sounds and particles it prints,
 * potion effects, and changes to position or velocity. Most checks poll for a bounded number of
 * ticks, and output is cleared on arrival so only what the dimension produced is seen.
 */
package com.pridedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;
import java.util.Set;

import com.pridedor.sound.ModSounds;

import net.minecraft.*;
import org.junit.jupiter.api.Test;
import standin.Out;

class DimensionEffectsTest {
    private static class_3222 into(String dimension, double x) {
        class_3222 p = Players.at(2, x, 64, 0.5);
        Host.command(p, "pridedor dimension " + dimension);
        assertEquals("pridedor:" + dimension, Players.world(p));
        Out.clear();
        return p;
    }

    /**
     * Reads at absolute height y but at x and z offset from the player's current block column, so
     * it follows the player after a teleport.
     */
    private static boolean block(class_3222 p, int dx, int y, int dz, class_2248 block) {
        return p.method_37908().method_8320(new class_2338(p.method_31477() + dx, y, p.method_31479() + dz)).getBlock() == block;
    }

    private static boolean heard(class_3414 sound) {
        return Players.heard(Out.lines(), sound) > 0;
    }

    @Test
    void whiteVoidCatchesAFallBelow55() {
        class_3222 p = into("white_void", 6000.5);
        // Dropped in at height 60, the player falls below 55 within 40 ticks and is put back at 65
        // on a 3 by 3 floor of field_10087 at 64, centred under them.
        p.method_48105(p.method_51469(), 6010.5, 60, 0.5, Set.of(), 0, 0);
        Host.server().tick(40);
        assertEquals(65, p.method_23318(), 1e-9);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                assertTrue(block(p, dx, 64, dz, class_2246.field_10087));
            }
        }
        Players.leave(p);
    }

    @Test
    void eachDimensionHasItsOwnEffect() {
        class_3222 p = into("flesh_pit", 6100.5);
        Host.server().tick(100);
        assertTrue(heard(class_3417.field_21074) && heard(class_3417.field_14560));
        assertTrue(Players.tickUntil(80, () -> p.method_6059(class_1294.field_5903) && p.method_6059(class_1294.field_5909)));
        Players.leave(p);

        class_3222 s = into("infinite_staircase", 6200.5);
        // Sets the block three east at height 67; the staircase must turn it into field_28897
        // within 20 ticks.
        s.method_37908().method_8501(new class_2338(6203, 67, 0), class_2246.field_10124.method_9564());
        assertTrue(Players.tickUntil(20, () -> block(s, 3, 67, 0, class_2246.field_28897)));
        Players.leave(s);

        class_3222 z = into("static_zone", 6300.5);
        assertTrue(Players.tickUntil(160, () -> z.method_6059(class_1294.field_5916) && heard(class_3417.field_15102)));
        Players.leave(z);

        class_3222 u = into("upside_down", 6400.5);
        // Same pattern with the block one east at 124, which must become field_9987 within 40
        // ticks.
        u.method_37908().method_8501(new class_2338(6401, 124, 0), class_2246.field_10124.method_9564());
        assertTrue(Players.tickUntil(40, () -> block(u, 1, 124, 0, class_2246.field_9987)));
        assertTrue(Players.tickUntil(120, () -> u.method_6059(class_1294.field_5902) && u.method_6059(class_1294.field_5906)));
        assertEquals(1, u.getEffect(class_1294.field_5902).amplifier());
        Players.leave(u);

        class_3222 e = into("eye_dimension", 6500.5);
        // The particle line must match exactly: eight field_11214 particles at height 18.6, two
        // blocks along +z from the player's z of 0.5, addressed to this player.
        String eyes = String.format(Locale.ROOT, "particle %s x8 at 6500.5 18.6 2.5 to %s", class_2398.field_11214, e.method_5820());
        assertTrue(Players.tickUntil(30, () -> Out.lines().contains(eyes)), Out.lines().toString());
        assertTrue(Players.tickUntil(120, () -> e.method_6059(class_1294.field_38092) && e.method_6059(class_1294.field_5919)));
        Players.leave(e);

        class_3222 w = into("water_grave", 6600.5);
        Host.server().tick(1);
        // One tick in, the air supply reads 296 and the player is moving down faster than 0.1 per
        // tick.
        assertEquals(296, w.method_5669());
        assertTrue(w.method_18798().field_1351 < -0.1 && w.method_6059(class_1294.field_5919));
        assertTrue(Players.tickUntil(100, () -> w.method_6032() < 20));
        // A drowning hit of 3.0 took health from 20 to 17 while the player was pulled below 40.
        assertTrue(w.method_23318() < 40 && Out.lines().contains(w.method_5820() + " hurt by minecraft:drown for 3.0, health 17.0"));
        Players.leave(w);

        class_3222 f = into("whispering_forest", 6700.5);
        // Placing field_10520 four blocks east and four south at height 7 makes a column grow
        // above it: field_10010 from 8 to 11, capped by field_10343 at 12.
        f.method_37908().method_8501(new class_2338(6704, 7, 4), class_2246.field_10520.method_9564());
        assertTrue(Players.tickUntil(60, () -> block(f, 4, 12, 4, class_2246.field_10343)));
        for (int y = 8; y <= 11; y++) {
            assertTrue(block(f, 4, y, 4, class_2246.field_10010));
        }
        String whisper = String.format(Locale.ROOT, "sound %s ", ModSounds.DARK_WHISPER.id());
        // The whisper is heard 2.5 blocks toward -z from the player, at height 9.6; only the start
        // and end of the line are checked.
        assertTrue(Players.tickUntil(80, () -> Out.lines().stream().anyMatch(l -> l.startsWith(whisper) && l.endsWith(" at 6700.5 9.6 -2.0"))));
        Players.leave(f);

        class_3222 g = into("glass_labyrinth", 6800.5);
        class_1937 level = g.method_37908();
        // Waits for a field_27115 block at height 7 among the blocks the level has placed, then
        // takes the first one still standing as a wall.
        assertTrue(Players.tickUntil(40, () -> level.placedBlocks().entrySet().stream()
                .anyMatch(b -> b.getKey().method_10264() == 7 && b.getValue().getBlock() == class_2246.field_27115)));
        class_2338 wall = level.placedBlocks().keySet().stream().filter(b -> b.method_10264() == 7 && level.method_8320(b).getBlock() == class_2246.field_27115).findFirst().orElseThrow();
        // Each wall stacks field_10555 and then field_10499 above its base, while the player's own
        // column at 7 and 8 stays field_10124.
        assertEquals(class_2246.field_10555, level.method_8320(wall.method_10084()).getBlock());
        assertEquals(class_2246.field_10499, level.method_8320(wall.method_10086(2)).getBlock());
        assertTrue(block(g, 0, 7, 0, class_2246.field_10124) && block(g, 0, 8, 0, class_2246.field_10124));
        Players.leave(g);

        class_3222 k = into("glitched_sky", 6900.5);
        // Dropped to 9.5, the player is put at 240 with no vertical speed within one tick.
        k.method_48105(k.method_51469(), 6900.5, 9.5, 0.5, Set.of(), 0, 0);
        Host.server().tick(1);
        assertEquals(240, k.method_23318(), 1e-9);
        assertEquals(0, k.method_18798().field_1351, 1e-9);
        assertTrue(k.method_6059(class_1294.field_5916) && heard(class_3417.field_14716) && heard(class_3417.field_14890));
        Players.leave(k);
    }
}
