package com.pridedor.event;

import com.pridedor.PrideDor;
import com.pridedor.dimension.GridDimensionTeleporter;
import com.pridedor.dimension.NullDimensionTeleporter;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2625;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_8242;

/**
 * Manages the 5-minute (6000 ticks) server grace period, tracks player sleep duration
 * to trigger nightmare teleportation, and manages the spawning of custom sign warning markers.
 */
public class GracePeriodAndSleepHandler {
    /**
     * 6000 ticks is 300 seconds only at a steady 20 ticks per second, because the count advances
     * once per server tick and lag stretches the real time.
     */
    public static final int GRACE_PERIOD_TICKS = 6000; // 5 minutes at 20 TPS
    
    /**
     * Shared by every world on the server. It starts at 0 when the class loads and goes back to 0
     * only through resetTicks.
     */
    private static int globalWorldTicks = 0;
    /**
     * Once true, the join event cannot fire again until resetTicks or setNullJoined(false) clears
     * it.
     */
    private static boolean nullHasJoined = false;
    
    /**
     * Counts consecutive sleeping ticks per player. A player who leaves while asleep keeps an
     * entry until they are next ticked while awake.
     */
    private static final Map<UUID, Integer> SLEEP_TICKS = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();

    public static void register() {
        // Register server tick event for global counting
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // The counter keeps rising after the join; only the flag stops a second trigger.
            globalWorldTicks++;
            
            // Trigger Null join event after 6000 ticks
            if (!nullHasJoined && globalWorldTicks >= GRACE_PERIOD_TICKS) {
                // The flag is set before the event runs, so an exception inside
                // triggerNullJoinEvent does not retry it on every later tick.
                nullHasJoined = true;
                triggerNullJoinEvent(server.method_30002()); // Overworld
            }
            
            // Iterate players to update their sleep states
            for (class_3222 player : server.method_3760().method_14571()) {
                // This runs beside PlayerTickHandler's own tick listener, and each keeps separate
                // per-player state.
                onPlayerTick(player);
            }
        });
    }

    public static boolean hasNullJoined() {
        return nullHasJoined;
    }

    public static void setNullJoined(boolean joined) {
        nullHasJoined = joined;
    }

    /**
     * Restarts the grace period; sleep counters are left as they are.
     */
    public static void resetTicks() {
        globalWorldTicks = 0;
        nullHasJoined = false;
    }

    private static void triggerNullJoinEvent(class_3218 overworld) {
        PrideDor.LOGGER.info("5-Minute Grace Period expired! Triggering Null join event...");
        
        // Broadcast anomaly warning message
        overworld.method_8503().method_3760().method_43514(
                class_2561.method_43470("§eNull joined the game"), 
                false
        );
        
        // Play spooky sounds to every player
        for (class_3222 player : overworld.method_8503().method_3760().method_14571()) {
            player.method_17356(class_3417.field_14865, class_3419.field_15252, 1.5F, 0.4F);
            player.method_17356(class_3417.field_14792, class_3419.field_15251, 1.0F, 0.5F);
            
            // Spawn custom warning sign structure 8 blocks away so players can spot it
            spawnWarningStructure(player);
        }
    }

    /**
     * Tick station for each player to verify sleep duration (30 ticks sleeping).
     */
    public static void onPlayerTick(class_3222 player) {
        // Dead players return here before the else branch, so their sleep count is kept rather
        // than cleared.
        if (player == null || player.method_51469() == null) return;
        if (!player.method_5805()) return;

        if (player.method_6113()) { // Is Sleeping
            UUID uuid = player.method_5667();
            // 30 ticks is 1.5 seconds of sleep at 20 ticks per second.
            int sleepTime = SLEEP_TICKS.getOrDefault(uuid, 0) + 1;
            SLEEP_TICKS.put(uuid, sleepTime);
            
            // Trigger after 30 ticks of sleep
            if (sleepTime >= 30) {
                // The entry is removed before waking and teleporting, so the count restarts from
                // zero even if the teleport throws.
                SLEEP_TICKS.remove(uuid);
                
                // Wake the player up first
                player.method_7358(false, false);
                
                // Teleport immediately!
                // 50/50 chance for dimension: Null Dimension or Grid Dimension
                boolean useGrid = RANDOM.nextBoolean();
                if (useGrid) {
                    GridDimensionTeleporter.teleportToGridDimension(player);
                } else {
                    NullDimensionTeleporter.teleportToNullDimension(player);
                }
                
                // Sent after the teleport, so the player reads it at the destination.
                player.method_43496(class_2561.method_43470("§8Rüyanda bilmediğin korkunç bir boyuta sürüklendin..."));
            }
        } else {
            // Any tick spent awake drops all progress, so the 30 ticks must be continuous.
            SLEEP_TICKS.remove(player.method_5667());
        }
    }

    /**
     * Spawns a 3x3 platform with cleared space above it and two custom-worded
     * warning signs, placed 8 blocks away from the player on each horizontal axis.
     */
    public static boolean spawnWarningStructure(class_3222 player) {
        class_3218 level = player.method_51469();
        
        // Choose a random local spot 8 blocks away from the player
        int px = (int) Math.floor(player.method_23317()) + (RANDOM.nextBoolean() ? 8 : -8);
        // Both axes shift by ±8, so the spot is one of four diagonal corners. For a player at
        // x=10.7, z=-3.2 the floors are 10 and -4, giving px of 18 or 2 and pz of 4 or -12.
        int pz = (int) Math.floor(player.method_23321()) + (RANDOM.nextBoolean() ? 8 : -8);
        int py = player.method_31478();
        
        // The scan runs from 5 above the player's feet down to 8 below. If it finds nothing, the
        // structure is built at the player's own position.
        class_2338 groundPos = PlayerTickHandler.findSurfaceGround(level, px, pz, py + 5, py - 8);
        if (groundPos == null) {
            groundPos = player.method_24515(); // fallback to player's block position
        }
        
        // Design a 3x3 platform base
        class_2338 origin = groundPos.method_10084(); // on top of ground
        
        // The ground block itself is kept. The platform replaces the layer above it, and the two
        // layers over the platform are set to air.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                class_2338 floor = origin.method_10069(dx, 0, dz);
                
                // Place base blocks: one block for the center, another for the rest
                level.method_8501(floor, (dx == 0 && dz == 0) ? class_2246.field_22423.method_9564() : class_2246.field_9989.method_9564());
                
                // Fill air or clear space right above floor
                level.method_8501(floor.method_10084(), class_2246.field_10124.method_9564());
                // Fill air 2 blocks above floor too
                level.method_8501(floor.method_10086(2), class_2246.field_10124.method_9564());
            }
        }
        
        // Place two custom warning signs on the sides
        class_2338 signPos1 = origin.method_10069(-1, 1, 0);
        // The signs go in after the clearing loop, which would otherwise overwrite them with air.
        // They sit in the cleared layer over the edge blocks at x-1 and x+1.
        placeCustomSign(level, signPos1, 
            "eğer null u", 
            "görürsen kaç", 
            "", 
            "..."
        );
        
        class_2338 signPos2 = origin.method_10069(1, 1, 0);
        placeCustomSign(level, signPos2, 
            "null aklını", 
            "kaçırmış sakın", 
            "ona yaklaşma", 
            "!!"
        );
        
        // Subtle audio cue to indicate marker appeared
        level.method_43128(null, origin.method_10263() + 0.5, origin.method_10264() + 0.5, origin.method_10260() + 0.5, class_3417.field_15136, class_3419.field_15251, 0.8F, 0.5F);
        // Always true, whatever the scan found.
        return true;
    }

    private static void placeCustomSign(class_3218 level, class_2338 pos, String line1, String line2, String line3, String line4) {
        level.method_8501(pos, class_2246.field_10121.method_9564()); // place sign
        class_2586 blockEntity = level.method_8321(pos);
        // If the placed block has no sign block entity of this type, the text is skipped without
        // any error.
        if (blockEntity instanceof class_2625 sign) {
            // Apply formatting colors and texts
            class_8242 text = sign.method_49843(true); // front text
            // Each line update returns a value that is reassigned to text, so all four lines build
            // on one another before it is stored.
            text = text.method_49857(0, class_2561.method_43470(line1).method_27695(class_124.field_1079, class_124.field_1067));
            text = text.method_49857(1, class_2561.method_43470(line2).method_27692(class_124.field_1061));
            text = text.method_49857(2, class_2561.method_43470(line3).method_27692(class_124.field_1063));
            text = text.method_49857(3, class_2561.method_43470(line4).method_27692(class_124.field_1079));
            
            // Save directly
            sign.method_49840(text, true);
            sign.method_5431(); 
        }
    }
}
