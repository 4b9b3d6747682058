/*
 * AI goal that follows the nearest eligible player within 64 blocks and keeps the stalker between
 * 18 and 36 blocks from them. method_6264 runs only when the level's method_8608 is false. It
 * skips players for which method_7325 or method_7337 is true, and those VoidCloakCheck reports as
 * cloaked, then stores the closest in targetPlayer. method_6266 keeps the goal going while that
 * player still passes its checks, method_6268 steers by distance on each call, and method_6270
 * clears the target and stops navigation.
 */
package com.pridedor.entity.ai;

import com.pridedor.entity.NullStalkerEntity;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_243;

public class NullStalkGoal extends class_1352 {
    private final NullStalkerEntity stalker;
    private final double speedModifier;
    /**
     * Set by method_6264 and cleared by method_6270. Both method_6266 and method_6268 read it and
     * guard against null.
     */
    private class_1657 targetPlayer;

    // Keep between 18 and 36 blocks distance in stalk mode
    private static final double MIN_DISTANCE = 18.0;
    private static final double MAX_DISTANCE = 36.0;

    public NullStalkGoal(NullStalkerEntity stalker, double speedModifier) {
        this.stalker = stalker;
        this.speedModifier = speedModifier;
        // Registers the same pair of class_1352.class_4134 flags as VanishWhenLookedAtGoal.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (stalker.method_37908().method_8608()) return false;
        
        // Find nearest uncloaked player within 64 blocks (64^2 = 4096)
        class_1657 closest = null;
        double closestDist = Double.MAX_VALUE;
        
        for (class_1657 player : stalker.method_37908().method_18456()) {
            if (player.method_7325() || player.method_7337()) continue;
            if (VoidCloakCheck.isCloakedFromNull(player)) continue;
            
            double dist = stalker.method_5858(player);
            // 4096 is 64 squared, so this compares squared distances and needs no square root. A
            // player 50 blocks away gives 2500 and qualifies, while one 70 away gives 4900 and is
            // skipped. On a tie the first player found stays chosen.
            if (dist < 4096.0 && dist < closestDist) {
                closest = player;
                closestDist = dist;
            }
        }
        
        if (closest != null) {
            this.targetPlayer = closest;
            return true;
        }
        
        return false;
    }

    @Override
    public boolean method_6266() {
        // Unlike method_6264, this does not skip players with method_7337 true, but it adds a
        // method_5805 check. The target is dropped once its squared distance reaches 4096.
        return targetPlayer != null 
                && targetPlayer.method_5805() 
                && !targetPlayer.method_7325() 
                && !VoidCloakCheck.isCloakedFromNull(targetPlayer)
                && stalker.method_5858(targetPlayer) < 4096.0;
    }

    @Override
    public void method_6268() {
        if (targetPlayer == null) return;
        
        stalker.method_5988().method_6226(targetPlayer, 30.0F, 30.0F);
        
        // This is plain distance rather than squared, so it can be compared directly with
        // MIN_DISTANCE and MAX_DISTANCE.
        double dist = stalker.method_5739(targetPlayer);
        
        if (dist > MAX_DISTANCE) {
            // Too far, move towards player
            stalker.method_5942().method_6335(targetPlayer, speedModifier);
        } else if (dist < MIN_DISTANCE) {
            // Too close, move away
            class_243 awayDir = stalker.method_19538().method_1020(targetPlayer.method_19538()).method_1029().method_1021(8.0);
            // awayDir is the normalized vector from the player to the stalker, scaled to 8, so
            // dest lies 8 blocks straight away from the player. For example, a stalker at x=10
            // with the player at x=0 gives dest x=18. The retreat runs at 1.2 times speedModifier.
            class_243 dest = stalker.method_19538().method_1019(awayDir);
            stalker.method_5942().method_6337(dest.field_1352, dest.field_1351, dest.field_1350, speedModifier * 1.2);
        } else {
            // Just maintain position
            stalker.method_5942().method_6340();
        }
    }

    @Override
    public void method_6270() {
        this.targetPlayer = null;
        // Stops navigation so the stalker does not keep following a path that method_6268 set
        // after the goal has ended.
        stalker.method_5942().method_6340();
    }
}
