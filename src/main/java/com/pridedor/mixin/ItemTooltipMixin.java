/*
 * Runs after every getHoverName call on class_1799. Only while ItemNameGlitchHandler reports the
 * glitch as active, it swaps the returned name for that handler's corrupted version of it.
 */
package com.pridedor.mixin;

import com.pridedor.event.ItemNameGlitchHandler;

import net.minecraft.class_1799;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemTooltipMixin {

    @Inject(method = "getHoverName", at = @At("RETURN"), cancellable = true)
    private void pridedor$onGetHoverName(CallbackInfoReturnable<class_2561> cir) {
        if (ItemNameGlitchHandler.isGlitchActive()) {
            cir.setReturnValue(ItemNameGlitchHandler.corruptComponent(cir.getReturnValue()));
        }
    }
}
