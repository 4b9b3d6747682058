// Stand-in for Minecraft's AbstractClientPlayerEntity (class_742).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_742 extends class_1657 {
    /**
     * Lacks Minecraft's skin lookups.
     */
    protected class_742(class_1937 world, GameProfile profile) {
        super(world, profile);
    }
}
