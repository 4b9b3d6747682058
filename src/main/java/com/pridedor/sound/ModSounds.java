/*
 * Registers each sound event in the game's sound-event registry under the "pridedor" namespace as
 * a static constant. registerModSounds only logs, but calling it loads the class, which runs those
 * static registrations.
 */
package com.pridedor.sound;

import com.pridedor.PrideDor;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {
    public static final class_3414 MIRROR_SCREAM = register("entity.mirror.scream");
    public static final class_3414 VILLAGER_WHISPER = register("entity.villager.whisper");
    /**
     * An alias for the same registered object, so no second registry entry is made and it plays
     * the villager whisper sound.
     */
    public static final class_3414 DARK_WHISPER = VILLAGER_WHISPER;


    public static final class_3414 PAINTING_GLITCH = register("painting.glitch");
    public static final class_3414 GLITCHED_JUKEBOX = register("record.glitched_jukebox");

    private static class_3414 register(String name) {
        class_2960 id = class_2960.method_60655("pridedor", name);
        // The event's id equals its registry key, so it resolves to the "pridedor" sound asset.
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    public static void registerModSounds() {
        // This method can be called to ensure the static constants are initialized
        PrideDor.LOGGER.info("Registering mod sounds for pridedor");
    }
}
