package com.pridedor.dimension;

import com.pridedor.sound.ModSounds;

import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

/**
 * Applies per-dimension effects to players on every server tick. Every timed effect keys off one
 * shared counter, so all players in a dimension get each effect on the same tick.
 */
public class DimensionEffectsHandler {

    // Tick counter for timed effects
    private static long serverTickCount = 0;

    public static void register() {
        // Registering more than once would call onServerTick several times per tick. The counter
        // would then advance by more than one each tick, and every effect would be doubled.
        ServerTickEvents.END_SERVER_TICK.register(DimensionEffectsHandler::onServerTick);
    }

    public static void onServerTick(MinecraftServer server) {
        // The counter is incremented before use, so the first tick seen is 1 and an effect gated
        // by tick % N first fires on tick N. A long will not wrap in any realistic uptime.
        serverTickCount++;

        for (class_3222 player : server.method_3760().method_14571()) {
            if (player == null || player.method_7325()) continue;

            class_5321<class_1937> dim = player.method_37908().method_27983();
            class_3218 level = player.method_51469();

            // Only the first matching key is handled, so a player gets at most one dimension's
            // effects per tick. Players in any other dimension get none.
            if (dim.equals(ModDimensions.WHITE_VOID_LEVEL_KEY)) {
                handleWhiteVoid(player, level, serverTickCount);
            } else if (dim.equals(ModDimensions.FLESH_PIT_LEVEL_KEY)) {
                handleFleshPit(player, level, serverTickCount);
            } else if (dim.equals(ModDimensions.INFINITE_STAIRCASE_LEVEL_KEY)) {
                handleInfiniteStaircase(player, level, serverTickCount);
            } else if (dim.equals(ModDimensions.STATIC_ZONE_LEVEL_KEY)) {
                handleStaticZone(player, level, serverTickCount);
            } else if (dim.equals(ModDimensions.UPSIDE_DOWN_LEVEL_KEY)) {
                handleUpsideDown(player, level, serverTickCount);
            } else if (dim.equals(ModDimensions.EYE_DIMENSION_LEVEL_KEY)) {
                handleEyeDimension(player, level, serverTickCount);
            } else if (dim.equals(ModDimensions.WATER_GRAVE_LEVEL_KEY)) {
                handleWaterGrave(player, level, serverTickCount);
            } else if (dim.equals(ModDimensions.WHISPERING_FOREST_LEVEL_KEY)) {
                handleWhisperingForest(player, level, serverTickCount);
            } else if (dim.equals(ModDimensions.GLASS_LABYRINTH_LEVEL_KEY)) {
                handleGlassLabyrinth(player, level, serverTickCount);
            } else if (dim.equals(ModDimensions.GLITCHED_SKY_LEVEL_KEY)) {
                handleGlitchedSky(player, level, serverTickCount);
            }
        }
    }

    // ── WHITE VOID ───────────────────────────────────────────────────────────
    // Periodic status effects and ambient sound. Falling below y=55 builds a
    // pad at y=64 and puts the player back on it.

    private static void handleWhiteVoid(class_3222 player, class_3218 level, long tick) {
        // Status effects without icons, refreshed every 2 seconds
        if (tick % 40 == 0) {
            // These are reapplied every 40 ticks with a 60-tick duration, so they overlap by 20
            // ticks and never lapse while the player stays here.
            player.method_6092(new class_1293(class_1294.field_5919, 60, 0, false, false, false));
            player.method_6092(new class_1293(class_1294.field_5912, 60, 0, false, false, false));
        }

        // Ambient sound every 5 seconds
        if (tick % 100 == 0) {
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15045, class_3419.field_15256, 0.4f, 1.8f);
        }

        // The "Landing Strip" Logic
        // If the player falls below y=55, catch them
        if (player.method_23318() < 55) {
            // Create a safe platform immediately
            int px = player.method_31477();
            // This check runs on every tick, not on the counter, so a fall is caught on the first
            // tick below y=55.
            int pz = player.method_31479();
            
            // Build a small 3x3 pad at y=64
            for (int x = -1; x <= 1; x++) {
                for (int z = -1; z <= 1; z++) {
                    // The pad is rewritten each time this fires and replaces whatever is at y=64.
                    // Its top is y=65, the height the player is moved to, which is 10 above the
                    // trigger, so landing on it does not retrigger.
                    level.method_8501(new class_2338(px+x, 64, pz+z), class_2246.field_10087.method_9564());
                }
            }
            
            // Teleport player to safety
            player.method_48105(level, px + 0.5, 65, pz + 0.5, Set.of(), player.method_36454(), player.method_36455());
            // Negate Fall Damage
            player.method_38785();
        }
    }

    // ── FLESH PIT ─────────────────────────────────────────────────────────────
    // Ambient sounds, status effects while on the ground, particles.

    private static void handleFleshPit(class_3222 player, class_3218 level, long tick) {
        // Ambient sounds
        if (tick % 60 == 0) {
            // The 60-tick and 100-tick sounds coincide every 300 ticks and then play together.
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14560, class_3419.field_15256, 0.7f, 0.6f);
        }

        if (tick % 100 == 0) {
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_21074, class_3419.field_15256, 0.8f, 0.5f);
        }

        // Slowness and hunger while standing on the ground
        if (tick % 80 == 0 && player.method_24828()) {
            // Ground contact is checked only on the tick the interval fires, so an airborne player
            // skips a whole 80-tick cycle. A 60-tick duration every 80 ticks leaves a 20-tick gap
            // each cycle.
            player.method_6092(new class_1293(class_1294.field_5909, 60, 0, false, false, true));
            player.method_6092(new class_1293(class_1294.field_5903, 60, 0, false, false, true));
        }

        // Particles around the player, visible only to them (every 20 ticks)
        if (tick % 20 == 0) {
            level.method_14166(player, class_2398.field_22248, false,
                    player.method_23317(), player.method_23318() + 0.5, player.method_23321(),
                    8, 0.5, 0.5, 0.5, 0.02);
        }
    }

    // ── INFINITE STAIRCASE ────────────────────────────────────────────────────
    // A diagonal staircase is kept built around the player. Disorienting.

    private static void handleInfiniteStaircase(class_3222 player, class_3218 level, long tick) {
        // Periodically make sure the staircase exists
        if (tick % 20 == 0) {
            // This is rebuilt every second around the player's current block, so the segment
            // follows them.
            int px = player.method_31477();
            int py = player.method_31478();
            int pz = player.method_31479();

            // Place a 1-block-wide diagonal staircase continuing up from the player's current area
            for (int i = -5; i <= 12; i++) {
                // The stairs run along +X only, whatever way the player faces. Step i sits at
                // (px+i, py+i-1): i=0 is the block under the feet and i=12 is 11 above the feet,
                // 18 steps in all.
                class_2338 stairPos = new class_2338(px + i, py + i - 1, pz);
                if (level.method_22347(stairPos)) {
                    // A step is placed only where there is air. The block beneath it is then set
                    // without a check and replaces whatever was there.
                    level.method_8501(stairPos, class_2246.field_28897.method_9564());
                    // Add support block directly underneath
                    level.method_8501(stairPos.method_10074(), class_2246.field_28896.method_9564());
                }
                // Clear air above the stair
                class_2338 above = stairPos.method_10084();
                class_2338 twoAbove = stairPos.method_10086(2);
                // The two blocks above every step are cleared on each pass, even where the step
                // already existed. At i=0 these are the player's own feet and head blocks.
                if (!level.method_22347(above)) level.method_8501(above, class_2246.field_10124.method_9564());
                if (!level.method_22347(twoAbove)) level.method_8501(twoAbove, class_2246.field_10124.method_9564());
            }
        }

        // Darkness and a brief blindness
        if (tick % 60 == 0) {
            // The 80-tick effect applied every 60 ticks never lapses. The 40-tick one leaves a
            // 20-tick gap each cycle.
            player.method_6092(new class_1293(class_1294.field_38092, 80, 0, false, false, true));
            player.method_6092(new class_1293(class_1294.field_5919, 40, 0, false, false, false));
        }

        // Ambient sound
        if (tick % 80 == 0) {
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_28977, class_3419.field_15256, 0.6f, 0.5f);
        }
    }

    // ── STATIC ZONE ───────────────────────────────────────────────────────────
    // Static sounds. Player blinks (flash of static), brief disorientation.

    private static void handleStaticZone(class_3222 player, class_3218 level, long tick) {
        // Radio static ambient — the defining sound of the dimension
        if (tick % 25 == 0) {
            // With a 25-tick interval, this sound shares a tick with the 20-tick particles once
            // every 100 ticks.
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15102, class_3419.field_15256, 0.3f, 0.1f);
        }

        // Periodic "blink" — nausea plus a very brief blindness simulating a glitch
        if (tick % 160 == 0) {
            // On each 160-tick cycle the first effect lasts 60 ticks and the second lasts 20.
            // Nothing is applied again until the next cycle.
            player.method_6092(new class_1293(class_1294.field_5916, 60, 0, false, false, true));
            player.method_6092(new class_1293(class_1294.field_5919, 20, 0, false, false, true));
        }

        // Subtle particle noise around the player, visible only to them
        if (tick % 20 == 0) {
            level.method_14166(player, class_2398.field_23956, false,
                    player.method_23317(), player.method_23318() + 1, player.method_23321(),
                    10, 0.8, 0.8, 0.8, 0.01);
        }
    }

    // ── UPSIDE-DOWN ───────────────────────────────────────────────────────────
    // Short levitation bursts and slow falling simulate inverted gravity.

    private static void handleUpsideDown(class_3222 player, class_3218 level, long tick) {
        // Disorienting inversion effect — applied in short bursts so it's not permanent
        if (tick % 120 == 0) {
            // Every 120 ticks this applies amplifier 1 for 30 ticks and amplifier 0 for 60 ticks.
            // Both have ended 60 ticks before the next burst.
            player.method_6092(new class_1293(class_1294.field_5902, 30, 1, false, false, true));
            player.method_6092(new class_1293(class_1294.field_5906, 60, 0, false, false, true));
        }

        // Ambient sound
        if (tick % 90 == 0) {
            level.method_60511(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_22462, class_3419.field_15256, 0.8f, 0.4f);
        }

        // Fill air gaps in the ceiling layer at y=124 around the player
        if (tick % 40 == 0) {
            int px = player.method_31477();
            int pz = player.method_31479();
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    // The height is fixed at 124 regardless of the player's Y. Only air is filled,
                    // so existing blocks in the 5x5 area are left alone.
                    class_2338 ceilingPos = new class_2338(px + dx, 124, pz + dz);
                    if (level.method_22347(ceilingPos)) {
                        level.method_8501(ceilingPos, class_2246.field_9987.method_9564());
                    }
                }
            }
        }
    }

    // ── EYE DIMENSION ─────────────────────────────────────────────────────────
    // The environment seems "aware". Particles appear where the player looks.

    private static void handleEyeDimension(class_3222 player, class_3218 level, long tick) {
        // A low ambient tone that says something is watching
        if (tick % 100 == 0) {
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14967, class_3419.field_15256, 0.6f, 0.7f);
        }

        // Periodically apply darkness and blindness to simulate the "eye tracking"
        if (tick % 120 == 0) {
            player.method_6092(new class_1293(class_1294.field_38092, 100, 0, false, false, true));
            player.method_6092(new class_1293(class_1294.field_5919, 40, 0, false, false, true));
        }

        // Eye particles two blocks in front of the player, visible only to them
        if (tick % 30 == 0) {
            // Only the X and Z of the look vector move the point, and Y comes from method_23320
            // alone. Pitch therefore changes how far out horizontally the particles appear, never
            // their height.
            class_243 look = player.method_5720();
            double eyeX = player.method_23317() + look.field_1352 * 2.0;
            double eyeY = player.method_23320();
            double eyeZ = player.method_23321() + look.field_1350 * 2.0;
            level.method_14166(player, class_2398.field_11214, false,
                    eyeX, eyeY, eyeZ, 8, 0.2, 0.2, 0.2, 0.05);
        }
    }

    // ── WATER GRAVE ───────────────────────────────────────────────────────────
    // Heavy water physics — players in water sink and lose air quickly.

    private static void handleWaterGrave(class_3222 player, class_3218 level, long tick) {
        // Everything in this branch runs every tick while the condition holds; only the sound uses
        // the counter. Air drops by 4 per tick and is floored at -20.
        if (player.method_5799() || player.method_5869()) {
            // Drain air supply faster
            player.method_5855(Math.max(-20, player.method_5669() - 4));
            
            // Drowning damage once the air is gone
            if (player.method_5669() <= 0) {
                // Air is re-read after the drain, so the tick that first takes it to 0 already
                // deals damage. Another 3.0 follows every tick while it stays there.
                player.method_5643(level.method_48963().method_48824(), 3.0f);
            }
            // Each tick adds 0.04 of downward speed, capped at -0.35; from rest the cap is hit on
            // the ninth tick (9 × 0.04 = 0.36). Because Math.max is used, a faster fall such as
            // -0.6 is slowed to -0.35.
            class_243 vel = player.method_18798();
            // Force them to sink (negative Y) but at a capped speed
            player.method_18800(vel.field_1352, Math.max(-0.35, vel.field_1351 - 0.04), vel.field_1350);

            player.field_6037 = true;

            // Darkness + blindness in water
            player.method_6092(new class_1293(class_1294.field_38092, 80, 0, false, false, true));
            // Both effects are reapplied every tick while in water. After leaving, they run out 80
            // and 40 ticks later.
            player.method_6092(new class_1293(class_1294.field_5919, 40, 0, false, false, true));

            // Periodic ambience
            if (tick % 50 == 0) {
                // This plays only if the player is in water on the exact tick the interval fires.
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15205, class_3419.field_15248, 0.7f, 0.8f);
            }
        }
    }

    // ── WHISPERING FOREST ─────────────────────────────────────────────────────
    // Dark whisper sounds behind the player, darkness, trees growing nearby.

    private static void handleWhisperingForest(class_3222 player, class_3218 level, long tick) {
        // Dark whisper ambient — close, as if the forest is whispering near the player
        if (tick % 80 == 0) {
            // Play whisper sound from behind the player to feel spatially close
            class_243 look = player.method_5720();
            // Subtracting the look X and Z places the sound 2.5 blocks behind the player
            // horizontally, opposite where they face.
            double wx = player.method_23317() - look.field_1352 * 2.5;
            double wy = player.method_23320();
            double wz = player.method_23321() - look.field_1350 * 2.5;
            level.method_43128(null, wx, wy, wz,
                    ModSounds.DARK_WHISPER, class_3419.field_15256, 1.5f, 0.8f);
        }

        // Darkness pressing in
        if (tick % 60 == 0) {
            // An 80-tick duration applied every 60 ticks, so the effect never lapses.
            player.method_6092(new class_1293(class_1294.field_38092, 80, 0, false, false, true));
        }

        // Trees: place a trunk and top block ahead of the player on suitable ground
        if (tick % 60 == 0) {
            int px = player.method_31477();
            int pz = player.method_31479();
            // This always tests the single column 4 blocks toward +X and +Z at a fixed y=7,
            // ignoring facing and player height. The trunk fills y=8 to y=11 and the top goes at
            // y=12.
            class_2338 treePos = new class_2338(px + 4, 7, pz + 4);
            if (level.method_8320(treePos).method_27852(class_2246.field_10520) || level.method_8320(treePos).method_27852(class_2246.field_10566)) {
                // Only the block directly above is tested. The rest of the trunk and the top block
                // overwrite whatever they meet.
                if (level.method_22347(treePos.method_10084())) {
                    for (int y = 1; y <= 4; y++) {
                        level.method_8501(treePos.method_10086(y), class_2246.field_10010.method_9564());
                    }
                    // top block
                    level.method_8501(treePos.method_10086(5), class_2246.field_10343.method_9564());
                }
            }
        }
    }

    // ── GLASS LABYRINTH ───────────────────────────────────────────────────────
    // Walls are built around the player in a coordinate-based pattern. Disorientation + echoes.

    private static void handleGlassLabyrinth(class_3222 player, class_3218 level, long tick) {
        // Build walls around the player every 2 seconds
        if (tick % 40 == 0) {
            // Walls in an 11x11 area around the player
            int px = player.method_31477();
            // Walls start at the player's block Y, never below 7, and fill three layers upward
            // from there.
            int py = Math.max(7, player.method_31478()); // ensure it stays on ground level at least
            int pz = player.method_31479();

            for (int dx = -5; dx <= 5; dx++) {
                for (int dz = -5; dz <= 5; dz++) {
                    int wx = px + dx;
                    int wz = pz + dz;
                    // Pseudo-random labyrinth generator based on coordinates
                    boolean isWall = ((wx % 3 == 0 || wz % 3 == 0) && ((wx * 31 + wz * 17) % 5 != 0));
                    // Only the player's own column is kept open. Walls may still go into the
                    // neighbouring columns.
                    if (isWall && !(dx == 0 && dz == 0)) { // don't block where the player is standing
                        for (int dy = 0; dy < 3; dy++) {
                            class_2338 wallPos = new class_2338(wx, py + dy, wz);
                            // Only air is replaced, so existing blocks and walls from earlier
                            // passes stay as they are.
                            if (level.method_22347(wallPos)) {
                                // A different block for each of the three layers
                                if (dy == 0) level.method_8501(wallPos, class_2246.field_27115.method_9564());
                                else if (dy == 1) level.method_8501(wallPos, class_2246.field_10555.method_9564());
                                else level.method_8501(wallPos, class_2246.field_10499.method_9564());
                            }
                        }
                    }
                }
            }
        }

        // Echo sound at the player
        if (tick % 70 == 0) {
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_26980, class_3419.field_15256, 0.6f, 0.7f);
        }

        // Status effects every 6 seconds
        if (tick % 120 == 0) {
            // 60-tick effects applied every 120 ticks, so each is off half the time.
            player.method_6092(new class_1293(class_1294.field_5912, 60, 0, false, false, false));
            player.method_6092(new class_1293(class_1294.field_38092, 60, 0, false, false, true));
        }
    }

    // ── GLITCHED SKY ──────────────────────────────────────────────────────────
    // Falling below y=10 loops the player back to y=240. Blocks flicker into existence.

    private static void handleGlitchedSky(class_3222 player, class_3218 level, long tick) {
        // Loop the player back to the top of the sky when they fall too low
        if (player.method_23318() < 10.0) {
            // This is checked every tick, not on the counter. X, Z, yaw and pitch are kept and
            // only the height changes.
            double loopY = 240.0;
            player.method_48105(level, player.method_23317(), loopY, player.method_23321(), Set.of(),
                    player.method_36454(), player.method_36455());
            player.method_38785();
            // Vertical speed is zeroed after the move so the fall speed does not carry into the
            // top. Horizontal speed is kept.
            player.method_18800(player.method_18798().field_1352, 0.0, player.method_18798().field_1350);
            // X and Z read after the teleport match the old ones, because the teleport kept them.
            level.method_43128(null, player.method_23317(), loopY, player.method_23321(),
                    class_3417.field_14716, class_3419.field_15248, 0.9f, 1.2f);
            level.method_43128(null, player.method_23317(), loopY, player.method_23321(),
                    class_3417.field_14890, class_3419.field_15248, 1.0f, 0.8f);
            player.method_6092(new class_1293(class_1294.field_5916, 60, 0, false, false, true));
        }

        // Floating blocks that appear in a pattern around the player
        if (tick % 40 == 0) {
            int px = player.method_31477();
            int pz = player.method_31479();

            // Place the floating platform at a high Y level ("in the sky")
            int platformY = 119;
            // The platform is fixed at y=119, between the y=10 trigger and the y=240 re-entry
            // height, so a looping player falls past it.
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    int fx = px + dx;
                    int fz = pz + dz;
                    // Glitchy floating platform pattern
                    if ((fx + fz) % 3 == 0) {
                        // Cells with (fx + fz) % 3 == 0 form diagonal lines. Among them, even sums
                        // (multiples of 6) take the first block and odd sums take the second. A
                        // negative odd sum gives % 2 == -1 and so also takes the second block.
                        class_2338 islandPos = new class_2338(fx, platformY, fz);
                        if (level.method_22347(islandPos)) {
                            level.method_8501(islandPos, ((fx + fz) % 2 == 0)
                                    ? class_2246.field_22423.method_9564()
                                    : class_2246.field_10286.method_9564());
                        }
                    }
                }
            }
        }

        // Ambient particles, visible only to the player
        if (tick % 20 == 0) {
            level.method_14166(player, class_2398.field_11214, false,
                    player.method_23317(), player.method_23318() + 1, player.method_23321(),
                    8, 0.5, 0.5, 0.5, 0.05);
        }
    }
}
