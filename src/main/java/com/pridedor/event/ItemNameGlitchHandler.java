package com.pridedor.event;

import java.util.Random;

import net.minecraft.class_2561;

/**
 * Provides utility methods to corrupt/distort item and block names.
 */
public class ItemNameGlitchHandler {

    private static final Random RANDOM = new Random();
    /**
     * Only stored here. corruptText and corruptComponent never read it, so callers must check it
     * themselves.
     */
    private static boolean glitchActive = false;

    public static boolean isGlitchActive() {
        return glitchActive;
    }

    public static void setGlitchActive(boolean active) {
        glitchActive = active;
    }

    /**
     * Corrupts a component name based on text hash and randomness.
     */
    public static class_2561 corruptComponent(class_2561 original) {
        // A null input gives a fixed placeholder. For other inputs only the plain getString text
        // is kept and the original styling is dropped.
        if (original == null) return class_2561.method_43470("§k0x00000000§r");
        return class_2561.method_43470(corruptText(original.getString()));
    }

    /**
     * Modifies the text string by obfuscating it or prepending a corruption marker.
     */
    public static String corruptText(String input) {
        if (input == null || input.isEmpty()) return "§kNULL§r";

        // Pick a random corruption style
        int style = RANDOM.nextInt(3);
        // nextInt(3) gives 0 to 2 with roughly equal odds, so the same input can come out
        // differently on each call.
        switch (style) {
            case 0:
                // Obfuscated text
                return "§k" + input + "§r";
            case 1:
                // Corruption tag prepended
                return "§4[CORRUPTED]§r " + input;
            default:
                // Obfuscated hash value prepended
                return "§c§k0x" + Integer.toHexString(input.hashCode()) + "§r " + input;
        }
    }
}
