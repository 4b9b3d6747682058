package com.pridedor.network;

import com.mojang.authlib.GameProfile;
import com.pridedor.mixin.ClientboundPlayerInfoUpdatePacketAccessor;

import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_2703;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Server-side manager that injects non-existent fake players into the player list.
 * Each player who joins has three ghost entries sent to them only:
 *
 * <ul>
 *   <li><b>{@code §0Null}</b></li>
 *   <li><b>Steve</b></li>
 *   <li><b>Alex</b></li>
 * </ul>
 *
 * Ping values start at a fixed reference (666 / 42 / 78) when each player
 * joins or changes world, then are replaced with random values in a range
 * around them every {@link #LATENCY_UPDATE_INTERVAL} ticks.
 */
public class GhostTabManager {

    // ── Stable fake-player identities ───────────────────────────────────────
    public static final UUID NULL_UUID  = UUID.nameUUIDFromBytes("OfflinePlayer:Null".getBytes(StandardCharsets.UTF_8));
    /**
     * Like NULL_UUID above, these are name-based (type 3) UUIDs of fixed strings, so they are the
     * same on every start. The latency-only updates depend on matching the UUIDs sent at join.
     */
    public static final UUID STEVE_UUID = UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes(StandardCharsets.UTF_8));
    public static final UUID ALEX_UUID  = UUID.nameUUIDFromBytes("OfflinePlayer:Alex".getBytes(StandardCharsets.UTF_8));

    // ── Target base ping values ──────────────────────────────────────────────
    public static final int BASE_NULL_PING  = 666;
    public static final int BASE_STEVE_PING = 42;
    public static final int BASE_ALEX_PING  = 78;

    /**
     * One generator is shared by every call here, including the tick callback.
     */
    private static final Random RANDOM = new Random();
    /**
     * Flipped once by register() so that the event hooks are never added twice.
     */
    private static final AtomicBoolean REGISTERED = new AtomicBoolean(false);

    // ── Tick counter for periodic ping updates ───────────────────────────────
    private static int tickCounter = 0;
    /** Broadcast ping updates every 100 ticks (~5 seconds). */
    private static final int LATENCY_UPDATE_INTERVAL = 100;

    // ── Packet builder ───────────────────────────────────────────────────────

    /**
     * Creates the three ghost player-info entries.
     *
     * @param randomiseBasePings when {@code true} each entry gets a random
     *                           ping from a fixed range instead of the static
     *                           base value.
     */
    public static List<class_2703.class_2705> createGhostEntries(boolean randomiseBasePings) {
        // nextInt(n) yields 0..n-1. The ranges are therefore Null 500..998, Steve 35..54 and Alex
        // 65..94, and each contains its base value (666, 42, 78).
        int nullPing  = randomiseBasePings ? 500 + RANDOM.nextInt(499) : BASE_NULL_PING;
        int stevePing = randomiseBasePings ? 35 + RANDOM.nextInt(20)   : BASE_STEVE_PING;
        int alexPing  = randomiseBasePings ? 65 + RANDOM.nextInt(30)   : BASE_ALEX_PING;

        // Only the display text carries the § formatting code. The profile name stays plain
        // "Null".
        class_2703.class_2705 nullEntry = new class_2703.class_2705(
                NULL_UUID,
                new GameProfile(NULL_UUID, "Null"),
                true,
                nullPing,
                class_1934.field_9215,
                class_2561.method_43470("§0Null"),
                null
        );

        class_2703.class_2705 steveEntry = new class_2703.class_2705(
                STEVE_UUID,
                new GameProfile(STEVE_UUID, "Steve"),
                true,
                stevePing,
                class_1934.field_9215,
                class_2561.method_43470("Steve"),
                null
        );

        class_2703.class_2705 alexEntry = new class_2703.class_2705(
                ALEX_UUID,
                new GameProfile(ALEX_UUID, "Alex"),
                true,
                alexPing,
                class_1934.field_9215,
                class_2561.method_43470("Alex"),
                null
        );

        return List.of(nullEntry, steveEntry, alexEntry);
    }

    /**
     * Builds a player-info packet via the Mixin accessor.
     */
    public static class_2703 createPacket(EnumSet<class_2703.class_5893> actions, List<class_2703.class_2705> entries) {
        // Create an empty base packet
        class_2703 packet = new class_2703(actions, List.of());
        
        // Use the accessor to inject our data directly into the fields
        ClientboundPlayerInfoUpdatePacketAccessor accessor = (ClientboundPlayerInfoUpdatePacketAccessor) packet;
        // The packet is built with an empty list, and the given entries are written in here
        // afterwards.
        accessor.setEntries(entries);
        accessor.setActions(actions);
        
        return packet;
    }

    /**
     * Sends the full ghost-entry set (join + latency) to one player.
     * Called on player join and after every dimension change.
     */
    public static void sendGhostTabTo(class_3222 player) {
        // This is the full action set, so the entries are created on the client. The latency-only
        // packet below uses a single action and only affects entries sent here first.
        EnumSet<class_2703.class_5893> actions = EnumSet.of(
                class_2703.class_5893.field_29136,
                class_2703.class_5893.field_40700,
                class_2703.class_5893.field_29138,
                class_2703.class_5893.field_29137,
                class_2703.class_5893.field_29139
        );

        // Uses the fixed base pings, so every join or world change resets that player's view to
        // 666/42/78.
        class_2703 packet = createPacket(actions, createGhostEntries(false));
        // Sent to this one player only; other players see no change.
        player.field_13987.method_14364(packet);
    }

    /**
     * Sends a latency-only update for all ghost entries to every connected player.
     * Used for the periodic ping fluctuation.
     */
    public static void broadcastLatencyUpdate(MinecraftServer server) {
        EnumSet<class_2703.class_5893> actions = EnumSet.of(
                class_2703.class_5893.field_29138
        );

        // A single packet with one random draw, so every player sees the same pings for this
        // cycle.
        class_2703 packet = createPacket(actions, createGhostEntries(true));
        server.method_3760().method_14581(packet);
    }

    // ── Registration ─────────────────────────────────────────────────────────

    /**
     * Hooks the server-tick callback plus player-connection events.
     * Idempotent — safe to call multiple times.
     */
    public static void register() {
        // A second call finds the flag already true and returns without adding listeners.
        if (!REGISTERED.compareAndSet(false, true)) return;

        // Send ghost entries to each player immediately after they finish joining
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                sendGhostTabTo(handler.method_32311()));

        // Re-send after every dimension change
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) ->
                sendGhostTabTo(player));

        // Latency fluctuation every LATENCY_UPDATE_INTERVAL ticks
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // The counter is global and not per player, so a newly joined player sees the base
            // pings for up to 100 ticks before the first fluctuation.
            tickCounter++;
            if (tickCounter >= LATENCY_UPDATE_INTERVAL) {
                tickCounter = 0;
                // The counter still resets when nobody is online, so the next check comes 100
                // ticks later.
                if (server.method_3760().method_14574() > 0) {
                    broadcastLatencyUpdate(server);
                }
            }
        });
    }
}
