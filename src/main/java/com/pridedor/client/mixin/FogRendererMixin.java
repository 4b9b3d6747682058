/*
 * Overrides underwater fog at the end of two fog methods of class_758, but only while the camera
 * reports class_5636.field_27886 and WaterShiftState has a shift active. setupColor replaces the
 * three fog colour statics with the current mode's colours and clears the screen with them.
 * setupFog sets the fog start and end for that mode. Both hooks run at TAIL, so they overwrite
 * what the original methods just set, and in any other case they leave those results alone.
 */
package com.pridedor.client.mixin;

import com.mojang.blaze3d.systems.RenderSystem;
import com.pridedor.water.WaterShiftState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;
import net.minecraft.class_5636;
import net.minecraft.class_638;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_758.class)
public class FogRendererMixin {

    @Shadow private static float field_4034;
    @Shadow private static float field_4033;
    @Shadow private static float field_4032;

    @Inject(method = "setupColor", at = @At("TAIL"))
    private static void pridedor$onSetupColor(class_4184 camera, float partialTicks, class_638 level, int renderDistanceChunks, float bossColorModifier, CallbackInfo ci) {
        if (camera.method_19334() == class_5636.field_27886 && WaterShiftState.isShiftActive()) {
            WaterShiftState.Mode mode = WaterShiftState.getMode();
            // Writing the shadowed statics replaces the values that setupColor stored in them, so
            // the renderer's own fields carry the mode's colour too.
            field_4034 = mode.getFogRed();
            field_4033 = mode.getFogGreen();
            field_4032 = mode.getFogBlue();
            // The clear colour uses alpha 0.
            RenderSystem.clearColor(field_4034, field_4033, field_4032, 0.0f);
        }
    }

    @Inject(method = "setupFog", at = @At("TAIL"))
    private static void pridedor$onSetupFog(class_4184 camera, class_758.class_4596 fogMode, float renderDistance, boolean isFoggy, float partialTick, CallbackInfo ci) {
        if (camera.method_19334() == class_5636.field_27886 && WaterShiftState.isShiftActive()) {
            WaterShiftState.Mode mode = WaterShiftState.getMode();
            // The start of -2.0 puts fog slightly behind the camera. The mode sets only the far
            // end.
            RenderSystem.setShaderFogStart(-2.0f);
            RenderSystem.setShaderFogEnd(mode.getFogEndDistance());
        }
    }
}
