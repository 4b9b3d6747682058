/*
 * AI goal that makes the stalker vanish as soon as any eligible player looks straight at it with a
 * clear line of sight. method_6264 runs only when the level's method_8608 is false and skips the
 * same players NullStalkGoal skips. It then tests each remaining player with
 * isPlayerLookingAtEntity at the 0.82 cosine threshold. When the goal starts, method_6269 plays
 * burst particles and sounds at the stalker and then calls stalker.vanishOrTeleport.
 */
package com.pridedor.entity.ai;

import com.pridedor.entity.NullStalkerEntity;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

public class VanishWhenLookedAtGoal extends class_1352 {
    private final NullStalkerEntity stalker;
    
    // Amount of eye angle: default 0.82 (approx 34-35 degrees)
    private static final double DEFAULT_COS_THRESHOLD = 0.82;

    public VanishWhenLookedAtGoal(NullStalkerEntity stalker) {
        this.stalker = stalker;
        // Uses the same two flags as NullStalkGoal.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (stalker.method_37908().method_8608()) return false;
        
        for (class_1657 player : stalker.method_37908().method_18456()) {
            if (player.method_7325() || player.method_7337()) continue;
            if (VoidCloakCheck.isCloakedFromNull(player)) continue;
            
            // Returns on the first player who qualifies, so the remaining players are not checked.
            if (isPlayerLookingAtEntity(player, stalker, DEFAULT_COS_THRESHOLD)) {
                return true;
            }
        }
        
        return false;
    }

    @Override
    public void method_6269() {
        triggerVanish();
    }
    
    /**
     * Acts only when the level is a class_3218; otherwise nothing happens, and vanishOrTeleport is
     * not called either. All particles spawn one block above the stalker's position, while the
     * sounds play at the position itself.
     */
    private void triggerVanish() {
        if (stalker.method_37908() instanceof class_3218 serverLevel) {
            class_243 pos = stalker.method_19538();
            
            // Vanish/Burst-particles
            serverLevel.method_14199(class_2398.field_22246, pos.field_1352, pos.field_1351 + 1.0, pos.field_1350, 30, 0.4, 0.8, 0.4, 0.05);
            serverLevel.method_14199(class_2398.field_11251, pos.field_1352, pos.field_1351 + 1.0, pos.field_1350, 20, 0.3, 0.6, 0.3, 0.02);
            serverLevel.method_14199(class_2398.field_11214, pos.field_1352, pos.field_1351 + 1.0, pos.field_1350, 40, 0.5, 1.0, 0.5, 0.2);
            
            // Vanish sounds
            serverLevel.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14879, class_3419.field_15251, 1.0f, 0.5f);
            serverLevel.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_38060, class_3419.field_15251, 0.8f, 1.4f);
            
            // Discard or vanish
            stalker.vanishOrTeleport();
        }
    }

    /**
     * Determines if a player is actually looking at an Entity
     */
    public static boolean isPlayerLookingAtEntity(class_1657 player, class_1309 entity, double cosThreshold) {
        // Measures from the player's eyes to the centre of the entity's bounding box, both taken
        // at partial tick 1.0.
        class_243 playerEyes = player.method_5836(1.0F);
        class_243 entityCenter = entity.method_5829().method_1005();
        
        class_243 offset = entityCenter.method_1020(playerEyes);
        double distance = offset.method_1033();
        
        // Rejects targets under 0.5 or over 64 blocks away before any angle or ray work is done.
        // This also avoids normalizing a near-zero offset.
        if (distance < 0.5 || distance > 64.0) return false;
        
        class_243 offsetDir = offset.method_1029();
        class_243 lookDir = player.method_5828(1.0F);
        
        // Both vectors are unit length, so the dot product is the cosine of the angle between the
        // look direction and the target direction. An offset 20 degrees off-axis gives about 0.94
        // and passes 0.82, while 40 degrees gives about 0.77 and fails.
        double cosTheta = lookDir.method_1026(offsetDir);
        if (cosTheta < cosThreshold) return false;
        
        // Must be looking at it AND have a direct clear path
        class_3959 clipContext = new class_3959(
                playerEyes, 
                entityCenter, 
                class_3959.class_3960.field_23142, 
                class_3959.class_242.field_1348, 
                player
        );
        // The ray is cast from the eyes to the entity centre. The check passes only when the
        // result type equals class_239.class_240.field_1333, the clear-path case named in the
        // comment above. Any other result returns false even if the angle test passed.
        class_3965 hit = player.method_37908().method_17742(clipContext);
        
        return hit.method_17783() == class_239.class_240.field_1333;
    }
}
