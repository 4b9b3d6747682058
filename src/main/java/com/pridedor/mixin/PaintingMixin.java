/*
 * Gives every class_1534 entity a corruption stage from 0 to 4 that rises one step per 1200 server
 * ticks and then stops. The stage lives in synced entity data, so clients see it and play a sound
 * when a stage above 0 arrives. The tick counter is a plain field that only the server tick
 * advances. Both values are saved and loaded, and the GlitchedPainting methods expose them to
 * other code.
 */
package com.pridedor.mixin;

import com.pridedor.entity.ModEntities;
import com.pridedor.sound.ModSounds;

import net.minecraft.class_1299;
import net.minecraft.class_1530;
import net.minecraft.class_1534;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2945;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1534.class)
public abstract class PaintingMixin extends class_1530 implements ModEntities.GlitchedPainting {

    /**
     * Counts ticks since the last stage change. It is not part of synced data.
     */
    @Unique
    private int pridedorCorruptionTicks = 0;

    protected PaintingMixin(class_1299<? extends class_1530> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Inject(method = "defineSynchedData", at = @At("RETURN"))
    private void pridedor$defineCorruptionData(class_2945.class_9222 builder, CallbackInfo ci) {
        // Registers the stage key with a default of 0. The getter and setter below read and write
        // this same key.
        builder.method_56912(ModEntities.PAINTING_CORRUPTION_STAGE, 0);
    }

    @Inject(method = "addAdditionalSaveData", at = @At("RETURN"))
    private void pridedor$saveCorruptionData(class_2487 compound, CallbackInfo ci) {
        compound.method_10569("PrideDorCorruptionStage", pridedor$getCorruptionStage());
        compound.method_10569("PrideDorCorruptionTicks", pridedorCorruptionTicks);
    }

    @Inject(method = "readAdditionalSaveData", at = @At("RETURN"))
    private void pridedor$readCorruptionData(class_2487 compound, CallbackInfo ci) {
        // Each key is read only when present, so an entity saved without them keeps stage 0 and
        // tick count 0. The stage goes through the clamping setter.
        if (compound.method_10545("PrideDorCorruptionStage")) {
            pridedor$setCorruptionStage(compound.method_10550("PrideDorCorruptionStage"));
        }
        if (compound.method_10545("PrideDorCorruptionTicks")) {
            pridedorCorruptionTicks = compound.method_10550("PrideDorCorruptionTicks");
        }
    }

    @Inject(method = "onSyncedDataUpdated", at = @At("RETURN"))
    private void pridedor$onSyncedDataUpdated(class_2940<?> key, CallbackInfo ci) {
        if (ModEntities.PAINTING_CORRUPTION_STAGE.equals(key) && this.method_37908().method_8608()) {
            // Trigger glitch sound on the client when stage updates
            if (this.pridedor$getCorruptionStage() > 0) {
                this.method_37908().method_8486(
                        this.method_23317(), this.method_23318(), this.method_23321(),
                        ModSounds.PAINTING_GLITCH, class_3419.field_15256,
                        0.8f, 0.7f, false);
            }
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().method_8608()) {
            int currentStage = pridedor$getCorruptionStage();
            // From stage 0, it takes 4 × 1200 = 4800 server ticks to reach stage 4. After that the
            // counter stays at 0.
            if (currentStage < 4) {
                pridedorCorruptionTicks++;
                if (pridedorCorruptionTicks >= 1200) { // 60 seconds
                    pridedorCorruptionTicks = 0;
                    pridedor$setCorruptionStage(currentStage + 1);
                }
            }
        }
    }

    @Override
    public int pridedor$getCorruptionStage() {
        return this.field_6011.method_12789(ModEntities.PAINTING_CORRUPTION_STAGE);
    }

    @Override
    public void pridedor$setCorruptionStage(int stage) {
        // Clamps to the range 0..4, so 7 is stored as 4 and -1 as 0.
        this.field_6011.method_12778(ModEntities.PAINTING_CORRUPTION_STAGE, Math.clamp(stage, 0, 4));
    }

    @Override
    public int pridedor$getCorruptionTicks() {
        return this.pridedorCorruptionTicks;
    }

    @Override
    public void pridedor$setCorruptionTicks(int ticks) {
        this.pridedorCorruptionTicks = ticks;
    }
}
