// Stand-in for Minecraft's DamageSource (class_1282): a damage type.
package net.minecraft;

/**
 * Keeps only a damage type; Minecraft's DamageSource also carries attacker and source entities.
 */
public class class_1282 {
    private final class_8110 type;

    public class_1282(class_8110 type) {
        this.type = type;
    }

    public class_8110 type() {
        return type;
    }

    public boolean method_48789(class_6862<class_8110> tag) {
        return type.isIn(tag);
    }

    @Override
    public String toString() {
        return type.toString();
    }
}
