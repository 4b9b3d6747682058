/*
 * Draws one full-screen texture over the HUD when the local player's item in slot
 * class_1304.field_6169 is ModItems.VOID_MASK, and draws nothing otherwise.
 */
package com.pridedor.client.overlay;

import com.pridedor.item.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1304;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class VoidMaskOverlay implements HudRenderCallback {

    private static final class_2960 VIGNETTE_TEXTURE =
            class_2960.method_60655("pridedor", "textures/misc/void_mask_overlay.png");

    @Override
    public void onHudRender(class_332 guiGraphics, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();

        if (client.field_1724 == null) return;

        // Only render if player is wearing the Void Mask helmet
        if (!client.field_1724.method_6118(class_1304.field_6169)
                .method_31574(ModItems.VOID_MASK)) return;

        int width = guiGraphics.method_51421();
        int height = guiGraphics.method_51443();

        // Passing width and height as both the drawn size and the texture size maps the whole
        // image once from UV 0,0, stretched to the current screen dimensions.
        guiGraphics.method_25290(
                VIGNETTE_TEXTURE,
                0, 0,
                0.0F, 0.0F,
                width, height,
                width, height
        );
    }
}
