/*
 * Teleports the player who triggers method_9576 on this block on the side where
 * world.method_8608() is false, then returns whatever the superclass returns. A class_3222 player
 * goes through teleportSilentlyToSpawn, which picks a level and position, moves the player there,
 * applies a short effect and plays a sound. Any other player is moved to the world's method_43126
 * position in the current world, with no effect or sound.
 */
package com.pridedor.block;

import java.util.Set;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public class NullHeartCoreBlock extends class_2248 {

    public NullHeartCoreBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        if (!world.method_8608() && player != null) {
            if (player instanceof class_3222 serverPlayer) {
                teleportSilentlyToSpawn(serverPlayer);
            } else {
                // This branch has no dimension lookup, so the player stays in the current world.
                // The +0.5 on x and z centres them on the block.
                class_2338 respawnPos = world.method_43126();
                player.method_5814(
                        respawnPos.method_10263() + 0.5,
                        respawnPos.method_10264(),
                        respawnPos.method_10260() + 0.5);
            }
        }
        return super.method_9576(world, pos, state, player);
    }

    public static void teleportSilentlyToSpawn(class_3222 player) {
        MinecraftServer server = player.method_5682();
        if (server == null) return;

        class_3218 overworld = server.method_30002();
        class_2338 respawnPos = player.method_26280();
        class_5321<class_1937> respawnDim = player.method_26281();
        // The level falls back to the overworld in two cases: when respawnDim is null, and when
        // method_3847 finds no level for that key.
        class_3218 targetLevel = respawnDim != null ? server.method_3847(respawnDim) : overworld;
        if (targetLevel == null) targetLevel = overworld;

        if (respawnPos == null) {
            respawnPos = targetLevel.method_43126();
        }

        // The position gets +0.5 on x and z, so a position of (10, 64, -3) becomes (10.5, 64,
        // -2.5). The player's current method_36454 and method_36455 values are passed back as the
        // rotation arguments.
        player.method_48105(targetLevel, respawnPos.method_10263() + 0.5, respawnPos.method_10264(), respawnPos.method_10260() + 0.5,
                Set.of(), player.method_36454(), player.method_36455());

        // The effect lasts 60 ticks at amplifier 0.
        player.method_6092(new class_1293(class_1294.field_38092, 60, 0, false, false, true));

        targetLevel.method_43128(null, respawnPos.method_10263() + 0.5, respawnPos.method_10264(), respawnPos.method_10260() + 0.5,
                class_3417.field_19344, class_3419.field_15256, 1.0f, 0.5f);
    }
}
