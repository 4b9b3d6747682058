// Stand-in for Minecraft's Item (class_1792): settings, tooltip and hit hooks, and its registry-derived name.
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {
    private final class_9285 modifiers;
    private final float miningSpeed;

    public class_1792(class_1793 settings) {
        this.modifiers = settings.modifiers;
        this.miningSpeed = settings.miningSpeed;
    }

    /** Adds the item's own tooltip lines; a plain item adds none. */
    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
    }

    /** Called after the holder hits a target; true when the hit counted. */
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return true;
    }

    public String getTranslationKey() {
        class_2960 id = class_7923.field_41178.getId(this);
        return id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832();
    }

    public class_9285 modifiers() {
        return modifiers;
    }

    /** Host: how much faster than a hand this item breaks blocks (1 for most items). */
    public float miningSpeed() {
        return miningSpeed;
    }

    @Override
    public class_1792 asItem() {
        return this;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.getId(this);
        return id == null ? "unregistered_item" : id.toString();
    }

    /** Settings. */
    public static class class_1793 {
        class_9285 modifiers = class_9285.EMPTY;
        float miningSpeed = 1.0f;

        public class_1793() {
        }

        public class_1793 method_7889(int maxCount) {
            return this;
        }

        public class_1793 method_7895(int maxDamage) {
            return this;
        }

        public class_1793 method_7894(class_1814 rarity) {
            return this;
        }

        public class_1793 method_57348(class_9285 modifiers) {
            this.modifiers = modifiers;
            return this;
        }

        /** Host: the mining speed (pickaxes). */
        public class_1793 miningSpeed(float speed) {
            this.miningSpeed = speed;
            return this;
        }
    }

    /** TooltipContext: the stand-in passes no context data. */
    public interface class_9635 {
        class_9635 field_51353 = new class_9635() {
        };
    }
}
