// Stand-in for Minecraft's PlayerListS2CPacket (class_2703): player-list actions and entries.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

public class class_2703 implements class_2596<Object> {
    private final List<class_2705> field_12369;
    private final EnumSet<class_5893> field_40698;

    public class_2703(EnumSet<class_5893> actions, Collection<class_3222> players) {
        this.field_40698 = actions;
        List<class_2705> entries = new ArrayList<>();
        for (class_3222 p : players) {
            // Latency is always 0 and display name and chat session are null, where Minecraft
            // fills them from the player's connection, list name and chat session.
            entries.add(new class_2705(p.method_5667(), p.getGameProfile(), true, 0, p.gameMode(), null, null));
        }
        this.field_12369 = entries;
    }

    public List<class_2705> entries() {
        return field_12369;
    }

    public EnumSet<class_5893> actions() {
        return field_40698;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PlayerList" + field_40698);
        for (class_2705 e : field_12369) {
            sb.append(' ').append(e.profile() != null ? e.profile().getName() : e.profileId()).append('(').append(e.latency()).append("ms)");
        }
        return sb.toString();
    }

    public record class_2705(UUID profileId, GameProfile profile, boolean listed, int latency, class_1934 gameMode,
                             class_2561 displayName, class_7822.class_7823 chatSession) {
    }

    public enum class_5893 {
        field_29136, field_40700, field_29138, field_29137, field_29139
    }
}
