// Stand-in for Minecraft's DamageSource (class_1282): a damage type and the entity that caused it.
package net.minecraft;

public class class_1282 {
    private final class_8110 type;
    private final class_1297 attacker;

    public class_1282(class_8110 type, class_1297 attacker) {
        this.type = type;
        this.attacker = attacker;
    }

    public class_8110 type() {
        return type;
    }

    public class_1297 attacker() {
        return attacker;
    }

    public boolean method_48789(class_6862<class_8110> tag) {
        return type.isIn(tag);
    }

    @Override
    public String toString() {
        return type.toString();
    }
}
