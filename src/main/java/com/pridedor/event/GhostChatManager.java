package com.pridedor.event;

import com.pridedor.network.GhostTabManager;
import com.pridedor.state.NullState;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Tracks dig-down warnings per player and globally, each in game ticks and wall-clock
 * milliseconds. A warning stays active for 1200 ticks or 60 000 ms.
 */
public class GhostChatManager {
    public static final String DIG_DOWN_WARNING = "<Steve> Aşağı doğru kazma.";

    private static final Random RANDOM = new Random();
    private static final AtomicBoolean REGISTERED = new AtomicBoolean(false);
    private static int tickCounter = 0;
    private static int nextInterval = 1200;

    private static final List<String> GHOST_MESSAGES = List.of(
            "<Steve> Help me",
            "<Steve> It's right behind you",
            "<Alex> It's here",
            "<Steve> Don't dig deeper",
            "<Unknown> DO NOT LOOK",
            "<Survivor> The script is broken...",
            "§eSteve left the game",
            "<Steve> Aşağı doğru kazma.",
            "<Null> Aşağı doğru kazma.",
            "<Alex> Aşağı doğru kazma."
    );

    /**
     * Both maps are always written together, so a player has either both entries or neither.
     */
    private static final Map<UUID, Long> LAST_WARNING_GAME_TICK = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> LAST_WARNING_MILLIS = new ConcurrentHashMap<>();

    /**
     * -1 means nothing recorded, and the window checks treat negative values as inactive.
     */
    private static volatile long lastWarningGlobalTick = -1;
    private static volatile long lastWarningGlobalMillis = -1;

    public static String getRandomGhostMessage() {
        // Three list entries contain the warning phrase. When the tick loop picks one,
        // sendGhostMessageTo also records a warning for that player.
        return GHOST_MESSAGES.get(RANDOM.nextInt(GHOST_MESSAGES.size()));
    }

    /**
     * Records a warning for a specific player.
     */
    public static void recordWarning(class_3222 player) {
        long gameTick = player.method_51469().method_8510();
        long wallTime = System.currentTimeMillis();
        LAST_WARNING_GAME_TICK.put(player.method_5667(), gameTick);
        LAST_WARNING_MILLIS.put(player.method_5667(), wallTime);
        lastWarningGlobalTick = gameTick;
        lastWarningGlobalMillis = wallTime;
    }

    /**
     * Records a warning for a specific player with explicit game tick and wall time values.
     */
    public static void recordWarning(UUID playerUuid, long gameTick, long wallTime) {
        LAST_WARNING_GAME_TICK.put(playerUuid, gameTick);
        LAST_WARNING_MILLIS.put(playerUuid, wallTime);
        lastWarningGlobalTick = gameTick;
        lastWarningGlobalMillis = wallTime;
    }

    /**
     * Records a global warning with explicit game tick and wall time values.
     */
    public static void recordWarning(long gameTick, long wallTime) {
        lastWarningGlobalTick = gameTick;
        lastWarningGlobalMillis = wallTime;
    }

    /**
     * Returns the last warning time in wall-clock milliseconds.
     */
    public static long getLastDigDownWarningTime() {
        return lastWarningGlobalMillis;
    }

    /**
     * Returns the last warning time for a specific player in wall-clock milliseconds.
     */
    public static long getLastDigDownWarningTime(UUID playerUuid) {
        Long ms = LAST_WARNING_MILLIS.get(playerUuid);
        // Falls back to the global value, which is -1 if no warning was ever recorded.
        return ms != null ? ms : lastWarningGlobalMillis;
    }

    /**
     * Returns the last warning game tick.
     */
    public static long getLastDigDownWarningTick() {
        return lastWarningGlobalTick;
    }

    /**
     * Returns the last warning game tick for a specific player.
     */
    public static long getLastDigDownWarningTick(UUID playerUuid) {
        Long tick = LAST_WARNING_GAME_TICK.get(playerUuid);
        return tick != null ? tick : lastWarningGlobalTick;
    }

    /**
     * Checks if the warning window is active for any player globally.
     */
    public static boolean isDigDownWarningActive() {
        if (lastWarningGlobalMillis < 0) return false;
        long delta = System.currentTimeMillis() - lastWarningGlobalMillis;
        // delta >= 0 rejects a stored time that is ahead of the current clock.
        return delta >= 0 && delta <= 60000; // 60 seconds
    }

    /**
     * Checks if the warning window is active for a specific player.
     */
    public static boolean isDigDownWarningActive(class_3222 player) {
        return isWithinWarningWindow(player);
    }

    /**
     * Checks if now is within warning window for specific player (mirrors Steve's message window).
     * Uses both server game ticks and real-world wall clock for resilience.
     */
    public static boolean isWithinWarningWindow(class_3222 player) {
        // A null player only checks the global wall-clock window.
        if (player == null) return isDigDownWarningActive();

        UUID uuid = player.method_5667();
        Long tick = LAST_WARNING_GAME_TICK.get(uuid);
        Long ms = LAST_WARNING_MILLIS.get(uuid);

        long currentGameTime = player.method_51469().method_8510();
        long currentWallTime = System.currentTimeMillis();

        // Check individual per-player values
        if (tick != null && ms != null) {
            long tickDelta = currentGameTime - tick;
            long msDelta = currentWallTime - ms;
            // Either clock inside its window is enough. 1200 ticks is 60 s at 20 ticks per second,
            // matching 60 000 ms, but the two can drift apart when the server lags.
            if ((tickDelta >= 0 && tickDelta <= 1200) || (msDelta >= 0 && msDelta <= 60000)) {
                return true;
            }
        }

        // Check global values
        if (lastWarningGlobalMillis >= 0) {
            long msDelta = currentWallTime - lastWarningGlobalMillis;
            if (msDelta >= 0 && msDelta <= 60000) {
                return true;
            }
        }
        if (lastWarningGlobalTick >= 0) {
            long tickDelta = currentGameTime - lastWarningGlobalTick;
            if (tickDelta >= 0 && tickDelta <= 1200) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sends the "<Steve> Aşağı doğru kazma." warning message to the player and sets the timer for the player.
     */
    public static void triggerDigDownWarning(class_3222 player) {
        // sendGhostMessageTo records again because the text matches, overwriting with
        // near-identical values.
        recordWarning(player);
        sendGhostMessageTo(player, DIG_DOWN_WARNING);
    }

    public static void triggerDigDownWarning(MinecraftServer server) {
        long tick = server.method_30002().method_8510();
        long wallTime = System.currentTimeMillis();
        
        recordWarning(tick, wallTime);
        
        // Everyone online gets the same timestamps. Players who join later match only through the
        // global values.
        for (class_3222 player : server.method_3760().method_14571()) {
            LAST_WARNING_GAME_TICK.put(player.method_5667(), tick);
            LAST_WARNING_MILLIS.put(player.method_5667(), wallTime);
        }
        
        // broadcastGhostMessage records again for this text, overwriting with near-identical
        // values.
        broadcastGhostMessage(server, DIG_DOWN_WARNING);
    }

    /**
     * Resets all warning timers.
     */
    public static void resetWarnings() {
        LAST_WARNING_GAME_TICK.clear();
        LAST_WARNING_MILLIS.clear();
        lastWarningGlobalTick = -1;
        lastWarningGlobalMillis = -1;
    }

    public static void sendGhostMessageTo(class_3222 player, String message) {
        // Because of the substring match, any message containing the phrase starts the window,
        // whoever the speaker prefix names.
        if (message != null && (message.equals(DIG_DOWN_WARNING) || message.contains("Aşağı doğru kazma"))) {
            recordWarning(player);
        }
        player.method_43496(class_2561.method_43470(message));
    }

    public static void broadcastGhostMessage(MinecraftServer server, String message) {
        if (message != null && (message.equals(DIG_DOWN_WARNING) || message.contains("Aşağı doğru kazma"))) {
            long tick = server.method_30002().method_8510();
            long wall = System.currentTimeMillis();
            recordWarning(tick, wall);
            
            for (class_3222 player : server.method_3760().method_14571()) {
                LAST_WARNING_GAME_TICK.put(player.method_5667(), tick);
                LAST_WARNING_MILLIS.put(player.method_5667(), wall);
            }
        }

        class_2561 component = class_2561.method_43470(message);
        for (class_3222 player : server.method_3760().method_14571()) {
            player.method_43496(component);
        }
    }

    public static void register() {
        // This call sits outside the once-only guard, so it runs on every register call.
        GhostTabManager.register();

        if (REGISTERED.compareAndSet(false, true)) {
            ServerTickEvents.END_SERVER_TICK.register(server -> {
                tickCounter++;
                if (tickCounter >= nextInterval) {
                    tickCounter = 0;
                    // Reset interval (60s - 120s)
                    nextInterval = 1200 + RANDOM.nextInt(1200);

                    NullState state = NullState.get(server.method_30002());
                    // Trigger only if Null has been mentioned (count > 0) or with a 1 in 3 chance
                    if (state.getCount() > 0 || RANDOM.nextInt(3) == 0) {
                        List<class_3222> players = server.method_3760().method_14571();
                        if (!players.isEmpty()) {
                            class_3222 randomPlayer = players.get(RANDOM.nextInt(players.size()));
                            sendGhostMessageTo(randomPlayer, getRandomGhostMessage());
                        }
                    }
                }
            });
        }
    }
}
