// Stand-in for Minecraft's ClientPlayerEntity (class_746): in this single-player stand-in the
// client's player is the server player itself.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_746 extends class_742 {
    protected class_746(class_1937 world, GameProfile profile) {
        super(world, profile);
    }
}
