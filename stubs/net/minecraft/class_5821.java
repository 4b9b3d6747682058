// Stand-in for Minecraft's FeatureContext (class_5821): where and how a feature is placed.
package net.minecraft;

public class class_5821<FC extends class_3037> {
    private final class_1936 world;
    private final class_2338 origin;
    private final class_5819 random;

    public class_5821(class_1936 world, class_2338 origin, class_5819 random) {
        this.world = world;
        this.origin = origin;
        this.random = random;
    }

    public class_1936 method_33652() {
        return world;
    }

    public class_2338 method_33655() {
        return origin;
    }

    public class_5819 method_33654() {
        return random;
    }
}
