// Stand-in for blaze3d's RenderSystem: only the members this mod uses; the GL state is kept in fields.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.class_5944;

public final class RenderSystem {
    private static final float[] CLEAR_COLOR = new float[4];
    private static float fogStart;
    private static float fogEnd;
    private static boolean blend;
    private static Supplier<class_5944> shader = () -> null;

    private RenderSystem() {
    }

    public static void clearColor(float r, float g, float b, float a) {
        CLEAR_COLOR[0] = r;
        CLEAR_COLOR[1] = g;
        CLEAR_COLOR[2] = b;
        CLEAR_COLOR[3] = a;
    }

    public static void setShaderFogStart(float start) {
        fogStart = start;
    }

    public static void setShaderFogEnd(float end) {
        fogEnd = end;
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    /**
     * This body is empty here, unlike blaze3d, whose defaultBlendFunc sets the standard
     * source-alpha, one-minus-source-alpha blend function.
     */
    public static void defaultBlendFunc() {
    }

    public static void setShader(Supplier<class_5944> program) {
        shader = program;
    }

    public static class_5944 getShader() {
        return shader.get();
    }

    // Host getters.
    public static float[] clearColor() {
        return CLEAR_COLOR.clone();
    }

    public static float fogStart() {
        return fogStart;
    }

    public static float fogEnd() {
        return fogEnd;
    }

    public static boolean blendEnabled() {
        return blend;
    }

    public static void reset() {
        clearColor(0f, 0f, 0f, 0f);
        fogStart = 0f;
        fogEnd = 0f;
        blend = false;
        shader = () -> null;
    }
}
