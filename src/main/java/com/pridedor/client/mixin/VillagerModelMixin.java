/*
 * Changes the head pose of possessed villagers after setupAnim has run. For entities that are
 * PossessedVillager and report being possessed, it adds half a turn to one rotation of the
 * shadowed part field_27527 and sets a second rotation from ageInTicks. All other entities keep
 * the pose computed by the original.
 */
package com.pridedor.client.mixin;

import com.pridedor.entity.ModEntities;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_3532;
import net.minecraft.class_620;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_620.class)
public class VillagerModelMixin<T extends class_1297> {

    @Shadow @Final private class_630 field_27527;

    /**
     * The hook runs at RETURN, so these changes come after setupAnim's own pose.
     */
    @Inject(method = "setupAnim", at = @At("RETURN"))
    private void pridedor$twistPossessedHead(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        if (entity instanceof ModEntities.PossessedVillager possessed && possessed.pridedor$isPossessed()) {
            // Rotate the villager's head half a turn so it faces backwards
            this.field_27527.field_3675 += (float) Math.PI;

            // Introduce eerie head tilt/wave
            this.field_27527.field_3674 = 0.12f * class_3532.method_15374(ageInTicks * 0.08f);
        }
    }
}
