package com.pridedor.event;

import com.pridedor.PrideDor;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Handles per-player tick logic. 
 * Periodically attempts to spawn a plus-shaped Null cross mark
 * around the player at a distance of 10 blocks.
 */
public class PlayerTickHandler {

    // Radius from player to place the Null cross mark (10 blocks distance)
    public static final double DEFAULT_RADIUS = 10.0D;
    // Ticks required between mark spawn attempts per player (60 seconds = 1200 ticks)
    public static final int SPAWN_TICK_INTERVAL = 1200;

    /**
     * Per-player count of eligible ticks. An entry is removed only through resetPlayer.
     */
    private static final Map<UUID, Integer> PLAYER_TICK_COUNTERS = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();

    /**
     * Registers tick events.
     */
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Iterate over all online players
            for (class_3222 player : server.method_3760().method_14571()) {
                onPlayerTick(player);
            }
        });
    }

    /**
     * Core processing of player ticks.
     */
    public static void onPlayerTick(class_3222 player) {
        if (player == null || player.method_51469() == null) return;
        
        // Skip if player is dead, spectating, or creative
        if (!player.method_5805() || player.method_7325() || player.method_7337()) {
            // Skipped players keep their counter frozen rather than reset, so it resumes when they
            // become eligible again.
            return;
        }

        UUID uuid = player.method_5667();
        int ticks = PLAYER_TICK_COUNTERS.getOrDefault(uuid, 0) + 1;

        // The 1200th eligible tick triggers an attempt. With a 35% chance per attempt, a mark
        // appears on average about every 171 seconds (60 / 0.35).
        if (ticks >= SPAWN_TICK_INTERVAL) {
            ticks = 0; // Reset timer
            
            // 35% chance to spawn a Null cross mark every 60 seconds
            if (RANDOM.nextFloat() < 0.35F) {
                trySpawnCrossMark(player, DEFAULT_RADIUS);
            }
        }

        // Stored after a possible reset, so the counter is 0 after every attempt, even one that
        // placed nothing.
        PLAYER_TICK_COUNTERS.put(uuid, ticks);
    }

    /**
     * Tries to find a random spot at the given radius and build a Null cross mark.
     */
    public static boolean trySpawnCrossMark(class_1657 player, double radius) {
        if (player == null || !(player.method_37908() instanceof class_3218)) return false;
        // The angle is uniform in [0, 2π).
        double angle = RANDOM.nextDouble() * 2.0D * Math.PI;
        return trySpawnCrossMark(player, radius, angle);
    }

    /**
     * Places the cross mark at the given radius and angle from the player.
     */
    public static boolean trySpawnCrossMark(class_1657 player, double radius, double angleRadians) {
        if (player == null || !(player.method_37908() instanceof class_3218 level)) return false;

        // Determine target xz coordinates relative to player
        double targetX = player.method_23317() + radius * Math.cos(angleRadians);
        // With radius 10, angle 0 moves +10 on x and angle π/2 moves +10 on z.
        double targetZ = player.method_23321() + radius * Math.sin(angleRadians);

        // Floor coordinates
        int blockX = (int) Math.floor(targetX);
        // floor rather than a cast, so -0.5 maps to block -1 and not 0.
        int blockZ = (int) Math.floor(targetZ);
        
        // Find surface block Y by scanning from player Y + 6 down to player Y - 10
        int playerY = player.method_31478(); // block Y of player feet
        // Checks 17 heights, from 6 above the feet down to 10 below, inclusive. If none qualifies,
        // the call returns false and nothing is built.
        class_2338 groundPos = findSurfaceGround(level, blockX, blockZ, playerY + 6, playerY - 10);
        
        if (groundPos == null) return false;
        
        // Place the mark on top of the ground position
        class_2338 spawnPos = groundPos.method_10084();
        return placeCrossMark(level, spawnPos);
    }

    /**
     * Helper scanner to find a solid ground block with replaceable space above it.
     */
    public static class_2338 findSurfaceGround(class_3218 level, int x, int z, int startY, int endY) {
        // Scan from top down
        for (int y = startY; y >= endY; y--) {
            // Scanning top-down returns the highest match, so under an overhang the upper ledge
            // wins. If endY is above startY, the loop never runs and the result is null.
            class_2338 pos = new class_2338(x, y, z);
            class_2680 state = level.method_8320(pos);
            class_2338 above = pos.method_10084();
            class_2680 aboveState = level.method_8320(above);
            
            // Valid ground candidate: must have a solid face, and block above must be air or replaceable
            if (isSolidGround(level, pos, state) && (aboveState.method_26215() || aboveState.method_45474())) {
                return pos;
            }
        }
        return null;
    }

    private static boolean isSolidGround(class_3218 level, class_2338 pos, class_2680 state) {
        // Passes with a sturdy top face, or with any non-air state that passes the second check.
        return state.method_26206(level, pos, class_2350.field_11036) || (!state.method_26215() && state.method_51366());
    }

    /**
     * Constructs the plus-shaped Null cross mark, placing each block only on solid ground.
     */
    public static boolean placeCrossMark(class_3218 level, class_2338 centerPos) {
        if (level == null || centerPos == null) return false;

        class_2338[] crossOffsets = {
            new class_2338(0, 0, 0),
            new class_2338(1, 0, 0),
            new class_2338(-1, 0, 0),
            new class_2338(0, 0, 1),
            new class_2338(0, 0, -1)
        };

        int placedCount = 0;
        for (class_2338 offset : crossOffsets) {
            class_2338 targetPos = centerPos.method_10081(offset);
            
            // Ensure there is a solid block under target position so mark doesn't float in air
            class_2338 belowTarget = targetPos.method_10074();
            class_2680 belowState = level.method_8320(belowTarget);
            class_2680 targetState = level.method_8320(targetPos);
            boolean targetFree = targetState.method_26215() || targetState.method_45474();
            
            // Rescans the arm's column from one above the centre down to two below, so arms can
            // follow a slope. If that also fails, the arm is skipped and no block is overwritten.
            if (!targetFree || !isSolidGround(level, belowTarget, belowState)) {
                // If remote block doesn't have ground under it, scan locally for ground under it
                class_2338 localGround = findSurfaceGround(level, targetPos.method_10263(), targetPos.method_10260(), centerPos.method_10264() + 1, centerPos.method_10264() - 2);
                if (localGround != null) {
                    targetPos = localGround.method_10084();
                    belowTarget = localGround;
                    belowState = level.method_8320(belowTarget);
                    targetFree = true;
                }
            }

            if (targetFree && isSolidGround(level, belowTarget, belowState)) {
                // Place mark block
                level.method_8652(targetPos, class_2246.field_10091.method_9564(), 3);
                placedCount++;
            }
        }

        // Effects and true follow any placement, even when only some of the five blocks went in.
        if (placedCount > 0) {
            // Spawn particle / sound effect indicators
            double cx = centerPos.method_10263() + 0.5D;
            double cy = centerPos.method_10264() + 0.1D;
            double cz = centerPos.method_10260() + 0.5D;

            level.method_14199(class_2398.field_23114, cx, cy, cz, 25, 0.6D, 0.2D, 0.6D, 0.05D);
            level.method_14199(class_2398.field_11251, cx, cy, cz, 20, 0.5D, 0.2D, 0.5D, 0.02D);
            level.method_14199(class_2398.field_22246, cx, cy, cz, 15, 0.4D, 0.2D, 0.4D, 0.02D);

            // Play ambient sounds
            level.method_43128(null, cx, cy, cz, class_3417.field_19199, class_3419.field_15245, 0.8F, 0.6F);
            level.method_60511(null, cx, cy, cz, class_3417.field_23060, class_3419.field_15245, 0.7F, 0.8F);

            PrideDor.LOGGER.info("Spawned Null cross mark at {}", centerPos);
            return true;
        }

        return false;
    }

    // Clears the player's tick counter
    public static void resetPlayer(UUID uuid) {
        PLAYER_TICK_COUNTERS.remove(uuid);
    }
}
