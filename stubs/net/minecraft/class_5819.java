// Stand-in for Minecraft's Random (class_5819): a random source over java.util.Random.
package net.minecraft;

import java.util.Random;

public interface class_5819 {
    int method_43048(int bound);

    double method_43058();

    float method_43057();

    boolean method_43056();

    static class_5819 method_43047() {
        return of(new Random());
    }

    static class_5819 method_43049(long seed) {
        return of(new Random(seed));
    }

    private static class_5819 of(Random random) {
        return new class_5819() {
            @Override
            public int method_43048(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public double method_43058() {
                return random.nextDouble();
            }

            @Override
            public float method_43057() {
                return random.nextFloat();
            }

            @Override
            public boolean method_43056() {
                return random.nextBoolean();
            }
        };
    }
}
