package com.pridedor.dimension;

import com.pridedor.PrideDor;

import java.util.Set;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * Teleports players between the Overworld and Null's Lair dimension.
 */
public class LairTeleporter {

    /** Dimension identifier: {@code pridedor:nulls_lair} */
    public static final class_2960 LAIR_DIMENSION_ID =
            class_2960.method_60655("pridedor", "nulls_lair");

    /** Resource key for the Lair dimension level. */
    public static final class_5321<class_1937> LAIR_DIMENSION_KEY =
            class_5321.method_29179(class_7924.field_41223, LAIR_DIMENSION_ID);

    /** Resource key for the Lair dimension type. */
    public static final class_5321<class_2874> LAIR_DIMENSION_TYPE_KEY =
            class_5321.method_29179(class_7924.field_41241, LAIR_DIMENSION_ID);

    /** Default spawn position in the Lair. */
    public static final class_2338 DEFAULT_CENTER = new class_2338(0, 64, 0);

    /**
     * Generates a 7x7x6 box room around the center position.
     */
    public static void generateLairRoom(class_3218 level, class_2338 center) {
        int cx = center.method_10263();
        int cy = center.method_10264();
        int cz = center.method_10260();

        // With DEFAULT_CENTER (0, 64, 0) this gives a bedrock floor at y 63, a ceiling at y 68 and
        // walls at x and z of ±3. That leaves 5x5x4 of air from y 64 to y 67.
        int minY = cy - 1; // Floor level
        int maxY = cy + 4; // Ceiling level

        // 7 x 7 columns x 6 layers means 294 blocks are set on every call, overwriting whatever
        // was there. The room is rebuilt on each teleport.
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                int x = cx + dx;
                int z = cz + dz;

                boolean isBorderX = (dx == -3 || dx == 3);
                boolean isBorderZ = (dz == -3 || dz == 3);

                for (int y = minY; y <= maxY; y++) {
                    class_2338 pos = new class_2338(x, y, z);

                    // Exterior walls and floor/ceiling are made of Bedrock
                    if (y == minY || y == maxY || isBorderX || isBorderZ) {
                        level.method_8501(pos, class_2246.field_9987.method_9564());
                    } else {
                        // Interior is Air
                        level.method_8501(pos, class_2246.field_10124.method_9564());
                    }
                }
            }
        }
    }

    /**
     * Teleports the player to the Lair spawn position.
     * @return true if the teleportation was processed successfully.
     */
    public static boolean teleportToLair(class_1657 player) {
        if (player == null) return false;
        // The pattern variable's static type selects the class_3222 overload, so this does not
        // recurse. Other players skip that overload's error message, sound and log.
        if (player instanceof class_3222 serverPlayer) {
            return teleportToLair(serverPlayer);
        } else {
            // A null server or a missing Lair level returns false and changes nothing.
            MinecraftServer server = player.method_37908().method_8503();
            if (server != null) {
                class_3218 lairLevel = server.method_3847(LAIR_DIMENSION_KEY);
                if (lairLevel != null) {
                    generateLairRoom(lairLevel, DEFAULT_CENTER);
                    
                    // Adding 0.5 centres the player on the block. Y 64 puts their feet on the
                    // floor block at 63.
                    double spawnX = DEFAULT_CENTER.method_10263() + 0.5;
                    double spawnY = DEFAULT_CENTER.method_10264();
                    double spawnZ = DEFAULT_CENTER.method_10260() + 0.5;
                    
                    player.method_48105(lairLevel, spawnX, spawnY, spawnZ, Set.of(), 0f, 0f);
                    // These effects last DEFAULT_COUNTDOWN_TICKS, so they span the whole countdown.
                    player.method_6092(new class_1293(class_1294.field_38092, LairManager.DEFAULT_COUNTDOWN_TICKS, 0, false, false, true));
                    player.method_6092(new class_1293(class_1294.field_5901, LairManager.DEFAULT_COUNTDOWN_TICKS, 255, false, false, true));
                    // Restarts the timer at full, even for a player already in the Lair.
                    LairManager.startCountdown(player.method_5667());
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Teleports a server player to the Lair dimension.
     */
    public static boolean teleportToLair(class_3222 player) {
        if (player == null) return false;

        MinecraftServer server = player.method_5682();
        if (server == null) return false;

        class_3218 lairLevel = server.method_3847(LAIR_DIMENSION_KEY);
        if (lairLevel == null) {
            // On this path the player stays where they are and no timer is started.
            PrideDor.LOGGER.error("Failed to find level for dimension: {}", LAIR_DIMENSION_KEY.method_29177());
            player.method_43496(class_2561.method_43470("§4[ERROR] Null's Lair dimension is not loaded."));
            return false;
        }

        // Generate safe spawn room
        generateLairRoom(lairLevel, DEFAULT_CENTER);

        // Same centring as above: x 0.5, y 64, z 0.5 with the default center.
        double spawnX = DEFAULT_CENTER.method_10263() + 0.5;
        double spawnY = DEFAULT_CENTER.method_10264();
        double spawnZ = DEFAULT_CENTER.method_10260() + 0.5;

        // Teleport player
        player.method_48105(lairLevel, spawnX, spawnY, spawnZ, Set.of(), 0f, 0f);
        
        // Apply initial psychological lair effects
        player.method_6092(new class_1293(class_1294.field_38092, LairManager.DEFAULT_COUNTDOWN_TICKS, 0, false, false, true));
        player.method_6092(new class_1293(class_1294.field_5901, LairManager.DEFAULT_COUNTDOWN_TICKS, 255, false, false, true));
        
        lairLevel.method_43128(null, spawnX, spawnY, spawnZ, class_3417.field_14716, class_3419.field_15248, 1.0f, 0.5f);

        // Start Null's Lair countdown
        LairManager.startCountdown(player);

        PrideDor.LOGGER.info("Player {} was banished to Null's Lair at ({}, {}, {})", 
                player.method_5820(), spawnX, spawnY, spawnZ);
        return true;
    }

    /**
     * Returns a player from the Lair to the Overworld (respawn or world spawn).
     */
    public static boolean returnToOverworld(class_3222 player) {
        if (player == null) return false;

        MinecraftServer server = player.method_5682();
        if (server == null) return false;

        class_3218 overworld = server.method_3847(class_1937.field_25179);
        if (overworld == null) return false;

        // Try respawn point, or fallback to world spawn
        class_2338 respawnPos = player.method_26280();
        if (respawnPos == null || !class_1937.field_25179.equals(player.method_26281())) {
            // Used when the player has no respawn point or has it in another dimension.
            respawnPos = overworld.method_43126();
        }

        // Teleport the player back
        player.method_48105(overworld, respawnPos.method_10263() + 0.5, respawnPos.method_10264(), respawnPos.method_10260() + 0.5, Set.of(), player.method_36454(), player.method_36455());

        // Reset the timer
        LairManager.resetPlayer(player.method_5667());

        return true;
    }
}
