// Stand-in for Minecraft's ServerPlayerEntity (class_3222): connection, spawn point, permission level.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import standin.Out;

public class class_3222 extends class_746 {
    public class_3244 field_13987;
    private class_2338 spawnPoint;
    private class_5321<class_1937> spawnDimension = class_1937.field_25179;
    private int permissionLevel;

    public class_3222(class_3218 world, GameProfile profile, int permissionLevel) {
        super(world, profile);
        this.permissionLevel = permissionLevel;
        this.field_13987 = new class_3244(this);
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    public class_2338 method_26280() {
        return spawnPoint;
    }

    public class_5321<class_1937> method_26281() {
        return spawnDimension;
    }

    public void setSpawnPoint(class_5321<class_1937> dimension, class_2338 pos) {
        this.spawnDimension = dimension;
        this.spawnPoint = pos;
    }

    public int permissionLevel() {
        return permissionLevel;
    }

    @Override
    public void method_43496(class_2561 message) {
        // Prints the message, where Minecraft sends it to the player's client.
        Out.println("[to " + method_5820() + "] " + message.getString());
    }

    @Override
    protected void onChangedWorld(class_3218 origin, class_3218 destination) {
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(this, origin, destination);
    }
}
