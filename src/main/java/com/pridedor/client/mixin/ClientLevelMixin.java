/*
 * Hooks two methods of class_638. While TimeGlitchManager reports a time glitch, getSkyColor
 * returns a fixed colour. setDayTime watches for the clock moving backwards: a large backward jump
 * starts a 15-tick client glitch and turns on the pixel cube. Nothing in this class turns the cube
 * off again.
 */
package com.pridedor.client.mixin;

import com.pridedor.time.TimeGlitchManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_638.class)
public class ClientLevelMixin {

    /**
     * The colour vector is built once, when the class loads, from the three components that
     * TimeGlitchManager defines.
     */
    @Unique
    private static final class_243 VOID_PURPLE_SKY = new class_243(TimeGlitchManager.SKY_COLOR_R, TimeGlitchManager.SKY_COLOR_G, TimeGlitchManager.SKY_COLOR_B); // Haunting dark purple

    /**
     * The hook is cancellable and runs at HEAD, so setReturnValue skips the original sky
     * calculation completely. When no glitch is active, the original runs unchanged.
     */
    @Inject(method = "getSkyColor", at = @At("HEAD"), cancellable = true)
    private void pridedor$onGetSkyColor(class_243 cameraPos, float partialTick, CallbackInfoReturnable<class_243> cir) {
        if (TimeGlitchManager.isTimeGlitchActive()) {
            cir.setReturnValue(VOID_PURPLE_SKY);
        }
    }

    /**
     * Running at HEAD means method_8532 still returns the old time. Example: if the old time is
     * 6000, a new time of 5900 (a drop of 100) triggers, while 5950 (a drop of 50) does not, and
     * no forward jump ever triggers.
     */
    @Inject(method = "setDayTime", at = @At("HEAD"))
    private void pridedor$onSetDayTime(long time, CallbackInfo ci) {
        class_638 level = (class_638) (Object) this;
        long current = level.method_8532();
        // Only trigger if time jumps backwards by at least 100 ticks
        if (time < current && (current - time) >= 100) {
            TimeGlitchManager.triggerClientGlitch(15);
            TimeGlitchManager.setPixelCubeActive(true);
        }
    }
}
