/*
 * Defines the ten dimensions' identifiers and keys, and moves a server player into one of them
 * after building a small arrival area. Each dimension gets one namespaced id, and both a level key
 * and a dimension-type key are derived from it. A list and two maps gather the level keys for
 * membership checks, lookup by path name, and level-to-type lookup. teleportTo gets the target
 * level from the player's server and picks a height and block layout by comparing the key against
 * each level key. It writes those blocks around the player's current X/Z column, then moves the
 * player, applies an effect, plays a sound and logs; the per-dimension methods only delegate to
 * it.
 */
package com.pridedor.dimension;

import com.pridedor.PrideDor;

import java.util.List;
import java.util.Map;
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
 * Central registry for all 10 custom dimensions in PrideDor.
 * 
 * This class provides spawn/teleport logic and helper methods.
 */
public class ModDimensions {

    // === WHITE VOID ===
    public static final class_2960 WHITE_VOID_ID = class_2960.method_60655("pridedor", "white_void");
    /**
     * Both keys below are built from the same id, so a level and its dimension type share the name
     * pridedor:white_void; the other nine dimensions follow the same pattern with their own ids.
     */
    public static final class_5321<class_1937> WHITE_VOID_LEVEL_KEY =
        class_5321.method_29179(class_7924.field_41223, WHITE_VOID_ID);
    public static final class_5321<class_2874> WHITE_VOID_TYPE_KEY =
        class_5321.method_29179(class_7924.field_41241, WHITE_VOID_ID);

    // === FLESH PIT ===
    public static final class_2960 FLESH_PIT_ID = class_2960.method_60655("pridedor", "flesh_pit");
    public static final class_5321<class_1937> FLESH_PIT_LEVEL_KEY =
        class_5321.method_29179(class_7924.field_41223, FLESH_PIT_ID);
    public static final class_5321<class_2874> FLESH_PIT_TYPE_KEY =
        class_5321.method_29179(class_7924.field_41241, FLESH_PIT_ID);

    // === INFINITE STAIRCASE ===
    public static final class_2960 INFINITE_STAIRCASE_ID = class_2960.method_60655("pridedor", "infinite_staircase");
    public static final class_5321<class_1937> INFINITE_STAIRCASE_LEVEL_KEY =
        class_5321.method_29179(class_7924.field_41223, INFINITE_STAIRCASE_ID);
    public static final class_5321<class_2874> INFINITE_STAIRCASE_TYPE_KEY =
        class_5321.method_29179(class_7924.field_41241, INFINITE_STAIRCASE_ID);

    // === STATIC ZONE ===
    public static final class_2960 STATIC_ZONE_ID = class_2960.method_60655("pridedor", "static_zone");
    public static final class_5321<class_1937> STATIC_ZONE_LEVEL_KEY =
        class_5321.method_29179(class_7924.field_41223, STATIC_ZONE_ID);
    public static final class_5321<class_2874> STATIC_ZONE_TYPE_KEY =
        class_5321.method_29179(class_7924.field_41241, STATIC_ZONE_ID);

    // === UPSIDE DOWN ===
    public static final class_2960 UPSIDE_DOWN_ID = class_2960.method_60655("pridedor", "upside_down");
    public static final class_5321<class_1937> UPSIDE_DOWN_LEVEL_KEY =
        class_5321.method_29179(class_7924.field_41223, UPSIDE_DOWN_ID);
    public static final class_5321<class_2874> UPSIDE_DOWN_TYPE_KEY =
        class_5321.method_29179(class_7924.field_41241, UPSIDE_DOWN_ID);

    // === EYE DIMENSION ===
    public static final class_2960 EYE_DIMENSION_ID = class_2960.method_60655("pridedor", "eye_dimension");
    public static final class_5321<class_1937> EYE_DIMENSION_LEVEL_KEY =
        class_5321.method_29179(class_7924.field_41223, EYE_DIMENSION_ID);
    public static final class_5321<class_2874> EYE_DIMENSION_TYPE_KEY =
        class_5321.method_29179(class_7924.field_41241, EYE_DIMENSION_ID);

    // === WATER GRAVE ===
    public static final class_2960 WATER_GRAVE_ID = class_2960.method_60655("pridedor", "water_grave");
    public static final class_5321<class_1937> WATER_GRAVE_LEVEL_KEY =
        class_5321.method_29179(class_7924.field_41223, WATER_GRAVE_ID);
    public static final class_5321<class_2874> WATER_GRAVE_TYPE_KEY =
        class_5321.method_29179(class_7924.field_41241, WATER_GRAVE_ID);

    // === WHISPERING FOREST ===
    public static final class_2960 WHISPERING_FOREST_ID = class_2960.method_60655("pridedor", "whispering_forest");
    public static final class_5321<class_1937> WHISPERING_FOREST_LEVEL_KEY =
        class_5321.method_29179(class_7924.field_41223, WHISPERING_FOREST_ID);
    public static final class_5321<class_2874> WHISPERING_FOREST_TYPE_KEY =
        class_5321.method_29179(class_7924.field_41241, WHISPERING_FOREST_ID);

    // === GLASS LABYRINTH ===
    public static final class_2960 GLASS_LABYRINTH_ID = class_2960.method_60655("pridedor", "glass_labyrinth");
    public static final class_5321<class_1937> GLASS_LABYRINTH_LEVEL_KEY =
        class_5321.method_29179(class_7924.field_41223, GLASS_LABYRINTH_ID);
    public static final class_5321<class_2874> GLASS_LABYRINTH_TYPE_KEY =
        class_5321.method_29179(class_7924.field_41241, GLASS_LABYRINTH_ID);

    // === GLITCHED SKY ===
    public static final class_2960 GLITCHED_SKY_ID = class_2960.method_60655("pridedor", "glitched_sky");
    public static final class_5321<class_1937> GLITCHED_SKY_LEVEL_KEY =
        class_5321.method_29179(class_7924.field_41223, GLITCHED_SKY_ID);
    /**
     * The list and the two maps below read these key fields during static initialization, which
     * runs top to bottom, so they must stay after all of them. List.of and Map.ofEntries reject
     * null, and Map.ofEntries also throws at class load on a duplicate key, so each new dimension
     * needs a distinct name and level key in all three collections.
     */
    public static final class_5321<class_2874> GLITCHED_SKY_TYPE_KEY =
        class_5321.method_29179(class_7924.field_41241, GLITCHED_SKY_ID);

    /**
     * All dimension keys for easy iteration.
     */
    public static final List<class_5321<class_1937>> ALL_DIMENSION_KEYS = List.of(
        WHITE_VOID_LEVEL_KEY,
        FLESH_PIT_LEVEL_KEY,
        INFINITE_STAIRCASE_LEVEL_KEY,
        STATIC_ZONE_LEVEL_KEY,
        UPSIDE_DOWN_LEVEL_KEY,
        EYE_DIMENSION_LEVEL_KEY,
        WATER_GRAVE_LEVEL_KEY,
        WHISPERING_FOREST_LEVEL_KEY,
        GLASS_LABYRINTH_LEVEL_KEY,
        GLITCHED_SKY_LEVEL_KEY
    );

    /**
     * Map of dimension name strings to keys.
     */
    public static final Map<String, class_5321<class_1937>> DIMENSIONS_BY_NAME = Map.ofEntries(
        Map.entry("white_void", WHITE_VOID_LEVEL_KEY),
        Map.entry("flesh_pit", FLESH_PIT_LEVEL_KEY),
        Map.entry("infinite_staircase", INFINITE_STAIRCASE_LEVEL_KEY),
        Map.entry("static_zone", STATIC_ZONE_LEVEL_KEY),
        Map.entry("upside_down", UPSIDE_DOWN_LEVEL_KEY),
        Map.entry("eye_dimension", EYE_DIMENSION_LEVEL_KEY),
        Map.entry("water_grave", WATER_GRAVE_LEVEL_KEY),
        Map.entry("whispering_forest", WHISPERING_FOREST_LEVEL_KEY),
        Map.entry("glass_labyrinth", GLASS_LABYRINTH_LEVEL_KEY),
        Map.entry("glitched_sky", GLITCHED_SKY_LEVEL_KEY)
    );

    /**
     * Map of dimension keys to their type keys.
     */
    public static final Map<class_5321<class_1937>, class_5321<class_2874>> DIMENSION_TO_TYPE = Map.ofEntries(
        Map.entry(WHITE_VOID_LEVEL_KEY, WHITE_VOID_TYPE_KEY),
        Map.entry(FLESH_PIT_LEVEL_KEY, FLESH_PIT_TYPE_KEY),
        Map.entry(INFINITE_STAIRCASE_LEVEL_KEY, INFINITE_STAIRCASE_TYPE_KEY),
        Map.entry(STATIC_ZONE_LEVEL_KEY, STATIC_ZONE_TYPE_KEY),
        Map.entry(UPSIDE_DOWN_LEVEL_KEY, UPSIDE_DOWN_TYPE_KEY),
        Map.entry(EYE_DIMENSION_LEVEL_KEY, EYE_DIMENSION_TYPE_KEY),
        Map.entry(WATER_GRAVE_LEVEL_KEY, WATER_GRAVE_TYPE_KEY),
        Map.entry(WHISPERING_FOREST_LEVEL_KEY, WHISPERING_FOREST_TYPE_KEY),
        Map.entry(GLASS_LABYRINTH_LEVEL_KEY, GLASS_LABYRINTH_TYPE_KEY),
        Map.entry(GLITCHED_SKY_LEVEL_KEY, GLITCHED_SKY_TYPE_KEY)
    );

    /**
     * Check if a dimension key is one of our custom dimensions.
     */
    public static boolean isCustomDimension(class_5321<class_1937> key) {
        // Linear scan over the ten level keys, using key equality rather than identity. The key
        // must be non-null, because a List.of list throws NullPointerException when asked whether
        // it contains null.
        return ALL_DIMENSION_KEYS.contains(key);
    }

    /**
     * Register all dimension handlers.
     */
    public static void register() {
        PrideDor.LOGGER.info("Registering ModDimensions for all 10 custom dimensions.");
        // Logs first, then delegates; teleportTo uses only the static key constants, so it does
        // not depend on this having run.
        DimensionEffectsHandler.register();
    }

    // =====================================================================
    //  TELEPORTATION — Per-dimension spawn logic
    // =====================================================================

    /**
     * Generic teleportation to any custom dimension.
     * Handles platform generation and spawn positioning per dimension.
     */
    public static boolean teleportTo(class_3222 player, class_5321<class_1937> dimensionKey) {
        // Returns false for null arguments, a player with no server, or an unloaded target, and
        // only the unloaded case logs and messages the player. isCustomDimension is not consulted,
        // so any key the server has a level for is accepted.
        if (player == null || dimensionKey == null) return false;

        MinecraftServer server = player.method_5682();
        if (server == null) return false;

        // A null result is treated as a dimension that is not loaded, and nothing has been built
        // or moved at that point.
        class_3218 targetLevel = server.method_3847(dimensionKey);
        if (targetLevel == null) {
            PrideDor.LOGGER.error("Target dimension not loaded: {}", dimensionKey.method_29177());
            // The section-sign prefix is a chat formatting code applied to the message text.
            player.method_43496(class_2561.method_43470("\u00a74[ERROR] Dimension " + dimensionKey.method_29177() + " is not loaded."));
            return false;
        }

        // Math.floor before the cast keeps negative coordinates in the right block column: for X
        // -3.7, floor gives -4 and the player lands at -3.5, the centre of that block, whereas a
        // bare cast would truncate to -3. The arrival column is the player's current X/Z, with no
        // scaling between dimensions.
        int targetX = (int) Math.floor(player.method_23317());
        int targetZ = (int) Math.floor(player.method_23321());
        // Fallback height for a key that matches no branch below; such a key gets no blocks built,
        // and neither does Water Grave.
        double spawnY = 65;

        // Dimension-specific spawn setup
        if (dimensionKey.equals(WHITE_VOID_LEVEL_KEY)) {
            // Each building branch follows one pattern. A floor sits at spawnY - 1, and the cells
            // at spawnY and spawnY + 1 are overwritten with field_10124, the state the Null
            // Dimension teleporter uses to clear space, so the player's feet and head cells are
            // free. Writes are unconditional, so existing blocks are replaced and repeated
            // arrivals rebuild the same shape.
            spawnY = 65;
            // 3x3 platform
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    // dx and dz from -1 to 1 cover the nine cells centred on the arrival column,
                    // for example X 9 to 11 when targetX is 10.
                    targetLevel.method_8501(new class_2338(targetX + dx, 64, targetZ + dz),
                        class_2246.field_10087.method_9564());
                    targetLevel.method_8501(new class_2338(targetX + dx, 65, targetZ + dz),
                        class_2246.field_10124.method_9564());
                    targetLevel.method_8501(new class_2338(targetX + dx, 66, targetZ + dz),
                        class_2246.field_10124.method_9564());
                }
            }

        } else if (dimensionKey.equals(FLESH_PIT_LEVEL_KEY)) {
            // Two solid layers at Y 30 and 31 with different states; the player stands at 32 on
            // the upper one, and 32 and 33 are cleared.
            spawnY = 32;
            // 3x3 two-layer platform
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    targetLevel.method_8501(new class_2338(targetX + dx, 30, targetZ + dz),
                        class_2246.field_22423.method_9564());
                    targetLevel.method_8501(new class_2338(targetX + dx, 31, targetZ + dz),
                        class_2246.field_22120.method_9564());
                    targetLevel.method_8501(new class_2338(targetX + dx, 32, targetZ + dz),
                        class_2246.field_10124.method_9564());
                    targetLevel.method_8501(new class_2338(targetX + dx, 33, targetZ + dz),
                        class_2246.field_10124.method_9564());
                }
            }

        } else if (dimensionKey.equals(INFINITE_STAIRCASE_LEVEL_KEY)) {
            spawnY = 65;
            // Diagonal steps rising one block per block along X
            for (int i = -5; i <= 15; i++) {
                // Step i sits at X targetX+i and Y 64+i, so i = 0 is directly under the spawn
                // point. The run goes from X-5 at Y 59 up to X+15 at Y 79: 21 steps, all at the
                // arrival Z.
                class_2338 stairPos = new class_2338(targetX + i, 64 + i, targetZ);
                targetLevel.method_8501(stairPos, class_2246.field_28897.method_9564());
                targetLevel.method_8501(stairPos.method_10074(), class_2246.field_28896.method_9564());
                // The two cleared cells above each step give headroom along the diagonal, because
                // the next step is one block over and one block up.
                targetLevel.method_8501(stairPos.method_10084(), class_2246.field_10124.method_9564());
                targetLevel.method_8501(stairPos.method_10086(2), class_2246.field_10124.method_9564());
            }

        } else if (dimensionKey.equals(STATIC_ZONE_LEVEL_KEY)) {
            // Floor at Y 16 and spawn at 17; the Eye Dimension uses the same heights with a
            // different floor state.
            spawnY = 17;
            // Tiny 3x3 platform
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    targetLevel.method_8501(new class_2338(targetX + dx, 16, targetZ + dz),
                        class_2246.field_10172.method_9564());
                    targetLevel.method_8501(new class_2338(targetX + dx, 17, targetZ + dz),
                        class_2246.field_10124.method_9564());
                    targetLevel.method_8501(new class_2338(targetX + dx, 18, targetZ + dz),
                        class_2246.field_10124.method_9564());
                }
            }

        } else if (dimensionKey.equals(UPSIDE_DOWN_LEVEL_KEY)) {
            // Spawn is 66 because the 5x5 floor is two layers thick (Y 64 and 65); cells 66 and 67
            // are cleared above it.
            spawnY = 66;
            // 5x5 platform with a layer placed high above it
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    targetLevel.method_8501(new class_2338(targetX + dx, 64, targetZ + dz),
                        class_2246.field_10471.method_9564());
                    targetLevel.method_8501(new class_2338(targetX + dx, 65, targetZ + dz),
                        class_2246.field_10286.method_9564());
                    targetLevel.method_8501(new class_2338(targetX + dx, 66, targetZ + dz),
                        class_2246.field_10124.method_9564());
                    targetLevel.method_8501(new class_2338(targetX + dx, 67, targetZ + dz),
                        class_2246.field_10124.method_9564());
                    // A separate 5x5 layer at Y 124 sits 57 blocks above the top cleared cell at
                    // 67, over the same columns as the floor.
                    targetLevel.method_8501(new class_2338(targetX + dx, 124, targetZ + dz),
                        class_2246.field_9987.method_9564());
                }
            }

        } else if (dimensionKey.equals(EYE_DIMENSION_LEVEL_KEY)) {
            spawnY = 17;
            // 3x3 platform
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    targetLevel.method_8501(new class_2338(targetX + dx, 16, targetZ + dz),
                        class_2246.field_37568.method_9564());
                    targetLevel.method_8501(new class_2338(targetX + dx, 17, targetZ + dz),
                        class_2246.field_10124.method_9564());
                    targetLevel.method_8501(new class_2338(targetX + dx, 18, targetZ + dz),
                        class_2246.field_10124.method_9564());
                }
            }

        } else if (dimensionKey.equals(WATER_GRAVE_LEVEL_KEY)) {
            // Spawn at Y 40 with nothing built or cleared, so what the player lands in depends
            // entirely on what the level already has there.
            spawnY = 40;
            // No platform is built here

        } else if (dimensionKey.equals(WHISPERING_FOREST_LEVEL_KEY)) {
            spawnY = 8;
            // 3x3 platform
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    targetLevel.method_8501(new class_2338(targetX + dx, 7, targetZ + dz),
                        class_2246.field_10520.method_9564());
                    targetLevel.method_8501(new class_2338(targetX + dx, 8, targetZ + dz),
                        class_2246.field_10124.method_9564());
                    targetLevel.method_8501(new class_2338(targetX + dx, 9, targetZ + dz),
                        class_2246.field_10124.method_9564());
                }
            }
            // Four-block column nearby with a cap on top
            for (int dy = 1; dy <= 4; dy++) {
                // dy 1 to 4 fills Y 8 to 11 at (targetX+3, targetZ+3), leaving one empty cell
                // between the column and the platform corner at +1.
                targetLevel.method_8501(new class_2338(targetX + 3, 7 + dy, targetZ + 3),
                    class_2246.field_10010.method_9564());
            }
            // Y 12 is 7 + 4 + 1, directly on top of the column's highest block.
            targetLevel.method_8501(new class_2338(targetX + 3, 12, targetZ + 3),
                class_2246.field_10343.method_9564());

        } else if (dimensionKey.equals(GLASS_LABYRINTH_LEVEL_KEY)) {
            // 5x5 floor at Y 6 and spawn at 7, with headroom cleared at 7 and 8.
            spawnY = 7;
            // 5x5 floor
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    targetLevel.method_8501(new class_2338(targetX + dx, 6, targetZ + dz),
                        class_2246.field_27115.method_9564());
                    targetLevel.method_8501(new class_2338(targetX + dx, 7, targetZ + dz),
                        class_2246.field_10124.method_9564());
                    targetLevel.method_8501(new class_2338(targetX + dx, 8, targetZ + dz),
                        class_2246.field_10124.method_9564());
                }
            }

        } else if (dimensionKey.equals(GLITCHED_SKY_LEVEL_KEY)) {
            spawnY = 120;
            // Checkered 5x5 floor
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    // Checkerboard by the parity of dx + dz, which ranges from -4 to 4. Testing
                    // for 0 also works for negative sums because Java's % keeps the sign: -1 % 2
                    // is -1, so (dx -2, dz 1) gets the second state. 13 of the 25 cells, including
                    // the centre, get the first state.
                    targetLevel.method_8501(new class_2338(targetX + dx, 119, targetZ + dz),
                        ((dx + dz) % 2 == 0) ? class_2246.field_22423.method_9564() : class_2246.field_10585.method_9564());
                    targetLevel.method_8501(new class_2338(targetX + dx, 120, targetZ + dz),
                        class_2246.field_10124.method_9564());
                    targetLevel.method_8501(new class_2338(targetX + dx, 121, targetZ + dz),
                        class_2246.field_10124.method_9564());
                }
            }
        }

        // Teleport player
        player.method_48105(targetLevel, targetX + 0.5, spawnY, targetZ + 0.5, Set.of(),
            player.method_36454(), player.method_36455());

        // General dimension effects
        player.method_6092(new class_1293(class_1294.field_38092, 120, 0, false, false, true));

        // Arrival sound
        targetLevel.method_43128(null, targetX + 0.5, spawnY, targetZ + 0.5,
            class_3417.field_14716, class_3419.field_15248, 0.8F, 0.6F);

        // All blocks are written before the move, so the player arrives on a finished floor. The
        // 120-tick effect (six seconds at 20 ticks per second) and the arrival sound follow the
        // move, and this log records the block-centred coordinates used for both.
        PrideDor.LOGGER.info("Teleported player {} to {} at ({}, {}, {})",
            player.method_5820(), dimensionKey.method_29177(), targetX + 0.5, spawnY, targetZ + 0.5);

        // Reached after every step has run; the boolean reflects only the early checks above, not
        // the outcome of the move itself.
        return true;
    }

    /**
     * Convenience: teleport to White Void.
     */
    public static boolean teleportToWhiteVoid(class_3222 player) {
        // Each convenience method passes its fixed level key to teleportTo and returns its result
        // unchanged, so the same null and unloaded-level rules apply.
        return teleportTo(player, WHITE_VOID_LEVEL_KEY);
    }

    /**
     * Convenience: teleport to Flesh Pit.
     */
    public static boolean teleportToFleshPit(class_3222 player) {
        return teleportTo(player, FLESH_PIT_LEVEL_KEY);
    }

    /**
     * Convenience: teleport to Infinite Staircase.
     */
    public static boolean teleportToInfiniteStaircase(class_3222 player) {
        return teleportTo(player, INFINITE_STAIRCASE_LEVEL_KEY);
    }

    /**
     * Convenience: teleport to Static Zone.
     */
    public static boolean teleportToStaticZone(class_3222 player) {
        return teleportTo(player, STATIC_ZONE_LEVEL_KEY);
    }

    /**
     * Convenience: teleport to Upside Down.
     */
    public static boolean teleportToUpsideDown(class_3222 player) {
        return teleportTo(player, UPSIDE_DOWN_LEVEL_KEY);
    }

    /**
     * Convenience: teleport to Eye Dimension.
     */
    public static boolean teleportToEyeDimension(class_3222 player) {
        return teleportTo(player, EYE_DIMENSION_LEVEL_KEY);
    }

    /**
     * Convenience: teleport to Water Grave.
     */
    public static boolean teleportToWaterGrave(class_3222 player) {
        return teleportTo(player, WATER_GRAVE_LEVEL_KEY);
    }

    /**
     * Convenience: teleport to Whispering Forest.
     */
    public static boolean teleportToWhisperingForest(class_3222 player) {
        return teleportTo(player, WHISPERING_FOREST_LEVEL_KEY);
    }

    /**
     * Convenience: teleport to Glass Labyrinth.
     */
    public static boolean teleportToGlassLabyrinth(class_3222 player) {
        return teleportTo(player, GLASS_LABYRINTH_LEVEL_KEY);
    }

    /**
     * Convenience: teleport to Glitched Sky.
     */
    public static boolean teleportToGlitchedSky(class_3222 player) {
        // Glitched Sky arrives at Y 120 on the checkered floor built at 119.
        return teleportTo(player, GLITCHED_SKY_LEVEL_KEY);
    }
}
