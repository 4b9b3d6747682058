package com.pridedor.dimension;

import com.pridedor.PrideDor;

import java.util.Set;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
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
 * Handles teleportation into the Null Dimension.
 */
public class NullDimensionTeleporter {

    /**
     * The resource location for the null dimension.
     */
    public static final class_2960 NULL_DIMENSION_ID = class_2960.method_60655("pridedor", "null_dimension");

    /**
     * The registry key for the null dimension world.
     */
    public static final class_5321<class_1937> NULL_DIMENSION_KEY =
        class_5321.method_29179(class_7924.field_41223, NULL_DIMENSION_ID);

    /**
     * The registry key for the null dimension type.
     */
    public static final class_5321<class_2874> NULL_DIMENSION_TYPE_KEY =
        class_5321.method_29179(class_7924.field_41241, NULL_DIMENSION_ID);

    /**
     * Teleport a player into the Null Dimension.
     */
    public static boolean teleportToNullDimension(class_3222 player) {
        // These are the same early exits as in ModDimensions.teleportTo: any failure returns false
        // before a block is placed.
        if (player == null) return false;

        MinecraftServer server = player.method_5682();
        if (server == null) return false;

        class_3218 nullWorld = server.method_3847(NULL_DIMENSION_KEY);
        if (nullWorld == null) {
            PrideDor.LOGGER.error("Failed to find level for dimension: {}", NULL_DIMENSION_KEY.method_29177());
            player.method_43496(class_2561.method_43470("\u00a74[ERROR] Null Dimension is not loaded."));
            return false;
        }

        // Platform location
        int targetX = (int) Math.floor(player.method_23317());
        // Both axes floor before casting, so x = -0.5 maps to block -1 and the player lands
        // centred at -0.5.
        int targetZ = (int) Math.floor(player.method_23321());
        int platformY = 64;
        double spawnY = platformY + 1;  // Y=65, on top of platform

        // Build a tiny 3x3 platform so the player doesn't fall
        class_2338 platformCenter = new class_2338(targetX, platformY, targetZ);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // Unlike ModDimensions, a floor block is only placed where the spot is air or
                // fails the solidity check. An existing solid block under the player is kept.
                class_2338 floorPos = platformCenter.method_10069(dx, 0, dz);
                // Only place if the spot is air or not solid
                if (nullWorld.method_22347(floorPos) || !nullWorld.method_8320(floorPos).method_51367()) {
                    // Center block differs from the ring around it
                    if (dx == 0 && dz == 0) {
                        nullWorld.method_8501(floorPos, class_2246.field_22423.method_9564());
                    } else {
                        nullWorld.method_8501(floorPos, class_2246.field_23869.method_9564());
                    }
                }
                // Clear space above
                class_2338 airPos1 = floorPos.method_10084();
                class_2338 airPos2 = floorPos.method_10086(2);
                // The two cells above each floor cell are written only when not already air, so
                // empty cells get no write.
                if (!nullWorld.method_22347(airPos1)) {
                    nullWorld.method_8501(airPos1, class_2246.field_10124.method_9564());
                }
                if (!nullWorld.method_22347(airPos2)) {
                    nullWorld.method_8501(airPos2, class_2246.field_10124.method_9564());
                }
            }
        }

        // Teleport the player on top of the platform
        player.method_48105(nullWorld, targetX + 0.5, spawnY, targetZ + 0.5,
                        Set.of(), player.method_36454(), player.method_36455());

        // Apply effects for the new dimension
        player.method_6092(new class_1293(class_1294.field_38092, 200, 0, false, false, true));
        // Durations are in ticks: 200 is 10 seconds and 100 is 5 seconds at 20 ticks per second.
        // Amplifier 1 is level II, and 0 is level I.
        player.method_6092(new class_1293(class_1294.field_5919, 100, 0, false, false, true));
        player.method_6092(new class_1293(class_1294.field_5909, 100, 1, false, false, true));

        // Arrival sound
        nullWorld.method_43128(null, targetX + 0.5, spawnY, targetZ + 0.5,
            class_3417.field_14716, class_3419.field_15248, 0.8F, 0.5F);

        PrideDor.LOGGER.info("Teleported player {} to Null Dimension at ({}, {}, {})",
            player.method_5820(), targetX + 0.5, spawnY, targetZ + 0.5);

        return true;
    }

    /**
     * Return a player from the null dimension to the Overworld respawn point.
     */
    public static boolean returnToOverworld(class_3222 player) {
        if (player == null) return false;

        MinecraftServer server = player.method_5682();
        if (server == null) return false;

        class_3218 overworld = server.method_3847(class_1937.field_25179);
        if (overworld == null) return false;

        // The code falls back to the level's spawn position when the player has none or has it in
        // another dimension. It does not check which dimension the player is in before the move.
        class_2338 respawnPos = player.method_26280();
        if (respawnPos == null || !class_1937.field_25179.equals(player.method_26281())) {
            respawnPos = overworld.method_43126();
        }

        player.method_48105(overworld, respawnPos.method_10263() + 0.5, respawnPos.method_10264(),
                        respawnPos.method_10260() + 0.5, Set.of(), player.method_36454(), player.method_36455());

        // 160 ticks is 8 seconds.
        player.method_6092(new class_1293(class_1294.field_5916, 160, 0, false, false, true));
        return true;
    }
}
