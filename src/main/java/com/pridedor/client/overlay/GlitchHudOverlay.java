/*
 * Draws a randomized glitch effect over the HUD on each frame, but only while a player is present
 * and ClientGlitchState reports an active glitch. The effect is a few thin translucent horizontal
 * bands across the full width, then a few short strings at random spots. All randomness comes from
 * one shared static Random, so the layout changes every frame and nothing is kept between frames.
 */
package com.pridedor.client.overlay;

import com.pridedor.client.ClientGlitchState;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class GlitchHudOverlay implements HudRenderCallback {

    private static final Random RANDOM = new Random();

    @Override
    public void onHudRender(class_332 guiGraphics, class_9779 deltaTracker) {
        class_310 client = class_310.method_1551();

        // Returns before the glitch state is checked whenever client.field_1724 is null.
        if (client.field_1724 == null) return;

        // Only render if glitch is active
        if (!ClientGlitchState.isGlitchActive()) return;

        int width = guiGraphics.method_51421();
        int height = guiGraphics.method_51443();

        // === Horizontal scanlines / tears ===
        int lineCount = 3 + RANDOM.nextInt(4); // 3–6 lines

        for (int i = 0; i < lineCount; i++) {
            // y can fall near the bottom, so a band may extend past height; for example, height
            // 240, y 239 and thickness 3 give a band from 239 to 242.
            int y = RANDOM.nextInt(height);
            int thickness = 1 + RANDOM.nextInt(3);

            // Random red or cyan tint (semi-transparent)
            int color = RANDOM.nextBoolean() ? 0x40FF0000 : 0x4000FFFF;

            guiGraphics.method_25294(0, y, width, y + thickness, color);
        }

        // === Random glitch text ===
        class_327 font = client.field_1772;

        int textCount = 2 + RANDOM.nextInt(3); // 2–4 texts

        for (int i = 0; i < textCount; i++) {
            // Math.max(1, ...) keeps the bound positive, since nextInt throws on zero or less; on
            // a screen 100 or narrower, x is always 0.
            int x = RANDOM.nextInt(Math.max(1, width - 100));
            int y = RANDOM.nextInt(Math.max(1, height - 20));

            String text = RANDOM.nextBoolean()
                    ? "§k01010101 NULL 404§r"
                    : "§4[BROKEN_SCRIPT]§r";

            guiGraphics.method_51433(font, text, x, y, -1, true);
        }
    }
}
