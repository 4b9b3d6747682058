// Stand-in for Minecraft's PlayerEntity (class_1657): game mode, attacking, sleeping, own sounds.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import standin.Out;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private class_1934 gameMode = class_1934.field_9215;

    protected class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.PLAYER, world);
        this.profile = profile;
        setUuid(profile.getId());
    }

    public GameProfile getGameProfile() {
        return profile;
    }

    @Override
    public String method_5820() {
        return profile.getName();
    }

    @Override
    public float getEyeHeight() {
        return 1.62f;
    }

    public class_1934 gameMode() {
        return gameMode;
    }

    public void setGameMode(class_1934 gameMode) {
        this.gameMode = gameMode;
    }

    public boolean method_7337() {
        return gameMode == class_1934.field_9220;
    }

    @Override
    public boolean method_7325() {
        return gameMode == class_1934.field_9219;
    }

    /** Attacks with the main-hand item: damage from the attack-damage attribute, then the item's postHit. */
    public void method_7324(class_1297 target) {
        // Damage is only the attribute; Minecraft also applies cooldown, critical hits,
        // enchantments and knockback.
        float damage = (float) method_45325(class_5134.field_23721);
        if (target.method_5643(method_48923().player(this), damage) && target instanceof class_1309 living) {
            class_1799 stack = method_6047();
            stack.method_7909().method_7873(stack, living, this);
        }
    }

    public void method_7358(boolean skipSleepTimer, boolean updateSleepingPlayers) {
        setSleeping(false);
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        Out.println("sound " + sound.id() + " " + category + " to " + method_5820());
    }

    /**
     * Does nothing here, so the player stays; Minecraft's drops the inventory unless a game rule
     * keeps it.
     */
    @Override
    protected void onDeath() {
    }
}
