/*
 * Wires the client-side features to the game's client events. It registers the entity renderers
 * and the two HUD overlays, then adds an end-of-tick hook that advances both glitch countdowns. It
 * also adds a tooltip hook that corrupts the first tooltip line while ClientGlitchState reports a
 * glitch. The tooltip hook reads the same static state that the tick hook counts down, so a glitch
 * shows in tooltips only until its ticks run out or the flag is cleared.
 */
package com.pridedor.client;

import com.pridedor.client.overlay.GlitchHudOverlay;
import com.pridedor.client.overlay.VoidMaskOverlay;
import com.pridedor.client.render.CaveShadowEyesRenderer;
import com.pridedor.client.render.MirrorEntityRenderer;
import com.pridedor.client.render.NullStalkerRenderer;
import com.pridedor.entity.ModEntities;
import com.pridedor.event.ItemNameGlitchHandler;
import com.pridedor.time.TimeGlitchManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

@Environment(EnvType.CLIENT)
public class PrideDorClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Each renderer is given as a constructor reference, so the registry builds the renderer
        // itself when it needs one.
        EntityRendererRegistry.register(ModEntities.NULL_STALKER, NullStalkerRenderer::new);
        EntityRendererRegistry.register(ModEntities.MIRROR_ENTITY, MirrorEntityRenderer::new);
        EntityRendererRegistry.register(ModEntities.CAVE_SHADOW_EYES, CaveShadowEyesRenderer::new);

        // Register HUD overlays and client ticks
        HudRenderCallback.EVENT.register(new GlitchHudOverlay());
        // The overlays are registered as separate callbacks, one after the other.
        HudRenderCallback.EVENT.register(new VoidMaskOverlay());
        
        // The countdowns drop once per client tick, so triggerGlitch and triggerClientGlitch
        // durations count client ticks.
        ClientTickEvents.END_CLIENT_TICK.register(tickClient -> {
            ClientGlitchState.tick();
            TimeGlitchManager.tickClient();
        });

        ItemTooltipCallback.EVENT.register((stack, tooltipContext, tooltipType, lines) -> {
            // The isEmpty check matters because lines.set(0, ...) would throw on an empty tooltip.
            // Only the first line, which the code treats as the item name, is replaced; the other
            // lines keep their text.
            if (ClientGlitchState.isGlitchActive() && !lines.isEmpty()) {
                // Replace the displayed item name with a corrupted version
                lines.set(0, ItemNameGlitchHandler.corruptComponent(lines.get(0)));
            }
        });
    }
}
