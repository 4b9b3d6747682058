/*
 * Overrides the two block-state queries that govern mining for one block, class_2246.field_9987.
 * Every other state falls through to the normal code, because no return value is set for it.
 * Inside a dimension whose id path is nulls_lair, the block reports speed -1 and progress 0.
 * Elsewhere it reports speed 1.5 and a fixed progress of 1/150.
 */
package com.pridedor.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4970.class_4971.class)
public abstract class BlockStateBaseMixin {

    @Inject(method = "getDestroyProgress", at = @At("HEAD"), cancellable = true)
    private void pridedor$uniformBedrockDestroyProgress(class_1657 player, class_1922 level, class_2338 pos,
            CallbackInfoReturnable<Float> cir) {
        class_2680 state = (class_2680) (Object) this;
        if (state.method_27852(class_2246.field_9987)) {
            // Make bedrock destroyable at a slow, fixed speed outside Null's lair
            boolean inLair = false;
            // The player's level is checked first. If there is no player, or the player is
            // elsewhere, the level argument is checked instead, and that counts only when it is a
            // class_1937. Only the path is compared, so any namespace with the path nulls_lair
            // matches.
            if (player != null && player.method_37908() != null
                    && player.method_37908().method_27983().method_29177().method_12832().equals("nulls_lair")) {
                inLair = true;
            } else if (level instanceof class_1937 lvl
                    && lvl.method_27983().method_29177().method_12832().equals("nulls_lair")) {
                inLair = true;
            }

            if (inLair) {
                cir.setReturnValue(0.0f);
                return;
            }

            // Uniform break for everyone else
            cir.setReturnValue(1.0f / 150.0f); // 0.00666...
        }
    }

    @Inject(method = "getDestroySpeed", at = @At("HEAD"), cancellable = true)
    private void pridedor$bedrockDestroySpeed(class_1922 level, class_2338 pos,
            CallbackInfoReturnable<Float> cir) {
        class_2680 state = (class_2680) (Object) this;
        if (state.method_27852(class_2246.field_9987)) {
            if (level instanceof class_1937 lvl
                    && lvl.method_27983().method_29177().method_12832().equals("nulls_lair")) {
                cir.setReturnValue(-1.0f); // Unbreakable in game-logic
                return;
            }
            // Breakable elsewhere; the actual progress comes from getDestroyProgress
            cir.setReturnValue(1.5f);
        }
    }
}
