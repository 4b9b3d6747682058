package com.pridedor.entity;

import com.pridedor.PrideDor;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1534;
import net.minecraft.class_1646;
import net.minecraft.class_2378;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Registers all custom entities and synched data parameters.
 */
public class ModEntities {

    // --- SYNCED DATA ACCESSORS ---

    // Paintings: Tracks the visual corruption stage
    public static final class_2940<Integer> PAINTING_CORRUPTION_STAGE =
            class_2945.method_12791(class_1534.class, class_2943.field_13327);

    // Villagers: Tracks whether they are currently possessed
    public static final class_2940<Boolean> VILLAGER_POSSESSED =
            class_2945.method_12791(class_1646.class, class_2943.field_13323);

    // --- ENTITY TYPES ---

    public static final class_1299<NullStalkerEntity> NULL_STALKER = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("pridedor", "null_stalker"),
            class_1299.class_1300.<NullStalkerEntity>method_5903(NullStalkerEntity::new, class_1311.field_6302)
                    .method_17687(0.6f, 1.95f)
                    .method_27299(64)
                    .method_5905("null_stalker")
    );

    /**
     * Registered when this class initializes. registerModEntities reads these fields, so
     * registration happens no later than its first call.
     */
    public static final class_1299<MirrorEntity> MIRROR_ENTITY = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("pridedor", "mirror_entity"),
            class_1299.class_1300.<MirrorEntity>method_5903(MirrorEntity::new, class_1311.field_6302)
                    .method_17687(0.6f, 1.8f)
                    .method_27299(64)
                    .method_5905("mirror_entity")
    );

    /**
     * Differs from the other two types in its class_1311 group and in passing 32 rather than 64 to
     * method_27299.
     */
    public static final class_1299<CaveShadowEyesEntity> CAVE_SHADOW_EYES = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("pridedor", "cave_shadow_eyes"),
            class_1299.class_1300.<CaveShadowEyesEntity>method_5903(CaveShadowEyesEntity::new, class_1311.field_6303)
                    .method_17687(0.8f, 0.5f)
                    .method_27299(32)
                    .method_5905("cave_shadow_eyes")
    );

    /**
     * Each type registered above gets its attribute set from its own createAttributes. A type
     * added above needs a matching line here.
     */
    public static void registerModEntities() {
        PrideDor.LOGGER.info("Registering mod entities for pridedor");

        FabricDefaultAttributeRegistry.register(NULL_STALKER, NullStalkerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(MIRROR_ENTITY, MirrorEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(CAVE_SHADOW_EYES, CaveShadowEyesEntity.createAttributes());
    }

    /**
     * Duck interface for paintings, implemented via Mixin.
     */
    public interface GlitchedPainting {
        /**
         * Implemented by a mixin on the painting class, so callers cast a painting instance to
         * this interface. The pridedor$ prefix keeps these names apart from the host class's own
         * members.
         */
        int pridedor$getCorruptionStage();
        void pridedor$setCorruptionStage(int stage);
        int pridedor$getCorruptionTicks();
        void pridedor$setCorruptionTicks(int ticks);
    }

    /**
     * Duck interface for villagers, implemented via Mixin.
     */
    public interface PossessedVillager {
        /**
         * Same pattern as GlitchedPainting, applied to villagers.
         */
        boolean pridedor$isPossessed();
        void pridedor$setPossessed(boolean possessed);
    }
}
