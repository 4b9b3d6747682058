// Stand-in for Minecraft's EntityRendererFactory (class_5617) and its Context: builds a renderer
// with access to the dispatcher and the model layers.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5617.class_5618 context);

    class class_5618 {
        private final class_898 dispatcher;

        public class_5618(class_898 dispatcher) {
            this.dispatcher = dispatcher;
        }

        public class_898 dispatcher() {
            return dispatcher;
        }

        // A fresh part tree for the layer (boxes in sixteenths of a block, y down, feet at 24).
        public class_630 method_32167(class_5601 layer) {
            if (layer.equals(class_5602.field_27577)) {
                return biped(4f);
            }
            if (layer.equals(class_5602.field_27581)) {
                return biped(3f);
            }
            if (layer.equals(class_5602.VILLAGER)) {
                return villager();
            }
            // Only these three layers exist here, while Minecraft bakes any registered layer from
            // its loaded models and throws only for unknown ones.
            throw new IllegalArgumentException("No model for layer " + layer);
        }

        /**
         * This tree has no jacket, sleeve, pants, ear or cloak parts, which Minecraft's player
         * layers carry.
         */
        private static class_630 biped(float armWidth) {
            Map<String, class_630> parts = new LinkedHashMap<>();
            parts.put("head", part(-4, -8, -4, 8, 8, 8));
            parts.put("hat", part(-4, -8, -4, 8, 8, 8));
            parts.put("body", part(-4, 0, -2, 8, 12, 4));
            parts.put("right_arm", part(1 - armWidth, -2, -2, armWidth, 12, 4).pivot(-5, 2, 0));
            parts.put("left_arm", part(-1, -2, -2, armWidth, 12, 4).pivot(5, 2, 0));
            parts.put("right_leg", part(-2, 0, -2, 4, 12, 4).pivot(-1.9f, 12, 0));
            parts.put("left_leg", part(-2, 0, -2, 4, 12, 4).pivot(1.9f, 12, 0));
            return new class_630(null, parts);
        }

        private static class_630 villager() {
            Map<String, class_630> parts = new LinkedHashMap<>();
            parts.put("head", part(-4, -10, -4, 8, 10, 8));
            parts.put("body", part(-4, 0, -3, 8, 12, 6));
            parts.put("arms", part(-4, 2, -2, 8, 4, 4).pivot(0, 3, -1));
            parts.put("right_leg", part(-2, 0, -2, 4, 12, 4).pivot(-2, 12, 0));
            parts.put("left_leg", part(-2, 0, -2, 4, 12, 4).pivot(2, 12, 0));
            return new class_630(null, parts);
        }

        private static class_630 part(float x, float y, float z, float w, float h, float d) {
            return new class_630(new float[] {x, y, z, w, h, d}, Map.of());
        }
    }
}
