/*
 * Draws a dark, spinning cube in the sky after renderSky finishes, but only while
 * TimeGlitchManager's pixel-cube flag is set. The cube uses its own pose stack, seeded from the
 * sky's model-view matrix and lifted 100 units. Its two rotations come from the world's game time
 * plus the partial tick. Six faces of four vertices each are written with one colour into a buffer
 * from the shared tesselator, drawn if the buffer produced mesh data, and blending is then turned
 * off again.
 */
package com.pridedor.client.mixin;

import com.mojang.blaze3d.systems.RenderSystem;
import com.pridedor.time.TimeGlitchManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_7833;
import net.minecraft.class_9801;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_761.class)
public class LevelRendererMixin {

    /**
     * This is the level read for game time below. It can be null, so its use is guarded.
     */
    @Shadow private class_638 field_4085;

    @Inject(method = "renderSky", at = @At("TAIL"))
    private void pridedor$renderDarkSkyPixelCube(Matrix4f modelViewMatrix, Matrix4f projectionMatrix, float partialTick, class_4184 camera, boolean isFoggy, Runnable skyFogSetup, CallbackInfo ci) {
        // This is the only gate. When the flag is off, the method changes no render state.
        if (!TimeGlitchManager.isPixelCubeActive()) return;

        // The pose stack is local, so the translation and rotations below only affect this cube
        // and never the caller's matrices.
        class_4587 poseStack = new class_4587();
        poseStack.method_34425(modelViewMatrix);
        poseStack.method_22903();

        // Position the dark pixel cube far above
        poseStack.method_46416(0f, 100.0f, 0f);

        // Rotation over time
        long gameTime = field_4085 != null ? field_4085.method_8510() : 0;
        // The angles are in degrees and grow with time: 0.75 per tick about one axis and 0.45 per
        // tick about the other. Example: at game time 120 with partial tick 0.5, rotY is 90.375
        // and rotX is 54.225. With no level, game time is 0, so the cube stays almost still.
        float rotY = (gameTime + partialTick) * 0.75f;
        float rotX = (gameTime + partialTick) * 0.45f;
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(rotY));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(rotX));

        // The size is a half-edge, so the cube spans 20 units around the lifted origin.
        float size = 10.0f;
        Matrix4f matrix = poseStack.method_23760().method_23761();

        // Setup blend and opacity
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The shader is set to match the position-plus-colour vertex format used below, and
        // blending lets the alpha take effect.
        RenderSystem.setShader(class_757::method_34540);

        class_289 tesselator = class_289.method_1348();
        // Every group of four vertices below forms one face, written in mode field_27382 with
        // format field_1576.
        class_287 buffer = tesselator.method_60827(class_293.class_5596.field_27382, class_290.field_1576);

        // The colour channels are 0–255 integers. An alpha of 252 out of 255 makes the cube almost
        // opaque, and the low red, green and blue values keep it near black.
        int r = 10;
        int g = 6;
        int b = 14;
        int a = 252;

        // Top Face
        buffer.method_22918(matrix, -size, size, -size).method_1336(r, g, b, a);
        buffer.method_22918(matrix, -size, size, size).method_1336(r, g, b, a);
        buffer.method_22918(matrix, size, size, size).method_1336(r, g, b, a);
        buffer.method_22918(matrix, size, size, -size).method_1336(r, g, b, a);

        // Bottom Face
        buffer.method_22918(matrix, -size, -size, size).method_1336(r, g, b, a);
        buffer.method_22918(matrix, -size, -size, -size).method_1336(r, g, b, a);
        buffer.method_22918(matrix, size, -size, -size).method_1336(r, g, b, a);
        buffer.method_22918(matrix, size, -size, size).method_1336(r, g, b, a);

        // North Face
        buffer.method_22918(matrix, size, -size, -size).method_1336(r, g, b, a);
        buffer.method_22918(matrix, -size, -size, -size).method_1336(r, g, b, a);
        buffer.method_22918(matrix, -size, size, -size).method_1336(r, g, b, a);
        buffer.method_22918(matrix, size, size, -size).method_1336(r, g, b, a);

        // South Face
        buffer.method_22918(matrix, -size, -size, size).method_1336(r, g, b, a);
        buffer.method_22918(matrix, size, -size, size).method_1336(r, g, b, a);
        buffer.method_22918(matrix, size, size, size).method_1336(r, g, b, a);
        buffer.method_22918(matrix, -size, size, size).method_1336(r, g, b, a);

        // West Face
        buffer.method_22918(matrix, -size, -size, -size).method_1336(r, g, b, a);
        buffer.method_22918(matrix, -size, -size, size).method_1336(r, g, b, a);
        buffer.method_22918(matrix, -size, size, size).method_1336(r, g, b, a);
        buffer.method_22918(matrix, -size, size, -size).method_1336(r, g, b, a);

        // East Face
        buffer.method_22918(matrix, size, -size, size).method_1336(r, g, b, a);
        buffer.method_22918(matrix, size, -size, -size).method_1336(r, g, b, a);
        buffer.method_22918(matrix, size, size, -size).method_1336(r, g, b, a);
        buffer.method_22918(matrix, size, size, size).method_1336(r, g, b, a);

        // The result can be null, and in that case nothing is drawn. Blending is still turned off
        // afterwards either way.
        class_9801 meshData = buffer.method_60794();
        if (meshData != null) {
            class_286.method_43433(meshData);
        }

        RenderSystem.disableBlend();
        poseStack.method_22909();
    }
}
