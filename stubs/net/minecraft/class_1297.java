// Stand-in for Minecraft's Entity (class_1297): position, rotation, velocity, data tracker, NBT.
package net.minecraft;

import java.util.Set;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 implements class_9221 {
    protected final class_2945 field_6011;
    public boolean field_5960;
    public boolean field_5985;
    public boolean field_6007;
    public boolean field_6037;
    public float field_6017;
    public float field_5982;
    public float field_6004;

    private final class_1299<?> type;
    private class_1937 world;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yaw, pitch, headYaw;
    private class_243 velocity = new class_243(0, 0, 0);
    private boolean removed;
    private boolean noGravity;
    private boolean onGround;
    private int air = 300;
    public int age;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.field_6011 = builder.build();
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    protected abstract void method_5652(class_2487 nbt);

    protected abstract void method_5749(class_2487 nbt);

    public void method_5674(class_2940<?> data) {
    }

    public class_1299<?> getType() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public void setWorld(class_1937 world) {
        this.world = world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float getEyeHeight() {
        return type.getHeight() * 0.85f;
    }

    public double method_23320() {
        return y + getEyeHeight();
    }

    public int method_31477() {
        return (int) Math.floor(x);
    }

    public int method_31478() {
        return (int) Math.floor(y);
    }

    public int method_31479() {
        return (int) Math.floor(z);
    }

    public class_2338 method_24515() {
        return class_2338.ofFloored(x, y, z);
    }

    public class_238 method_5829() {
        double w = type.getWidth() / 2.0;
        return new class_238(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
    }

    public UUID method_5667() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public String method_5820() {
        return type.getName();
    }

    public void method_43496(class_2561 message) {
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public MinecraftServer method_5682() {
        return world == null ? null : world.method_8503();
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_31472() {
        removed = true;
    }

    public boolean method_7325() {
        return false;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_33574(class_243 pos) {
        method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public void method_5859(double x, double y, double z) {
        method_5814(x, y, z);
    }

    /** Moves the entity, into another level when the target differs from its own. */
    public boolean method_48105(class_3218 target, double x, double y, double z, Set<class_2709> flags, float yaw, float pitch) {
        class_1937 origin = world;
        // Minecraft replaces a non-player entity sent to another level with a new copy and removes
        // the old one; this stub moves the same object and always returns true.
        if (origin != target) {
            if (origin != null) {
                origin.removeEntity(this);
            }
            world = target;
            target.addEntity(this);
        }
        method_5814(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
        field_6017 = 0;
        if (origin != target) {
            onChangedWorld((class_3218) origin, target);
        }
        return true;
    }

    protected void onChangedWorld(class_3218 origin, class_3218 destination) {
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = Math.max(-90, Math.min(90, pitch));
    }

    public void method_5847(float headYaw) {
        this.headYaw = headYaw;
    }

    public float method_5791() {
        return headYaw;
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float method_5739(class_1297 other) {
        return (float) Math.sqrt(method_5858(other));
    }

    /**
     * Ignores the tick delta; Minecraft interpolates from the previous position.
     */
    public class_243 method_5836(float tickDelta) {
        return new class_243(x, method_23320(), z);
    }

    /**
     * Ignores the tick delta; Minecraft interpolates from the previous pitch and yaw.
     */
    public class_243 method_5828(float tickDelta) {
        return method_5720();
    }

    public class_243 method_5720() {
        double p = Math.toRadians(pitch);
        double w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18800(double vx, double vy, double vz) {
        velocity = new class_243(vx, vy, vz);
    }

    public class_8109 method_48923() {
        return world.method_48963();
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /**
     * Does not skip silent entities as Minecraft does.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.method_43128(null, x, y, z, sound, class_3419.field_15254, volume, pitch);
    }

    /**
     * Looks up one block on each call; Minecraft reads a flag refreshed each tick from fluid
     * heights.
     */
    public boolean method_5799() {
        return world.isWater(method_24515());
    }

    public boolean method_5869() {
        return world.isWater(class_2338.ofFloored(x, method_23320(), z));
    }

    public int method_5669() {
        return air;
    }

    public void method_5855(int air) {
        this.air = air;
    }

    public boolean method_24828() {
        return onGround;
    }

    public void method_38785() {
        field_6017 = 0;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /** One game tick: falls under gravity onto the first solid block below unless flying or no-clip;
     *  feet inside a solid block stay where they are. */
    public void method_5773() {
        age++;
        if (noGravity || field_5960 || world == null) {
            return;
        }
        // Minecraft's base entity tick moves nothing, as subclasses move themselves with
        // collision; this stub drops the entity straight down, never applies horizontal velocity
        // and ignores other entities.
        double vy = velocity.field_1351 - 0.08;
        double ny = y + velocity.field_1351;
        int floorY = world.topSolidBelow(method_31477(), (int) Math.floor(y), method_31479());
        if (velocity.field_1351 <= 0 && ny <= floorY + 1 && y >= floorY) {
            ny = Math.min(y, floorY + 1);
            vy = 0;
            onGround = true;
        } else {
            onGround = false;
        }
        if (ny < y) {
            field_6017 += (float) (y - ny);
        }
        y = ny;
        velocity = new class_243(velocity.field_1352, vy * 0.98, velocity.field_1350);
    }

    public class_1269 interact(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    public boolean method_5810() {
        return true;
    }

    protected void method_5712(class_2338 pos, class_2680 state) {
    }

    /**
     * Stores only the UUID and subclass data; Minecraft also saves position, motion, rotation, air
     * and more.
     */
    public class_2487 writeNbt(class_2487 nbt) {
        nbt.method_25927("UUID", uuid);
        method_5652(nbt);
        return nbt;
    }

    public void readNbt(class_2487 nbt) {
        if (nbt.method_25928("UUID")) {
            uuid = nbt.method_25926("UUID");
        }
        method_5749(nbt);
    }

    @Override
    public String toString() {
        return method_5820() + String.format(java.util.Locale.ROOT, "[%.1f, %.1f, %.1f]", x, y, z);
    }
}
