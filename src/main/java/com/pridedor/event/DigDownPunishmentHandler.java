/*
 * Detects a player digging straight down while the dig-down warning is active and teleports them
 * to the lair on the third block in a row. register hooks Fabric's after-block-break event once
 * and calls checkDigDown when the world's method_8608 is false. checkDigDown first requires a live
 * warning from GhostChatManager, then tracks progress per UUID in a concurrent map. A block under
 * the player that is lower than the last one and within one block horizontally grows the streak.
 * Any other block under the player restarts the streak, and a block elsewhere deletes the record.
 * getStreak, setStreak, reset and resetAll work on the same map.
 */
package com.pridedor.event;

import com.pridedor.PrideDor;
import com.pridedor.dimension.LairTeleporter;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

public class DigDownPunishmentHandler {
    /**
     * Per-player streak record. checkDigDown overwrites every field whenever streak is 0, so the
     * defaults matter mainly for setStreak.
     */
    public static class DigProgress {
        public int streak = 0;
        public int lastY = Integer.MAX_VALUE;
        public int lastX = 0;
        public int lastZ = 0;
        public long lastBreakMillis = 0;

        public DigProgress() {}

        /**
         * Stamps lastBreakMillis with the current wall time; the no-argument constructor leaves it
         * at 0.
         */
        public DigProgress(int streak, int lastY, int lastX, int lastZ) {
            this.streak = streak;
            this.lastY = lastY;
            this.lastX = lastX;
            this.lastZ = lastZ;
            this.lastBreakMillis = System.currentTimeMillis();
        }
    }

    private static final Map<UUID, DigProgress> DIG_PROGRESS_MAP = new ConcurrentHashMap<>();
    /**
     * Ensures repeated register calls attach only one listener.
     */
    private static final AtomicBoolean REGISTERED = new AtomicBoolean(false);

    public static boolean isDirectlyUnderneath(class_1657 player, class_2338 pos) {
        if (player == null || pos == null) return false;
        int px = player.method_31477();
        int pz = player.method_31479();
        // The block Y is compared with the exact feet Y. A player standing at y=64.0 does not
        // count block 64 as below, but does count block 63.
        double py = player.method_23318();
        
        // Block must be below the player
        if (pos.method_10264() >= py) return false;
        
        // Exact block under center
        if (pos.method_10263() == px && pos.method_10260() == pz) {
            return true;
        }
        
        // 0.6 wide player bounding box centered on the player position
        double minX = player.method_23317() - 0.3;
        double maxX = player.method_23317() + 0.3;
        double minZ = player.method_23321() - 0.3;
        double maxZ = player.method_23321() + 0.3;
        
        // Worked example: a player at x=5.8 spans 5.5 to 6.1, which floors to 5 and 6, so blocks
        // at x=5 and x=6 both count. At x=5.5 the span is 5.2 to 5.8, so only x=5 counts.
        return pos.method_10263() >= Math.floor(minX) && pos.method_10263() <= Math.floor(maxX) &&
               pos.method_10260() >= Math.floor(minZ) && pos.method_10260() <= Math.floor(maxZ);
    }

    /**
     * Server players use GhostChatManager's tick-or-millisecond window. Other players first try
     * their own warning time within 60000 ms, where an unknown player falls back to the global
     * time, and then the global 60-second check.
     */
    public static boolean isWarningActiveFor(class_1657 player) {
        if (player instanceof class_3222 sp) {
            return GhostChatManager.isWithinWarningWindow(sp);
        }
        if (player != null) {
            long lastTime = GhostChatManager.getLastDigDownWarningTime(player.method_5667());
            if (lastTime > 0 && System.currentTimeMillis() - lastTime <= 60000) {
                return true;
            }
        }
        return GhostChatManager.isDigDownWarningActive();
    }

    public static boolean checkDigDown(class_1657 player, class_2338 pos) {
        if (player == null || pos == null) return false;
        
        // Anti-Loop: ignore digging inside the lair itself
        if (player.method_37908().method_27983().method_29177().method_12832().equals("nulls_lair")) {
            return false;
        }
        
        UUID uuid = player.method_5667();
        
        // Warning Check: Only track if warning was issued within the last 60 seconds
        if (!isWarningActiveFor(player)) {
            // Leaving the window deletes any saved streak, so blocks broken before a warning or
            // after it expires never count toward the three.
            reset(uuid);
            return false;
        }

        if (isDirectlyUnderneath(player, pos)) {
            // computeIfAbsent supplies a record with streak 0 for the first qualifying block.
            DigProgress prog = DIG_PROGRESS_MAP.computeIfAbsent(uuid, k -> new DigProgress());
            
            if (prog.streak == 0) {
                prog.streak = 1;
                prog.lastY = pos.method_10264();
                prog.lastX = pos.method_10263();
                prog.lastZ = pos.method_10260();
                prog.lastBreakMillis = System.currentTimeMillis();
            } else {
                // Downward continuous straight column check
                if (pos.method_10264() < prog.lastY &&
                    Math.abs(pos.method_10263() - prog.lastX) <= 1 &&
                    Math.abs(pos.method_10260() - prog.lastZ) <= 1) {
                    // Any lower Y counts, with no limit on the drop, and X and Z may drift by one
                    // block per step. Breaks at y=60, 59 and 58 in one column reach streak 3 and
                    // teleport. Breaking y=59 two columns away from the y=60 block restarts the
                    // streak at 1.
                    prog.streak++;
                    prog.lastY = pos.method_10264();
                    prog.lastX = pos.method_10263();
                    prog.lastZ = pos.method_10260();
                    prog.lastBreakMillis = System.currentTimeMillis();
                    
                    // Punishment triggered at 3rd block!
                    if (prog.streak >= 3) {
                        // Cleared before teleporting so the next run starts from zero.
                        reset(uuid);
                        triggerTeleport(player);
                        return true;
                    }
                } else {
                    // Re-starting streak
                    prog.streak = 1;
                    prog.lastY = pos.method_10264();
                    prog.lastX = pos.method_10263();
                    prog.lastZ = pos.method_10260();
                    prog.lastBreakMillis = System.currentTimeMillis();
                }
            }
        } else {
            // A block that is not under the player wipes the record, so one side block between
            // downward breaks ends the chain.
            reset(uuid);
        }
        // Reached on every path except the teleport, so true means a teleport was triggered.
        return false;
    }

    /**
     * The cast selects the class_1657 overload, so this forwards the call instead of calling
     * itself.
     */
    public static boolean checkDigDown(class_3222 player, class_2338 pos) {
        return checkDigDown((class_1657) player, pos);
    }

    public static void triggerTeleport(class_1657 player) {
        if (player == null) return;
        LairTeleporter.teleportToLair(player);
    }

    public static int getStreak(UUID playerUuid) {
        DigProgress prog = DIG_PROGRESS_MAP.get(playerUuid);
        return prog != null ? prog.streak : 0;
    }

    /**
     * Changes only streak and lastY and leaves lastX and lastZ as they were, which is 0 for a new
     * record. The next column check measures X and Z against those values.
     */
    public static void setStreak(UUID playerUuid, int streak, int lastY) {
        DigProgress prog = DIG_PROGRESS_MAP.computeIfAbsent(playerUuid, k -> new DigProgress());
        prog.streak = streak;
        prog.lastY = lastY;
        prog.lastBreakMillis = System.currentTimeMillis();
    }

    public static void reset(UUID playerUuid) {
        DIG_PROGRESS_MAP.remove(playerUuid);
    }

    public static void resetAll() {
        DIG_PROGRESS_MAP.clear();
    }

    public static void register() {
        if (REGISTERED.compareAndSet(false, true)) {
            PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
                // Skips breaks in worlds where method_8608 is true, which is the same guard the
                // two AI goals use.
                if (!world.method_8608()) {
                    checkDigDown(player, pos);
                }
            });
            PrideDor.LOGGER.info("Registered DigDownPunishmentHandler.");
        }
    }
}
