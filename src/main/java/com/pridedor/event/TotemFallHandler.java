package com.pridedor.event;

import com.pridedor.PrideDor;
import com.pridedor.item.ModItems;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2743;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_8103;

/**
 * Intercepts death from fall damage.
 * Sacrifices 1 Totem of Undying, sets player HP to 1, and launches them into the air
 * with an upward velocity calculated dynamically based on armor/toughness stats.
 */
public class TotemFallHandler {

    // Map to track players with temporary Fall Immunity (UUID -> expiration timestamp ms)
    private static final Map<UUID, Long> FALL_IMMUNITY = new ConcurrentHashMap<>();

    /**
     * Hooks the handler into the server's damage path: a lethal fall it intercepts does not kill,
     * and fall damage is refused while the player is immune.
     */
    public static void register() {
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, damageSource, damageAmount) ->
                !handleLethalFall(entity, damageSource));
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) ->
                !(source.method_48789(class_8103.field_42250) && isFallImmune(entity.method_5667())));
    }

    /**
     * Checks if an incoming damage is a fall and handles the totem launch.
     * @return true if the fall was intercepted, false otherwise.
     */
    public static boolean handleLethalFall(class_1309 entity, class_1282 damageSource) {
        // On the client this returns false so the damage is left untouched.
        if (entity.method_37908().method_8608()) return false; // only server side

        // Only applies to players
        if (!(entity instanceof class_1657 player)) return false;
        
        // Ensure damage type is fall damage
        if (!damageSource.method_48789(class_8103.field_42250)) return false;

        // Find a Totem of Undying in either hand
        class_1268 totemHand = null;
        // The main hand is checked first. With totems in both hands, only the main-hand stack
        // loses one.
        if (player.method_5998(class_1268.field_5808).method_31574(class_1802.field_8288)) {
            totemHand = class_1268.field_5808;
        } else if (player.method_5998(class_1268.field_5810).method_31574(class_1802.field_8288)) {
            totemHand = class_1268.field_5810;
        }

        if (totemHand == null) return false; // No totem available to intercept death

        // Consume 1 Totem
        player.method_5998(totemHand).method_7934(1);

        // Spawn the Corrupted Totem as an item entity on the ground
        if (player.method_37908() instanceof class_3218 serverLevel) {
            class_1799 corruptedTotem = new class_1799(ModItems.CORRUPTED_TOTEM);
            class_1542 itemEntity = new class_1542(
                    serverLevel,
                    player.method_23317(),
                    player.method_23318() + 0.2,
                    player.method_23321(),
                    corruptedTotem
            );
            itemEntity.method_6988();
            itemEntity.method_18800(0.0, 0.1, 0.0); // soft drop/bounce effect
            serverLevel.method_8649(itemEntity);

            // Set Player Health to 1 HP
            player.method_6033(1.0f);

            // Calculate Totem Flight Velocity based on total Armor and Armor Toughness
            // Total Armor Points
            int armor = player.method_6096();
            // Total Armor Toughness
            double toughness = player.method_45325(class_5134.field_23725);
            
            // Fall back to summing armor item values if the attributes report zero
            if (armor == 0 || toughness == 0) {
                int calcArmor = 0;
                double calcToughness = 0.0;
                for (class_1799 armorItem : player.method_5661()) {
                    if (armorItem.method_7909() instanceof class_1738 armorPiece) {
                        calcArmor += armorPiece.method_7687();
                        calcToughness += armorPiece.method_26353();
                    }
                }
                if (calcArmor > armor) armor = calcArmor;
                if (calcToughness > toughness) toughness = calcToughness;
            }

            // Linear launch formula with base Vy = 6.0
            double vy = calculateLaunchVelocity(armor, toughness);

            // Stop player's downward motion and apply the launch vertical velocity immediately
            class_243 currentMotion = player.method_18798();
            // Horizontal motion is kept, and only the vertical component is replaced.
            player.method_18800(currentMotion.field_1352, vy, currentMotion.field_1350);
            player.field_6007 = true;

            // Sync velocity changes directly to the client
            if (player instanceof class_3222 serverPlayer) {
                serverPlayer.field_13987.method_14364(new class_2743(serverPlayer));
            }

            // Reset fall distance to prevent any further fall damage registration
            player.field_6017 = 0.0f;

            // Grant 15 seconds of fall damage immunity
            grantFallImmunity(player.method_5667(), 15000);

            // Add feedback effects: Slow Falling for 15 seconds
            player.method_6092(new class_1293(class_1294.field_5906, 300, 0, false, false, true));

            // Spawn launch particles
            serverLevel.method_14199(class_2398.field_11214, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 100, 0.5, 1.0, 0.5, 0.5);
            serverLevel.method_14199(class_2398.field_11251, player.method_23317(), player.method_23318() + 0.5, player.method_23321(), 50, 0.5, 0.5, 0.5, 0.1);
            serverLevel.method_14199(class_2398.field_22246, player.method_23317(), player.method_23318() + 0.5, player.method_23321(), 40, 0.3, 0.5, 0.3, 0.05);
            
            // Play launch sounds
            serverLevel.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14792, class_3419.field_15248, 1.0F, 0.6F);
            serverLevel.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14931, class_3419.field_15248, 0.8F, 0.5F);

            PrideDor.LOGGER.info("Intercepted lethal fall for player {}: launched with Vy = {} (Armor: {}, Toughness: {})",
                    player.method_5820(), vy, armor, toughness);

            return true;
        }

        return false;
    }

    /**
     * Calculates Vy via a linear formula based on Armor & Toughness.
     */
    public static double calculateLaunchVelocity(int armor, double toughness) {
        // Linear increase formula:
        // Base Vy = 6.0
        // Each 1 armor adds +0.05 (20 armor adds +1.0)
        // Each 1 armor toughness adds +0.075 (20 toughness adds +1.5)
        return 6.0D + (0.05D * armor) + (0.075D * toughness);
    }

    /**
     * Grant fall damage immunity to player.
     */
    public static void grantFallImmunity(UUID uuid, long durationMillis) {
        // A new grant replaces the earlier expiry instead of extending it.
        FALL_IMMUNITY.put(uuid, System.currentTimeMillis() + durationMillis);
    }

    /**
     * Checks if a player currently has fall damage immunity.
     */
    public static boolean isFallImmune(UUID uuid) {
        Long expiry = FALL_IMMUNITY.get(uuid);
        if (expiry == null) return false;
        // The comparison is strict, so a player is still immune at the exact expiry millisecond.
        // Expired entries are removed only when queried here.
        if (System.currentTimeMillis() > expiry) {
            FALL_IMMUNITY.remove(uuid);
            return false;
        }
        return true;
    }
}
