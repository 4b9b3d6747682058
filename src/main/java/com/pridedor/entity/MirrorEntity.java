/*
 * Keeps one player as its target, turns to face them, and on the first tick that the target looks
 * at it or comes within 6 blocks, or any other eligible player looks at it, calls triggerVanish.
 * triggerVanish plays screams and particles, gives the triggering player a short effect and sets
 * isVanishing. From then on, tick only counts freezeTicks up to removal. The target is an optional
 * UUID in synced tracked data and is saved and loaded under "TargetPlayerUuid".
 */
package com.pridedor.entity;

import com.pridedor.entity.ai.VanishWhenLookedAtGoal;
import com.pridedor.entity.ai.VoidCloakCheck;
import com.pridedor.sound.ModSounds;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

/**
 * The Mirror Entity: locks onto the nearest player and faces them.
 * If looked at or approached, it screams and vanishes, applying a brief effect to that player.
 */
public class MirrorEntity extends class_1588 {

    /**
     * Registered against MirrorEntity.class with an empty default in method_5693. The setter turns
     * a null argument into an empty Optional.
     */
    public static final class_2940<Optional<UUID>> TARGET_PLAYER_UUID =
            class_2945.method_12791(MirrorEntity.class, class_2943.field_13313);

    /**
     * The same threshold is passed for the target check and for the scan of all other players.
     */
    private static final double DEFAULT_GAZE_THRESHOLD = 0.82D;

    /**
     * Starts at 0 and only increases while isVanishing is set, so removal comes on the eighth tick
     * after the vanish starts.
     */
    private int freezeTicks = 0;
    private boolean isVanishing = false;

    public MirrorEntity(class_1299<? extends class_1588> type, class_1937 level) {
        super(type, level);
        this.field_5985 = true;
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 20.0D)
                .method_26868(class_5134.field_23719, 0.0D)
                .method_26868(class_5134.field_23717, 64.0D)
                .method_26868(class_5134.field_23718, 1.0D);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(TARGET_PLAYER_UUID, Optional.empty());
    }

    public Optional<UUID> getTargetPlayerUuid() {
        return this.field_6011.method_12789(TARGET_PLAYER_UUID);
    }

    public void setTargetPlayerUuid(@Nullable UUID uuid) {
        this.field_6011.method_12778(TARGET_PLAYER_UUID, Optional.ofNullable(uuid));
    }

    @Nullable
    public class_1657 getTargetPlayer() {
        Optional<UUID> uuidOpt = getTargetPlayerUuid();
        if (uuidOpt.isPresent()) {
            // Resolves the UUID in the current world only, so a stored UUID whose player is not
            // present gives null and causes a new search.
            return this.method_37908().method_18470(uuidOpt.get());
        }
        return null;
    }

    @Override
    public void method_5652(class_2487 compound) {
        super.method_5652(compound);
        if (getTargetPlayerUuid().isPresent()) {
            // The key is written only when a target exists, so an untargeted entity saves nothing
            // extra.
            compound.method_25927("TargetPlayerUuid", getTargetPlayerUuid().get());
        }
    }

    @Override
    public void method_5749(class_2487 compound) {
        super.method_5749(compound);
        // When the key is absent, the tracked value keeps its empty default.
        if (compound.method_25928("TargetPlayerUuid")) {
            setTargetPlayerUuid(compound.method_25926("TargetPlayerUuid"));
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().method_8608()) return;

        if (isVanishing) {
            freezeTicks++;
            // After 0.4 seconds (8 ticks), vanish completely
            if (freezeTicks >= 8) {
                this.method_31472();
            }
            return;
        }

        class_1657 target = getTargetPlayer();
        // A new target is searched for when the stored one cannot be resolved or fails either
        // check.
        if (target == null || !target.method_5805() || target.method_7325()) {
            // Find nearest player
            class_1657 nearest = null;
            double nearestDist = Double.MAX_VALUE;
            for (class_1657 p : this.method_37908().method_18456()) {
                if (p.method_7325() || p.method_7337() || VoidCloakCheck.isCloakedFromNull(p)) continue;
                double d = this.method_5858(p);
                // method_5858 gives squared distance, and 4096 is 64 squared. A player 50 blocks
                // away (2500) qualifies, one 70 away (4900) does not. On a tie, the strict < keeps
                // the first one found.
                if (d < 4096.0 && d < nearestDist) { // 64 block radius
                    nearest = p;
                    nearestDist = d;
                }
            }
            // If nobody qualifies, the stored UUID is left as it was, but this tick has no target.
            if (nearest != null) {
                this.setTargetPlayerUuid(nearest.method_5667());
            }
            target = nearest;
        }

        if (target != null) {
            // Face player
            this.method_5988().method_6226(target, 30.0F, 30.0F);
            // Copies the head rotation set by the look control into the body rotation, so the
            // whole entity turns toward the player.
            this.method_36456(this.method_5791());

            // Check if player is looking at it or getting too close
            boolean playerLooking = VanishWhenLookedAtGoal.isPlayerLookingAtEntity(target, this, DEFAULT_GAZE_THRESHOLD);
            double distSq = this.method_5858(target);
            // Compared as a square to avoid a root: at 5 blocks the value is 25 and triggers, at 7
            // blocks it is 49 and does not.
            boolean tooClose = distSq < 36.0; // 6 blocks

            if (playerLooking || tooClose) {
                triggerVanish(target);
                return;
            }
        }

        // Any other player looking at it also triggers the vanish
        for (class_1657 p : this.method_37908().method_18456()) {
            // This scan also covers the target, but it skips spectator, creative-flagged and
            // cloaked players the same way the target search does.
            if (p.method_7325() || p.method_7337() || VoidCloakCheck.isCloakedFromNull(p)) continue;
            if (VanishWhenLookedAtGoal.isPlayerLookingAtEntity(p, this, DEFAULT_GAZE_THRESHOLD)) {
                triggerVanish(p);
                return;
            }
        }
    }

    public void triggerVanish(@Nullable class_1657 player) {
        // Once set, repeat calls from any player do nothing, so the sounds, particles and effect
        // happen once.
        if (isVanishing) return;
        isVanishing = true;

        // Sounds, particles and the effect only happen through the server world, while the flag
        // above is set in either case.
        if (this.method_37908() instanceof class_3218 sl) {
            double x = this.method_23317();
            double y = this.method_23318();
            double z = this.method_23321();

            // Scream sounds
            sl.method_43128(null, x, y, z, ModSounds.MIRROR_SCREAM, class_3419.field_15251, 1.2F, 0.8F);
            sl.method_43128(null, x, y, z, class_3417.field_14713, class_3419.field_15251, 1.0F, 0.6F);

            // Vanish particles
            sl.method_14199(class_2398.field_23114, x, y + 1.0, z, 30, 0.3, 0.6, 0.3, 0.05);
            sl.method_14199(class_2398.field_11237, x, y + 1.0, z, 20, 0.3, 0.6, 0.3, 0.03);
            sl.method_14199(class_2398.field_11214, x, y + 1.0, z, 35, 0.4, 0.8, 0.4, 0.1);

            // Apply a 3 second effect to the player who triggered it
            if (player != null && player.method_5805() && !player.method_7337() && !player.method_7325()) {
                // 60 ticks at amplifier 0, given only to a living player who passes both checks. A
                // null player still gets sounds and particles.
                player.method_6092(new class_1293(class_1294.field_38092, 60, 0, false, false, true));
            }
        }
    }

    // --- NO AMBIENT SOUNDS ---
    @Override
    protected class_3414 method_5994() { return null; }

    /**
     * The hurt and death hooks both reuse the mirror scream, unlike the ambient hook above.
     */
    @Override
    protected class_3414 method_6011(class_1282 damageSource) { return ModSounds.MIRROR_SCREAM; }

    @Override
    protected class_3414 method_6002() { return ModSounds.MIRROR_SCREAM; }
}
