/*
 * Watches server chat for mentions of Null and punishes the speaker in rising tiers. register
 * hooks the Fabric chat-message event and reads method_44862. When that is null or empty, it falls
 * back to method_46291's string. Messages that match go to handleChatMessage, which raises the
 * player's count in NullState and passes the new per-player count to applyEscalationTier. That
 * method then applies effects, sounds, a chat line and, in the upper tiers, a PlayerTickHandler
 * cross mark.
 */
package com.pridedor.event;

import com.pridedor.PrideDor;
import com.pridedor.state.NullState;

import java.util.Locale;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ChatCounterHandler {

    /**
     * Case-insensitive and bounded on both sides by word boundaries, so "NULL!" matches but
     * "nullify" does not match the pattern on its own.
     */
    public static final Pattern NULL_PATTERN = Pattern.compile("(?i)\\bnull\\b");

    public static void register() {
        ServerMessageEvents.CHAT_MESSAGE.register((message, sender, params) -> {
            String content = message.method_44862();
            if (content == null || content.isEmpty()) {
                content = message.method_46291().getString();
            }
            
            if (isMentioningNull(content)) {
                handleChatMessage(sender, content);
            }
        });
    }

    public static boolean isMentioningNull(String message) {
        if (message == null) {
            return false;
        }
        // The substring check makes any lowercase occurrence count, even inside a longer word. For
        // example, "nullify" fails the pattern but still returns true here, so the pattern alone
        // never decides a negative.
        return NULL_PATTERN.matcher(message).find() || message.toLowerCase(Locale.ROOT).contains("null");
    }

    /**
     * Returns 0 without counting when player is null or is not in a class_3218. Otherwise it
     * returns the updated per-player count, which is also the value that picks the tier.
     */
    public static int handleChatMessage(class_1657 player, String message) {
        if (player == null || !(player.method_37908() instanceof class_3218 level)) {
            return 0;
        }
        
        NullState state = NullState.getServerState(level.method_8503());
        // The per-player total returned here drives the tier. The log line also reports
        // state.getCount() as the global figure.
        int count = state.incrementCount(player.method_5667());
        
        PrideDor.LOGGER.info("Player {} mentioned Null! Total count for player: {}, Global: {}", player.method_5820(), count, state.getCount());
        
        applyEscalationTier(player, count);
        
        return count;
    }

    public static void applyEscalationTier(class_1657 player, int count) {
        if (!(player.method_37908() instanceof class_3218 level)) {
            return;
        }
        
        double px = player.method_23317();
        double py = player.method_23318();
        double pz = player.method_23321();
        
        // Tiers depend on the per-player count: 1-2 warn, 3-4 punish, and 5 or more also deal
        // damage. A count of 0 or less falls through every branch and does nothing. For example, a
        // third mention gives count 3 and lands in the middle tier.
        if (count >= 1 && count <= 2) {
            // Warning Tier (1-2): Darkness + Blindness
            player.method_6092(new class_1293(class_1294.field_38092, 160, 0, false, false, true));
            // Effect durations are in game ticks, so 160 and 100 mean 8 and 5 seconds at 20 ticks
            // per second.
            player.method_6092(new class_1293(class_1294.field_5919, 100, 0, false, false, true));
            
            // Ambient sound
            level.method_60511(null, px, py, pz, class_3417.field_14564, class_3419.field_15256, 1.0f, 0.8f);
            player.method_43496(class_2561.method_43470("§8You feel an icy stare watching you..."));
            
        } else if (count >= 3 && count <= 4) {
            // Punishment Tier (3-4): Slowness + Nausea + Darkness + cross mark near player
            player.method_6092(new class_1293(class_1294.field_5909, 200, 1, false, false, true));
            player.method_6092(new class_1293(class_1294.field_5916, 200, 0, false, false, true));
            player.method_6092(new class_1293(class_1294.field_38092, 200, 0, false, false, true));
            
            level.method_43128(null, px, py, pz, class_3417.field_14865, class_3419.field_15252, 1.0f, 0.5f);
            level.method_43128(null, px, py, pz, class_3417.field_14792, class_3419.field_15251, 0.8f, 0.7f);
            
            player.method_43496(class_2561.method_43470("§4[Null] I hear you..."));
            // The highest tier makes the same call with the same 10.0 argument.
            PlayerTickHandler.trySpawnCrossMark(player, 10.0);
            
        } else if (count >= 5) {
            // Highest Tier (5+): Direct damage + Darkness + Blindness + Slowness
            player.method_5643(player.method_48923().method_48829(), 4.0f);
            // The 4.0 damage just above hits on every message whose count is 5 or more, not only
            // the fifth. The final effect's amplifier 2 is one step above the middle tier's 1.
            player.method_6092(new class_1293(class_1294.field_38092, 300, 0, false, false, true));
            player.method_6092(new class_1293(class_1294.field_5919, 200, 0, false, false, true));
            player.method_6092(new class_1293(class_1294.field_5909, 300, 2, false, false, true));
            
            level.method_43128(null, px, py, pz, class_3417.field_14865, class_3419.field_15252, 1.5f, 0.4f);
            level.method_43128(null, px, py, pz, class_3417.field_15136, class_3419.field_15251, 1.0f, 0.5f);
            level.method_43128(null, px, py, pz, class_3417.field_14981, class_3419.field_15256, 1.2f, 0.6f);
            
            player.method_43496(class_2561.method_43470("§4§lDO NOT SPEAK THE NAME."));
            PlayerTickHandler.trySpawnCrossMark(player, 10.0);
        }
    }
}
