package com.pridedor.dimension;

import com.pridedor.PrideDor;
import com.pridedor.entity.ModEntities;
import com.pridedor.entity.NullStalkerEntity;
import com.pridedor.sound.ModSounds;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

/**
 * Null's Lair Dimension Time Manager.
 *
 * <p>Tracks player presence in "nulls_lair" and runs a 120-second countdown, applying
 * disorienting effects along the way and a death sequence when it expires. Block
 * breaking, block use, block attacks and certain items are blocked in the Lair so
 * players cannot build or travel their way out.</p>
 */
public class LairManager {

    /** Default 120-second countdown limit in ticks (120 * 20 TPS = 2400 ticks). */
    public static final int DEFAULT_COUNTDOWN_TICKS = 2400;

    /** Target Lair dimension ID resource path. */
    public static final String LAIR_DIMENSION_PATH = "nulls_lair";

    /**
     * Remaining Lair ticks per player UUID. ConcurrentHashMap rejects null keys, so setTimer,
     * getTimer, hasTimer and resetPlayer throw on a null UUID.
     */
    private static final Map<UUID, Integer> LAIR_TIMERS = new ConcurrentHashMap<>();
    /**
     * Lets register add the Fabric handlers only once. A second registration would run each
     * handler twice and count down two ticks per server tick.
     */
    private static final AtomicBoolean REGISTERED = new AtomicBoolean(false);

    /** Safety check if a player is currently in Null's Lair dimension. */
    public static boolean isInLair(class_1657 player) {
        if (player == null || player.method_37908() == null) return false;
        // Only the path of the dimension ID is compared, so a "nulls_lair" dimension in any
        // namespace counts as the Lair. The callbacks in register use the same test.
        return player.method_37908().method_27983().method_29177().method_12832().equals(LAIR_DIMENSION_PATH);
    }

    /** Starts the Lair countdown (by UUID). */
    public static void startCountdown(UUID playerUuid) {
        if (playerUuid != null) {
            // Always restarts from the full 2400 ticks and discards any time already used.
            LAIR_TIMERS.put(playerUuid, DEFAULT_COUNTDOWN_TICKS);
        }
    }

    /** Starts the Lair countdown (by Entity). */
    public static void startCountdown(class_1657 player) {
        if (player != null) {
            startCountdown(player.method_5667());
        }
    }

    /** Sets or updates the timer manually. */
    public static void setTimer(UUID playerUuid, int ticks) {
        // A value of 1 or less makes the next tick in the Lair run the death sequence, because
        // tick decrements before it checks.
        LAIR_TIMERS.put(playerUuid, ticks);
    }

    /** Gets the current remaining timer. Returns -1 if the player has no timer. */
    public static int getTimer(UUID playerUuid) {
        // Timers written by tick are always at least 1, since reaching 0 removes the entry. -1
        // therefore means "absent" unless setTimer stored it.
        return LAIR_TIMERS.getOrDefault(playerUuid, -1);
    }

    /** Returns true if a player has an active Lair countdown timer. */
    public static boolean hasTimer(UUID playerUuid) {
        return LAIR_TIMERS.containsKey(playerUuid);
    }

    /** Clears a player's timer. */
    public static void resetPlayer(UUID playerUuid) {
        LAIR_TIMERS.remove(playerUuid);
    }

    /** Resets all timer data. */
    public static void resetAll() {
        LAIR_TIMERS.clear();
    }

    /**
     * Executes the Lair death sequence when the timer reaches zero.
     */
    public static void triggerDeathSequence(class_1657 player) {
        if (player == null) return;

        PrideDor.LOGGER.info("Executing Lair death sequence for player {}", player.method_5820());

        // Maximum psychosis & illusions
        player.method_6092(new class_1293(class_1294.field_5916, 200, 4, false, false, true)); // Nausea
        player.method_6092(new class_1293(class_1294.field_5919, 200, 0, false, false, true)); // Blindness
        player.method_6092(new class_1293(class_1294.field_38092, 200, 0, false, false, true));  // Darkness
        
        // Client glitch call
        try {
            // The client class is looked up by name so this class never links against it. Catching
            // Throwable also swallows a missing method or any exception thrown by triggerGlitch.
            Class<?> glitchClass = Class.forName("com.pridedor.client.ClientGlitchState");
            glitchClass.getMethod("triggerGlitch", int.class).invoke(null, 200);
        } catch (Throwable ignored) {
            // Client class is not available on a dedicated server
        }

        // Scream sound FX
        double px = player.method_23317();
        double py = player.method_23318();
        double pz = player.method_23321();
        // The sounds and the stalker need a server level. On any other level only the effects and
        // the damage apply.
        if (player.method_37908() instanceof class_3218 serverLevel) {
            serverLevel.method_43128(null, px, py, pz, ModSounds.MIRROR_SCREAM, class_3419.field_15248, 10.0F, 0.5F);
            serverLevel.method_43128(null, px, py, pz, class_3417.field_38075, class_3419.field_15248, 10.0F, 0.6F);
            
            // Spawn immediate Null's Stalker mob in front
            class_243 look = player.method_5720();
            // Only the horizontal look components are used, so the stalker stands at the player's
            // foot height even when the player looks up or down. A look of (1, 0, 0) puts it at px
            // + 1.2.
            double spawnX = px + look.field_1352 * 1.2;
            double spawnY = py;
            double spawnZ = pz + look.field_1350 * 1.2;
            
            NullStalkerEntity stalker = new NullStalkerEntity(ModEntities.NULL_STALKER, serverLevel);
            stalker.method_5814(spawnX, spawnY, spawnZ);
            // Adding 180 degrees to the player's yaw turns the stalker to face the player.
            stalker.method_36456(player.method_36454() + 180.0F);
            stalker.method_5847(player.method_36454() + 180.0F);
            serverLevel.method_8649(stalker);
        }

        // Kill the player with overwhelming damage
        player.method_5643(player.method_48923().method_48829(), 1000.0F);
    }

    /**
     * Runs once at the end of every server tick. 2400 ticks is 120 seconds at 20 TPS, and a slower
     * server stretches the real time.
     */
    private static void tick(MinecraftServer server) {
        // Only online players are visited. A player who logs off in the Lair keeps their entry and
        // resumes from the same count.
        for (class_3222 player : server.method_3760().method_14571()) {
            UUID uuid = player.method_5667();
            if (!isInLair(player)) {
                // Leaving the Lair discards the timer, so re-entering starts a fresh 2400.
                LAIR_TIMERS.remove(uuid);
                continue;
            }

            // Players who reach the Lair without startCountdown get a full timer here.
            int remaining = LAIR_TIMERS.computeIfAbsent(uuid, key -> DEFAULT_COUNTDOWN_TICKS);
            // The decrement comes before the check, so a fresh timer fires on the 2400th tick
            // spent in the Lair.
            remaining--;

            if (remaining <= 0) {
                // The timer is removed first, so a player still in the Lair on a later tick gets a
                // new full countdown from computeIfAbsent.
                LAIR_TIMERS.remove(uuid);
                triggerDeathSequence(player);
            } else {
                LAIR_TIMERS.put(uuid, remaining);

                // Subtle persistent psychological effects so the player is constantly disoriented
                if (remaining % 40 == 0) {
                    player.method_6092(new class_1293(class_1294.field_38092, 80, 0, false, false, true)); // Darkness
                    player.method_6092(new class_1293(class_1294.field_5901, 80, 255, false, false, true)); // Mining fatigue
                }

                // Play a sparse creepy ambient sound every 15 seconds
                if (remaining % 300 == 0) {
                    player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_38068, class_3419.field_15248, 1.5F, 0.7F);
                }
            }
        }
    }

    /** Register server tick hook and mining/placement interceptors (idempotent). */
    public static void register() {
        // compareAndSet lets only the first caller register, even when calls run concurrently.
        if (!REGISTERED.compareAndSet(false, true)) return;

        // Tick countdown listener
        ServerTickEvents.END_SERVER_TICK.register(LairManager::tick);

        // Interception of block breaking
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            if (world.method_27983().method_29177().method_12832().equals(LAIR_DIMENSION_PATH)) {
                // Returning false cancels the break for every player in the Lair, whether or not
                // they have a timer.
                return false; // Cannot break any blocks in Lair
            }
            return true;
        });

        // Interception of block placement (fluids, blocks, etc.)
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (world.method_27983().method_29177().method_12832().equals(LAIR_DIMENSION_PATH)) {
                return class_1269.field_5814; // Cancels any block interactions (such as beds, interactables, banners)
            }
            // Outside the Lair the non-cancelling result lets normal handling continue.
            return class_1269.field_5811;
        });
        
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            if (world.method_27983().method_29177().method_12832().equals(LAIR_DIMENSION_PATH)) {
                return class_1269.field_5814; // Block attack events directly
            }
            return class_1269.field_5811;
        });
        
        UseItemCallback.EVENT.register((player, world, hand) -> {
            if (world.method_27983().method_29177().method_12832().equals(LAIR_DIMENSION_PATH)) {
                // Only the stack in the hand being used is checked.
                class_1792 item = player.method_5998(hand).method_7909();
                // Prohibit use of these items to prevent escaping Null's Lair
                if (item == class_1802.field_8634 || item == class_1802.field_8233) {
                    return class_1271.method_22431(player.method_5998(hand));
                }
            }
            return class_1271.method_22430(player.method_5998(hand));
        });

        PrideDor.LOGGER.info("Registered LairManager and Null's Lair escape prevention callbacks.");
    }
}
