package com.pridedor.time;

import com.pridedor.PrideDor;

import java.util.Random;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2761;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/**
 * Server-side manager for the Time Glitch event, which runs the overworld's day time backwards.
 */
public class TimeGlitchManager {
    /**
     * At 180 per tick over 160..240 ticks, one event rewinds 28,800..43,200 ticks, which is 1.2 to
     * 1.8 days of 24,000 ticks.
     */
    public static final int REVERSE_RATE = 180; // Ticks to reverse per tick
    public static final int MIN_DURATION = 160;
    public static final int MAX_DURATION = 240;
    public static final int DEFAULT_CHECK_INTERVAL = 12000; // Checked every 12000 ticks (10 minutes)
    public static final double SKY_COLOR_R = 0.18;
    public static final double SKY_COLOR_G = 0.02;
    public static final double SKY_COLOR_B = 0.28;

    private static final Random RANDOM = new Random();

    // Server-side authoritative state
    private static volatile boolean glitchActive = false;
    private static volatile int remainingTicks = 0;
    private static volatile boolean pixelCubeActive = false;

    // Client-side predicted/render state
    private static volatile int clientGlitchTicks = 0;

    /**
     * Only tickServer and reset touch this. It does not advance while a glitch runs, so the wait
     * resumes where it paused.
     */
    private static int intervalCounter = 0;

    /**
     * Registers server tick events.
     */
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(TimeGlitchManager::tickServer);
    }

    /**
     * Server tick handler. Manages interval checks and authoritative reversal.
     */
    public static void tickServer(MinecraftServer server) {
        if (server == null) return;

        if (glitchActive) {
            // Apply reversal and broadcast per tick
            class_3218 overworld = server.method_30002();
            if (overworld != null) {
                long currentDayTime = overworld.method_8532();
                // Nothing wraps the value: a day time of 100 becomes -80.
                long nextDayTime = calculateReversedDayTime(currentDayTime, REVERSE_RATE);
                
                // Set the new time on the server
                overworld.method_29199(nextDayTime);

                // Broadcast the new time to all clients so they remain authoritative-synced
                class_2761 packet = new class_2761(overworld.method_8510(), nextDayTime, false);
                // The per-tick packet carries false, unlike the resume packet in stopGlitch, which
                // carries true.
                server.method_3760().method_14581(packet);
            }

            // The decrement comes after the step, so a duration of n gives n reversal steps while
            // the overworld is present.
            remainingTicks--;
            if (remainingTicks <= 0) {
                stopGlitch(server);
            }
        } else {
            // Interval check logic
            intervalCounter++;
            if (intervalCounter >= DEFAULT_CHECK_INTERVAL) {
                intervalCounter = 0;
                // 15% per 12,000-tick check averages one glitch per 80,000 inactive ticks, about
                // 67 minutes.
                if (RANDOM.nextFloat() < 0.15f) { // 15% chance per check
                    triggerGlitch(server);
                }
            }
        }
    }

    /**
     * Computes the day time after one reversal step.
     */
    public static long calculateReversedDayTime(long currentDayTime, int reverseSpeed) {
        return currentDayTime - reverseSpeed;
    }

    /**
     * Triggers a new Time Glitch event with random duration.
     */
    public static void triggerGlitch(MinecraftServer server) {
        // nextInt(81) gives 0..80, so the duration is 160..240 inclusive.
        int duration = MIN_DURATION + RANDOM.nextInt(MAX_DURATION - MIN_DURATION + 1);
        triggerGlitch(server, duration);
    }

    /**
     * Triggers a Time Glitch event with the specified duration.
     */
    public static void triggerGlitch(MinecraftServer server, int duration) {
        // Enforce hard bounds
        duration = Math.max(MIN_DURATION, Math.min(MAX_DURATION, duration));
        
        // After the clamp above, a request for 1000 runs 240 ticks and one for 10 runs 160.
        glitchActive = true;
        remainingTicks = duration;
        pixelCubeActive = true; // Activate Pixel Cube AI along with glitch
        
        PrideDor.LOGGER.info("Time Glitch event triggered for {} ticks (-{} ticks/tick)", duration, REVERSE_RATE);
    }

    /**
     * Not clamped and not logged. A duration of 0 or less still performs one reversal step before
     * the next tick stops it.
     */
    public static void startGlitch(int duration) {
        glitchActive = true;
        remainingTicks = duration;
        pixelCubeActive = true;
    }

    public static void stopGlitch() {
        // Without a server no resume packet is sent, so clients get no true-flag time packet.
        stopGlitch(null);
    }

    public static void stopGlitch(MinecraftServer server) {
        glitchActive = false;
        remainingTicks = 0;
        pixelCubeActive = false;

        if (server != null) {
            class_3218 overworld = server.method_30002();
            if (overworld != null) {
                // Broadcast time resume (doDaylightCycle = true)
                server.method_3760().method_14581(new class_2761(overworld.method_8510(), overworld.method_8532(), true));
            }
        }

        PrideDor.LOGGER.info("Time Glitch event concluded. Daylight cycle resumed.");
    }

    public static boolean isTimeGlitchActive() {
        return glitchActive || clientGlitchTicks > 0;
    }

    public static void setTimeGlitchActive(boolean active) {
        // Setting true leaves remainingTicks as it is. If it is 0, the next server tick reverses
        // once and stops. pixelCubeActive is never changed here.
        glitchActive = active;
        if (!active) {
            remainingTicks = 0;
            clientGlitchTicks = 0;
        }
    }

    public static int getRemainingTicks() {
        return remainingTicks;
    }

    public static boolean isPixelCubeActive() {
        return pixelCubeActive;
    }

    public static void setPixelCubeActive(boolean active) {
        pixelCubeActive = active;
    }

    /**
     * Client Prediction Logic.
     */
    public static void triggerClientGlitch(int ticks) {
        // Taking the max means a shorter trigger never cuts a running countdown: 50 followed by 30
        // keeps 50.
        clientGlitchTicks = Math.max(clientGlitchTicks, ticks);
    }

    public static void tickClient() {
        if (clientGlitchTicks > 0) {
            clientGlitchTicks--;
        }
    }

    /**
     * Reset manager state.
     */
    public static void reset() {
        // Unlike stopGlitch, this also clears both counters and sends no packet.
        glitchActive = false;
        remainingTicks = 0;
        pixelCubeActive = false;
        clientGlitchTicks = 0;
        intervalCounter = 0;
    }
}
