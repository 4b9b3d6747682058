// Stand-in for Minecraft's ConfiguredFeature (class_2975): a feature ready to place.
package net.minecraft;

public record class_2975<FC extends class_3037, F extends class_3031<FC>>(F feature) {
    /** Host: places the feature at an origin. */
    public boolean generate(class_1936 world, class_2338 origin, class_5819 random) {
        return feature.method_13151(new class_5821<>(world, origin, random));
    }
}
