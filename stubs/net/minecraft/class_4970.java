// Stand-in for Minecraft's AbstractBlock (class_4970): block settings and the block-state queries this mod uses.
package net.minecraft;

import java.util.Map;
import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    /** Settings: hardness, light, and the shape facts the states report. */
    public static class class_2251 {
        float hardness;
        ToIntFunction<class_2680> luminance = state -> 0;
        boolean air;
        boolean collision = true;
        boolean fullCube = true;
        boolean replaceable;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            return this;
        }

        public class_2251 method_9626(class_2498 sounds) {
            return this;
        }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.luminance = luminance;
            return this;
        }

        /** Host: air: nothing there, replaceable. */
        public class_2251 air() {
            this.air = true;
            this.replaceable = true;
            return noCollision();
        }

        /** Host: no collision and not a full cube (signs, wire, cobweb). */
        public class_2251 noCollision() {
            this.collision = false;
            this.fullCube = false;
            return this;
        }

        /** Host: collides but is not a full solid cube (leaves). */
        public class_2251 notFullCube() {
            this.fullCube = false;
            return this;
        }

        /** Host: other blocks may replace it in place (air, water). */
        public class_2251 replaceable() {
            this.replaceable = true;
            return this;
        }
    }

    /** AbstractBlockState: what a state of a block reports; the break-progress queries are Mixin targets. */
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
            super(block, values);
        }

        public class_2248 getBlock() {
            return owner;
        }

        public boolean method_27852(class_2248 block) {
            return owner == block;
        }

        public boolean method_26215() {
            return owner.settings.air;
        }

        public boolean method_45474() {
            return owner.settings.replaceable;
        }

        public boolean method_26206(class_1922 world, class_2338 pos, class_2350 direction) {
            return owner.settings.fullCube;
        }

        public boolean method_51366() {
            return owner.settings.collision;
        }

        public boolean method_51367() {
            return owner.settings.fullCube;
        }

        /** Break progress per tick: 0 for an unbreakable block, else tool speed / hardness / 30. */
        public float method_26165(class_1657 player, class_1922 world, class_2338 pos) {
            float hardness = method_26214(world, pos);
            if (hardness == -1.0f) {
                return 0.0f;
            }
            float speed = player == null ? 1.0f : player.method_5998(class_1268.field_5808).method_7909().miningSpeed();
            return speed / hardness / 30.0f;
        }

        /** Hardness from the block's settings (-1 = unbreakable). */
        public float method_26214(class_1922 world, class_2338 pos) {
            return owner.settings.hardness;
        }
    }
}
