// Stand-in for Minecraft's ClientWorld (class_638): the client's level with its own time of day and sky colour,
// and the client's copies of the entities spawned in the player's level.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_638 extends class_1937 {
    private final Map<class_1297, class_1297> copies = new HashMap<>();

    public class_638(class_5321<class_1937> key) {
        super(key, true, null, new class_2874(true));
    }

    /** Host: the copy of a server entity, created for this level as the spawn packet does, with its synced data. */
    public void addCopy(class_1297 entity) {
        class_1297 copy = entity.getType().create(this);
        copy.setUuid(entity.method_5667());
        copy.method_5814(entity.method_23317(), entity.method_23318(), entity.method_23321());
        entity.field_6011.copyTo(copy.field_6011);
        copies.put(entity, copy);
        method_8649(copy);
    }

    /** Host: a synced value of a server entity set on its copy, as the entity data packet does. */
    <T> void setCopyData(class_1297 entity, class_2940<T> key, T value) {
        class_1297 copy = copies.get(entity);
        if (copy != null) {
            copy.field_6011.method_12778(key, value);
        }
    }

    /** One tick; a copy goes with its server entity. */
    @Override
    public void tick() {
        copies.entrySet().removeIf(e -> {
            if (e.getKey().method_31481()) {
                e.getValue().method_31472();
            }
            return e.getKey().method_31481();
        });
        super.tick();
    }

    public void method_8435(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    /** Vanilla-like daytime blue scaled by the sun's height. */
    public class_243 method_23777(class_243 cameraPos, float tickDelta) {
        double angle = (timeOfDay % 24000) / 24000.0 * 2 * Math.PI;
        double brightness = Math.max(0, Math.min(1, Math.cos(angle) * 2 + 0.5));
        return new class_243(0.47 * brightness, 0.65 * brightness, 1.0 * brightness);
    }
}
