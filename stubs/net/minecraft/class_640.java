// Stand-in for Minecraft's PlayerListEntry (class_640): one line of the client's player list.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_640 {
    private final GameProfile profile;
    private int latency;
    private class_2561 displayName;

    public class_640(GameProfile profile, int latency) {
        this.profile = profile;
        this.latency = latency;
    }

    // The skin of an entry is the default skin of its profile id (no skin server here).
    public class_8685 method_52810() {
        return class_1068.method_4648(profile.getId());
    }

    public GameProfile profile() {
        return profile;
    }

    public int latency() {
        return latency;
    }

    public void setLatency(int latency) {
        this.latency = latency;
    }

    public class_2561 displayName() {
        return displayName;
    }

    public void setDisplayName(class_2561 displayName) {
        this.displayName = displayName;
    }
}
