/*
 * Keeps a small, short-lived presence that exists only in full darkness, with all of its removal
 * logic running on the server each tick. It removes itself in any of three cases: its age passes
 * the tick limit, either light layer at its block is above zero, or the closest player within 4
 * blocks passes both player-state checks. Any damage also removes it at once. The light and player
 * cases spawn a small burst of particles first.
 */
package com.pridedor.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Cave Shadow Eyes: lingers in complete darkness.
 * Disappears if light reaches it or a player approaches.
 */
public class CaveShadowEyesEntity extends class_1314 {

    /**
     * Counted only on the server. Because the test is > 2400, removal happens on tick 2401, about
     * 120 seconds at 20 ticks per second.
     */
    private int lifetimeTicks = 0;

    public CaveShadowEyesEntity(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
        this.field_5960 = true;
        this.method_5875(true);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 1.0D)
                .method_26868(class_5134.field_23719, 0.0D);
    }

    @Override
    public boolean method_5810() { return false; }

    @Override
    protected void method_6087(class_1297 entity) { }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Every source and amount leads straight to removal, so health never matters, and the
        // method returns true.
        if (!this.method_37908().method_8608()) this.method_31472();
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Client copies stop here, so lifetime, light and player checks only ever run on the
        // server.
        if (this.method_37908().method_8608()) return;
        lifetimeTicks++;
        // Auto-despawn after 2 minutes
        if (lifetimeTicks > 2400) { this.method_31472(); return; }

        class_2338 pos = this.method_24515();
        // Both light layers are read at the same block position. A level of 1 in either one is
        // enough to remove it, so only spots where both are 0 let it stay.
        int blockLight = this.method_37908().method_8314(class_1944.field_9282, pos);
        int skyLight   = this.method_37908().method_8314(class_1944.field_9284, pos);

        // Discard if any light reaches it (simple check: block light > 0 or sky light > 0)
        if (blockLight > 0 || skyLight > 0) {
            // The particles need the server world type, but the discard below runs either way.
            if (this.method_37908() instanceof class_3218 sl) {
                sl.method_14199(class_2398.field_11251,
                        this.method_23317(), this.method_23318() + 0.2, this.method_23321(),
                        6, 0.15, 0.1, 0.15, 0.02);
            }
            this.method_31472();
            return;
        }

        // Discard if player within 4 blocks
        class_1657 nearbyPlayer =
                this.method_37908().method_18460(this, 4.0);
        // Only the single closest player within 4 blocks is tested. If that player fails either
        // check, the entity stays, even when another player is also inside the radius.
        if (nearbyPlayer != null && !nearbyPlayer.method_7337() && !nearbyPlayer.method_7325()) {
            if (this.method_37908() instanceof class_3218 sl) {
                sl.method_14199(class_2398.field_11251,
                        this.method_23317(), this.method_23318() + 0.2, this.method_23321(),
                        4, 0.10, 0.10, 0.10, 0.01);
            }
            this.method_31472();
        }
    }
}
