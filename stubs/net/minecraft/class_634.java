// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the player list and the two
// packets this mod sends to the client.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_634 {
    private final Map<UUID, class_640> playerList = new LinkedHashMap<>();

    public class_640 method_2871(UUID id) {
        return playerList.get(id);
    }

    // Host: applies a player-info packet. ADD_PLAYER creates entries; UPDATE_LATENCY and
    // UPDATE_DISPLAY_NAME change entries that exist.
    public void onPlayerList(class_2703 packet) {
        var actions = packet.actions();
        for (class_2703.class_2705 entry : packet.entries()) {
            class_640 listed = playerList.get(entry.profileId());
            if (actions.contains(class_2703.class_5893.field_29136)) {
                listed = new class_640(entry.profile(), entry.latency());
                playerList.put(entry.profileId(), listed);
            }
            if (listed == null) {
                continue;
            }
            if (actions.contains(class_2703.class_5893.field_29138)) {
                listed.setLatency(entry.latency());
            }
            if (actions.contains(class_2703.class_5893.field_29139)) {
                listed.setDisplayName(entry.displayName());
            }
        }
    }

    // Host: applies a time packet to the client level.
    public void onTime(class_2761 packet) {
        class_638 level = class_310.method_1551().level();
        if (level != null) {
            level.method_8435(packet.timeOfDay());
        }
    }
}
