/*
 * Holds client-side glitch state in two static parts: a flag that stays set until it is cleared,
 * and a tick countdown. Either one alone makes isGlitchActive true.
 */
package com.pridedor.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ClientGlitchState {
    private static boolean glitchActive = false;
    private static int glitchTicksRemaining = 0;

    public static boolean isGlitchActive() {
        return glitchActive || glitchTicksRemaining > 0;
    }

    public static void triggerGlitch(int ticks) {
        // Taking the max means a shorter trigger never cuts a running countdown: with 40 ticks
        // left, triggerGlitch(10) leaves 40.
        glitchTicksRemaining = Math.max(glitchTicksRemaining, ticks);
    }

    public static void setGlitchActive(boolean active) {
        glitchActive = active;
    }

    public static void tick() {
        if (glitchTicksRemaining > 0) {
            glitchTicksRemaining--;
        }
    }
}
