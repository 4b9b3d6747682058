/*
 * Changes how glitched paintings render, based on their corruption stage. The HEAD hook on render
 * stores the painting in a thread-local, and the TAIL hook clears it. Between those two points,
 * the setColor argument inside vertex is swapped for a grey that gets darker with the stage. Just
 * before render pops its pose stack, another hook draws a silhouette quad over the canvas. From
 * stage 4 up, it also draws a fully lit eye quad. Paintings that are not GlitchedPainting, or are
 * at stage 0 or below, render as usual.
 */
package com.pridedor.client.mixin;

import com.pridedor.entity.ModEntities;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1534;
import net.minecraft.class_1535;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_928;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_928.class)
public abstract class PaintingRendererMixin {

    /**
     * The overlay texture for every stage above zero.
     */
    @Unique
    private static final class_2960 NULL_SILHOUETTE_TEXTURE = class_2960.method_60655("pridedor", "textures/entity/null_silhouette.png");

    /**
     * The eye texture, drawn only from stage 4 up.
     */
    @Unique
    private static final class_2960 NULL_EYES_TEXTURE = class_2960.method_60655("pridedor", "textures/entity/null_painting_eyes.png");

    /**
     * The vertex hook receives only a colour int, so the painting being rendered reaches it
     * through this variable. Making it a ThreadLocal keeps each thread's value separate.
     */
    @Unique
    private static final ThreadLocal<class_1534> CURRENT_PAINTING = new ThreadLocal<>();

    @Inject(method = "render(Lnet/minecraft/world/entity/decoration/Painting;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At("HEAD"))
    private void pridedor$onRenderHead(class_1534 painting, float yaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int light, CallbackInfo ci) {
        CURRENT_PAINTING.set(painting);
    }

    @Inject(method = "render(Lnet/minecraft/world/entity/decoration/Painting;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At("TAIL"))
    private void pridedor$onRenderTail(class_1534 painting, float yaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int light, CallbackInfo ci) {
        // Clearing the value here stops a later vertex call, made outside a painting render, from
        // reading a stale painting.
        CURRENT_PAINTING.remove();
    }

    @ModifyArg(method = "vertex", at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/vertex/VertexConsumer;setColor(I)Lcom/mojang/blaze3d/vertex/VertexConsumer;"))
    private int pridedor$modifyPaintingVertexColor(int originalColor) {
        class_1534 painting = CURRENT_PAINTING.get();
        if (painting instanceof ModEntities.GlitchedPainting glitched) {
            int stage = glitched.pridedor$getCorruptionStage();
            if (stage > 0) {
                float factor = 1.0f - (stage * 0.22f);
                factor = Math.max(0.1f, factor);
                int color = (int) (255 * factor);
                return 0xFF000000 | (color << 16) | (color << 8) | color;
            }
        }
        return originalColor;
    }

    /**
     * The hook runs just before popPose, so poseStack still holds the painting's own transform and
     * the quads line up with the canvas.
     */
    @Inject(method = "render(Lnet/minecraft/world/entity/decoration/Painting;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/vertex/PoseStack;popPose()V"))
    private void pridedor$renderNullSilhouetteOverlay(class_1534 painting, float yaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int light, CallbackInfo ci) {
        if (painting instanceof ModEntities.GlitchedPainting glitched) {
            int stage = glitched.pridedor$getCorruptionStage();
            if (stage > 0) {
                class_1535 variant = painting.method_43404().comp_349();
                // Half the variant's comp_2670 and comp_2671 values are used, so the quad is
                // centred on the origin of that transform.
                float w = variant.comp_2670() / 2.0f;
                float h = variant.comp_2671() / 2.0f;
                float offset = -0.032f; // Slightly forward of painting surface
                // The overlay gets stronger with each stage. The default covers stage 4 and
                // everything above it. Stages below 1 never reach this point.
                float alphaFactor = switch (stage) {
                    case 1 -> 0.35f;
                    case 2 -> 0.55f;
                    case 3 -> 0.75f;
                    default -> 0.92f;
                };

                // Pass 1: Render the silhouette overlay on the canvas
                class_4588 consumer = bufferSource.getBuffer(class_1921.method_23580(NULL_SILHOUETTE_TEXTURE));
                class_4587.class_4665 matrix = poseStack.method_23760();
                // The corners run (w,-h), (-w,-h), (-w,h), (w,h), counter-clockwise seen from -z,
                // with v going from 1 at the bottom to 0 at the top. The texture rows therefore
                // read top down. The normal points along -z, the same side as the offset.
                int overlayColorAlpha = (int) (alphaFactor * 255);

                // Front face overlay
                consumer.method_56824(matrix, w, -h, offset)
                        .method_1336(255, 255, 255, overlayColorAlpha)
                        .method_22913(0.0f, 1.0f)
                        .method_22922(class_4608.field_21444)
                        .method_60803(light)
                        .method_60831(matrix, 0.0f, 0.0f, -1.0f);

                // Every corner uses the same white colour with the stage alpha, the field_21444
                // overlay, the passed light and the same normal. Only the position and UV change
                // from corner to corner.
                consumer.method_56824(matrix, -w, -h, offset)
                        .method_1336(255, 255, 255, overlayColorAlpha)
                        .method_22913(1.0f, 1.0f)
                        .method_22922(class_4608.field_21444)
                        .method_60803(light)
                        .method_60831(matrix, 0.0f, 0.0f, -1.0f);

                consumer.method_56824(matrix, -w, h, offset)
                        .method_1336(255, 255, 255, overlayColorAlpha)
                        .method_22913(1.0f, 0.0f)
                        .method_22922(class_4608.field_21444)
                        .method_60803(light)
                        .method_60831(matrix, 0.0f, 0.0f, -1.0f);

                consumer.method_56824(matrix, w, h, offset)
                        .method_1336(255, 255, 255, overlayColorAlpha)
                        .method_22913(0.0f, 0.0f)
                        .method_22922(class_4608.field_21444)
                        .method_60803(light)
                        .method_60831(matrix, 0.0f, 0.0f, -1.0f);

                // Pass 2: If stage is 4 or higher, render fully lit eye features
                if (stage >= 4) {
                    // The eyes use a separate render type, method_23026, rather than the
                    // silhouette's method_23580.
                    class_4588 eyeConsumer = bufferSource.getBuffer(class_1921.method_23026(NULL_EYES_TEXTURE));
                    // Moving 0.001 further toward -z puts the eye quad in front of the silhouette,
                    // so the two never lie in the same plane.
                    float eyeOffset = offset - 0.001f;

                    // The eyes use full alpha and the fixed packed light 0x00F000F0 in place of
                    // the light argument, so their brightness doesn't follow the painting's light.
                    eyeConsumer.method_56824(matrix, w, -h, eyeOffset)
                            .method_1336(255, 255, 255, 255)
                            .method_22913(0.0f, 1.0f)
                            .method_22922(class_4608.field_21444)
                            .method_60803(0x00F000F0)
                            .method_60831(matrix, 0.0f, 0.0f, -1.0f);

                    eyeConsumer.method_56824(matrix, -w, -h, eyeOffset)
                            .method_1336(255, 255, 255, 255)
                            .method_22913(1.0f, 1.0f)
                            .method_22922(class_4608.field_21444)
                            .method_60803(0x00F000F0)
                            .method_60831(matrix, 0.0f, 0.0f, -1.0f);

                    eyeConsumer.method_56824(matrix, -w, h, eyeOffset)
                            .method_1336(255, 255, 255, 255)
                            .method_22913(1.0f, 0.0f)
                            .method_22922(class_4608.field_21444)
                            .method_60803(0x00F000F0)
                            .method_60831(matrix, 0.0f, 0.0f, -1.0f);

                    eyeConsumer.method_56824(matrix, w, h, eyeOffset)
                            .method_1336(255, 255, 255, 255)
                            .method_22913(0.0f, 0.0f)
                            .method_22922(class_4608.field_21444)
                            .method_60803(0x00F000F0)
                            .method_60831(matrix, 0.0f, 0.0f, -1.0f);
                }
            }
        }
    }
}
