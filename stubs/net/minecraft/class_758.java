// Stand-in for Minecraft's BackgroundRenderer (class_758): the fog colour and the fog distances.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_758 {
    private static float field_4034;
    private static float field_4033;
    private static float field_4032;

    // Fog colour: the medium's colour under water, else the level's sky colour.
    public static void method_3210(class_4184 camera, float tickDelta, class_638 world, int viewDistance, float skyDarkness) {
        switch (camera.method_19334()) {
            case field_27886 -> set(0.02f, 0.02f, 0.2f);
            default -> {
                if (world == null) {
                    set(0f, 0f, 0f);
                } else {
                    class_243 sky = world.method_23777(camera.pos(), tickDelta);
                    float dark = 1f - skyDarkness;
                    set((float) sky.field_1352 * dark, (float) sky.field_1351 * dark, (float) sky.field_1350 * dark);
                }
            }
        }
        RenderSystem.clearColor(field_4034, field_4033, field_4032, 0.0f);
    }

    // Fog distances: short under water, else the view distance.
    public static void method_3211(class_4184 camera, class_758.class_4596 fogType, float viewDistance, boolean thickFog, float tickDelta) {
        float start;
        float end;
        switch (camera.method_19334()) {
            case field_27886 -> {
                start = -8f;
                end = 96f;
            }
            default -> {
                start = thickFog ? viewDistance * 0.05f : viewDistance * 0.75f;
                end = thickFog ? Math.min(viewDistance, 192f) * 0.5f : viewDistance;
            }
        }
        RenderSystem.setShaderFogStart(start);
        RenderSystem.setShaderFogEnd(end);
    }

    private static void set(float r, float g, float b) {
        field_4034 = r;
        field_4033 = g;
        field_4032 = b;
    }

    // Host getters: the fog colour last computed (and possibly overwritten by a mixin).
    public static float red() {
        return field_4034;
    }

    public static float green() {
        return field_4033;
    }

    public static float blue() {
        return field_4032;
    }

    public enum class_4596 {
        FOG_SKY,
        FOG_TERRAIN
    }
}
