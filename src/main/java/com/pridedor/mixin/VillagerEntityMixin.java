/*
 * Gives every class_1646 a possessed flag through ModEntities.PossessedVillager. The flag is a
 * synced boolean that defaults to false, so both sides can read it. Reading save data restores it
 * only when the key exists. Both replacement hooks inject at the method head and cancel only when
 * the flag is set, so villagers without the flag run the normal code untouched.
 */
package com.pridedor.mixin;

import com.pridedor.entity.ModEntities;
import com.pridedor.sound.ModSounds;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_3414;
import net.minecraft.class_3988;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds a possessed flag in synced entity data, saved under PrideDorPossessed. While the flag is
 * set, ambient sound and interaction are replaced.
 */
@Mixin(class_1646.class)
public abstract class VillagerEntityMixin extends class_3988 implements ModEntities.PossessedVillager {

    /**
     * A shadow stub: Mixin binds calls to this method to the target class's method_20264, so the
     * empty body here never runs.
     */
    @Shadow
    private void method_20264() {
    }

    protected VillagerEntityMixin(class_1299<? extends class_3988> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Inject(method = "defineSynchedData", at = @At("RETURN"))
    private void pridedor$definePossessedData(class_2945.class_9222 builder, CallbackInfo ci) {
        builder.method_56912(ModEntities.VILLAGER_POSSESSED, false);
    }

    @Inject(method = "addAdditionalSaveData", at = @At("RETURN"))
    private void pridedor$savePossessedData(class_2487 compound, CallbackInfo ci) {
        compound.method_10556("PrideDorPossessed", pridedor$isPossessed());
    }

    @Inject(method = "readAdditionalSaveData", at = @At("RETURN"))
    private void pridedor$readPossessedData(class_2487 compound, CallbackInfo ci) {
        if (compound.method_10545("PrideDorPossessed")) {
            pridedor$setPossessed(compound.method_10577("PrideDorPossessed"));
        }
    }

    @Inject(method = "getAmbientSound", at = @At("HEAD"), cancellable = true)
    private void pridedor$getPossessedAmbientSound(CallbackInfoReturnable<class_3414> cir) {
        // Returning a value from HEAD skips the normal sound choice entirely while the flag is
        // set.
        if (this.pridedor$isPossessed()) {
            cir.setReturnValue(ModSounds.VILLAGER_WHISPER);
        }
    }

    @Inject(method = "mobInteract", at = @At("HEAD"), cancellable = true)
    private void pridedor$onInteractPossessed(class_1657 player, class_1268 hand,
            CallbackInfoReturnable<class_1269> cir) {
        // The result comes from class_1269.method_29236 with the client flag, so each side gets
        // its own result, and the normal interaction never runs. The whisper plays only on the
        // server.
        if (this.pridedor$isPossessed()) {
            // Disable trading for possessed villagers
            this.method_20264();
            if (!this.method_37908().method_8608()) {
                this.method_5783(ModSounds.VILLAGER_WHISPER, 1.0f, 0.5f);
            }
            cir.setReturnValue(class_1269.method_29236(this.method_37908().method_8608()));
        }
    }

    @Override
    public boolean pridedor$isPossessed() {
        // Reads the synced key defined in pridedor$definePossessedData, and the setter writes that
        // same key.
        return this.field_6011.method_12789(ModEntities.VILLAGER_POSSESSED);
    }

    @Override
    public void pridedor$setPossessed(boolean possessed) {
        this.field_6011.method_12778(ModEntities.VILLAGER_POSSESSED, possessed);
    }
}
