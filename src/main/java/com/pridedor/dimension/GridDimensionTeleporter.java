package com.pridedor.dimension;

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
 * Handles teleportation into the Grid Dimension.
 *
 * Usage: GridDimensionTeleporter.teleportToGridDimension(player)
 */
public class GridDimensionTeleporter {

    /**
     * The level key and the dimension type key share this one id but are built against different
     * registries.
     */
    public static final class_2960 GRID_DIMENSION_ID  = class_2960.method_60655("pridedor", "grid_dimension");
    public static final class_5321<class_1937> GRID_DIMENSION_KEY =
            class_5321.method_29179(class_7924.field_41223, GRID_DIMENSION_ID);
    public static final class_5321<class_2874> GRID_DIMENSION_TYPE_KEY =
            class_5321.method_29179(class_7924.field_41241, GRID_DIMENSION_ID);

    /**
     * Teleports {@code player} into the Grid Dimension.
     * The player spawns at y=4 on a 5x5 platform built at their current X/Z.
     *
     * @return true if the teleport succeeded.
     */
    public static boolean teleportToGridDimension(class_3222 player) {
        if (player == null) return false;

        MinecraftServer server = player.method_5682();
        if (server == null) return false;

        class_3218 gridLevel = server.method_3847(GRID_DIMENSION_KEY);
        // Only this failure sends the player a message. The null checks above return false
        // silently.
        if (gridLevel == null) {
            player.method_43496(
                    class_2561.method_43470("§4[ERROR] Grid Dimension is not loaded.")
            );
            return false;
        }

        // Ensure a safe landing spot exists
        int targetX = (int) Math.floor(player.method_23317());
        int targetZ = (int) Math.floor(player.method_23321());
        int spawnY  = 4; // Standing on the platform top at y=3

        // Build a 5x5 platform with headspace and a ceiling around spawn
        class_2338 center = new class_2338(targetX, 0, targetZ);
        // Layers y=0 to y=6 of all 25 columns are overwritten unconditionally before the move, so
        // the player arrives on solid ground. X and Z are carried over unscaled.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                gridLevel.method_8501(center.method_10069(dx, 0, dz),
                        class_2246.field_9987.method_9564());   // floor at y=0
                gridLevel.method_8501(center.method_10069(dx, 1, dz),
                        class_2246.field_10566.method_9564());  // fill at y=1
                gridLevel.method_8501(center.method_10069(dx, 2, dz),
                        class_2246.field_10566.method_9564());  // fill at y=2
                gridLevel.method_8501(center.method_10069(dx, 3, dz),
                        class_2246.field_10219.method_9564());  // platform top at y=3
                // Air at y=4 and y=5 under the y=6 ceiling leaves exactly two blocks of headroom.
                gridLevel.method_8501(center.method_10069(dx, 4, dz),
                        class_2246.field_10124.method_9564());  // headspace y=4
                gridLevel.method_8501(center.method_10069(dx, 5, dz),
                        class_2246.field_10124.method_9564());  // headspace y=5
                gridLevel.method_8501(center.method_10069(dx, 6, dz),
                        class_2246.field_9987.method_9564());   // ceiling at y=6
            }
        }

        // A spawn Y of 4 puts the feet on top of the y=3 block. The +0.5 offsets centre the player
        // on the middle column.
        player.method_48105(
                gridLevel,
                targetX + 0.5,
                spawnY,
                targetZ + 0.5,
                Set.of(),
                player.method_36454(),
                player.method_36455()
        );

        // Apply a brief disorientation effect on arrival
        player.method_6092(new class_1293(class_1294.field_38092, 120, 0, false, false, true));

        // The sound plays in the grid level at the arrival point, after the teleport.
        gridLevel.method_43128(
                null,
                targetX + 0.5, spawnY, targetZ + 0.5,
                class_3417.field_14716,
                class_3419.field_15248,
                0.8f, 0.6f
        );

        return true;
    }
}
