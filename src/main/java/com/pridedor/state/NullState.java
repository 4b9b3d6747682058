package com.pridedor.state;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_4284;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

/**
 * Persistent world state that tracks how many times players have typed "null" in chat.
 * This count persists across server restarts; a total is kept along with per-player counts.
 */
public class NullState extends class_18 {
    /**
     * Saved data is looked up under this key. Changing it leaves previously saved counts unread.
     */
    public static final String IDENTIFIER = "pridedor_state";

    private int nullChatCount = 0;
    private final Map<UUID, Integer> playerNullCounts = new HashMap<>();

    public static class_18.class_8645<NullState> factory() {
        return new class_18.class_8645<>(
                NullState::new,
                NullState::load,
                class_4284.field_19212
        );
    }

    /**
     * Gets or creates the NullState for the given server level.
     */
    public static NullState get(class_3218 world) {
        return world.method_17983().method_17924(factory(), IDENTIFIER);
    }

    /**
     * Get or create the NullState for the server's overworld.
     */
    public static NullState getServerState(MinecraftServer server) {
        // Always the overworld, so a single count covers the whole server whichever world a player
        // is in.
        return get(server.method_30002());
    }

    public static NullState load(class_2487 tag, class_7225.class_7874 registryLookup) {
        NullState state = new NullState();
        state.nullChatCount = tag.method_10550("nullChatCount");
        if (tag.method_10545("playerNullCounts")) {
            class_2487 playersTag = tag.method_10562("playerNullCounts");
            // Keys are UUID strings, matching what method_75 writes with toString.
            for (String key : playersTag.method_10541()) {
                try {
                    UUID uuid = UUID.fromString(key);
                    int count = playersTag.method_10550(key);
                    state.playerNullCounts.put(uuid, count);
                } catch (IllegalArgumentException e) {
                    // Skip keys that are not valid UUIDs
                }
            }
        }
        return state;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        nbt.method_10569("nullChatCount", nullChatCount);
        class_2487 playersTag = new class_2487();
        for (Map.Entry<UUID, Integer> entry : playerNullCounts.entrySet()) {
            playersTag.method_10569(entry.getKey().toString(), entry.getValue());
        }
        nbt.method_10566("playerNullCounts", playersTag);
        return nbt;
    }

    /**
     * Increments the null chat count by 1 and returns the new count.
     */
    public int incrementCount() {
        nullChatCount++;
        method_80();
        return nullChatCount;
    }

    /**
     * Increments the given player's count and the total count by 1,
     * and returns the player's new count.
     */
    public int incrementCount(UUID playerUuid) {
        // This overload bumps the total and the player's count together. incrementCount() without
        // a UUID bumps only the total, so the total can exceed the sum of the per-player counts.
        int current = playerNullCounts.getOrDefault(playerUuid, 0) + 1;
        playerNullCounts.put(playerUuid, current);
        nullChatCount++;
        method_80();
        return current;
    }

    /**
     * Gets the current null chat count.
     */
    public int getCount() {
        return nullChatCount;
    }

    /**
     * Gets the given player's null chat count.
     */
    public int getPlayerCount(UUID playerUuid) {
        return playerNullCounts.getOrDefault(playerUuid, 0);
    }

    /**
     * Sets the null chat count directly.
     */
    public void setCount(int count) {
        // Any int is accepted, including negatives. Per-player counts are left untouched.
        this.nullChatCount = count;
        method_80();
    }

    /**
     * Sets the given player's null chat count directly.
     */
    public void setPlayerCount(UUID playerUuid, int count) {
        // The total is not adjusted, so it no longer matches the sum of the per-player counts.
        playerNullCounts.put(playerUuid, count);
        method_80();
    }

    /**
     * Resets the null chat count and all player counts to 0.
     */
    public void reset() {
        this.nullChatCount = 0;
        playerNullCounts.clear();
        method_80();
    }
}
