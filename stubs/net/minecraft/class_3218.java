// Stand-in for Minecraft's ServerWorld (class_3218): particles (printed), saved data, time of day.
package net.minecraft;

import java.util.Map;
import net.minecraft.server.MinecraftServer;
import standin.Out;

public class class_3218 extends class_1937 {
    private final class_26 persistentStates;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, class_2874 type, Map<String, class_2487> savedData) {
        super(key, false, server, type);
        this.persistentStates = new class_26(savedData);
    }

    /**
     * Only prints the particle and returns count, unlike Minecraft, which sends it to the players
     * near it and returns how many got it.
     */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        Out.println(String.format(java.util.Locale.ROOT, "particle %s x%d at %.1f %.1f %.1f", particle, count, x, y, z));
        return count;
    }

    public <T extends class_2394> boolean method_14166(class_3222 viewer, T particle, boolean force, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        Out.println(String.format(java.util.Locale.ROOT, "particle %s x%d at %.1f %.1f %.1f to %s", particle, count, x, y, z, viewer.method_5820()));
        return true;
    }

    /** Spawns the entity; the client level gets its own copy when the client's player is in this level. */
    @Override
    public boolean method_8649(class_1297 entity) {
        super.method_8649(entity);
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null && client.field_1724.method_37908() == this && entity.getType().creatable()) {
            client.level().addCopy(entity);
        }
        return true;
    }

    public class_26 method_17983() {
        return persistentStates;
    }

    public void method_29199(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }
}
