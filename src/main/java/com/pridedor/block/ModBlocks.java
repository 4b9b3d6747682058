package com.pridedor.block;

import com.pridedor.PrideDor;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class ModBlocks {
    // The NULL HEART core block: emits full light level
    public static final class_2248 NULL_HEART_CORE = registerBlock("null_heart_core",
            new NullHeartCoreBlock(class_4970.class_2251.method_9637()
                    .method_9629(3.0f, 1200.0f)
                    .method_9626(class_2498.field_27197)
                    .method_9631(state -> 15)));

    /**
     * Registers the block and an item for it under the same "pridedor" id. This runs only through
     * the static initializer of NULL_HEART_CORE.
     */
    public static class_2248 registerBlock(String name, class_2248 block) {
        class_2960 id = class_2960.method_60655("pridedor", name);
        class_2378.method_10230(class_7923.field_41175, id, block);
        class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, new class_1792.class_1793()));
        return block;
    }

    /**
     * Only logs. Calling it forces this class to load, so the static field above registers the
     * block and its item.
     */
    public static void registerModBlocks() {
        PrideDor.LOGGER.info("Registering mod blocks for pridedor");
    }
}
