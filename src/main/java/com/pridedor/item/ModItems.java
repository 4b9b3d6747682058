/*
 * Creates and registers the mod's items and adds them to creative item groups. The three static
 * fields register when the class initializes, which happens at the latest when registerModItems is
 * first called. So by the time its body runs, the items are already in the registry under pridedor
 * ids. registerModItems itself only logs and subscribes listeners, and those listeners insert the
 * items when each group builds its entries.
 */
package com.pridedor.item;

import com.pridedor.PrideDor;
import com.pridedor.block.ModBlocks;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ModItems {
    public static final class_1792 CORRUPTED_TOTEM = registerItem("corrupted_totem",
            new CorruptedTotemItem(new class_1792.class_1793()
                    .method_7889(1)
                    .method_7894(class_1814.field_8903)));

    public static final class_1792 NULL_BLADE = registerItem("null_blade",
            new NullBladeItem(new class_1792.class_1793()
                    .method_7895(2048)
                    .method_7894(class_1814.field_8904)
                    .method_57348(class_1829.method_57394(
                            class_1834.field_22033, 25, -2.4f))));

    public static final class_1792 VOID_MASK = registerItem("void_mask",
            new VoidMaskItem(new class_1792.class_1793()
                    .method_7895(512)
                    .method_7894(class_1814.field_8903)));

    public static class_1792 registerItem(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655("pridedor", name), item);
    }

    public static void registerModItems() {
        PrideDor.LOGGER.info("Registering mod items for pridedor");

        // The first group lists all three items and the second only the totem and the blade. The
        // third holds ModBlocks.NULL_HEART_CORE. Entries are appended in the order listed.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register((itemGroup) -> {
            itemGroup.method_45421(CORRUPTED_TOTEM);
            itemGroup.method_45421(NULL_BLADE);
            itemGroup.method_45421(VOID_MASK);
        });

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register((itemGroup) -> {
            itemGroup.method_45421(CORRUPTED_TOTEM);
            itemGroup.method_45421(NULL_BLADE);
        });

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40195).register((itemGroup) -> {
            itemGroup.method_45421(ModBlocks.NULL_HEART_CORE);
        });
    }
}
