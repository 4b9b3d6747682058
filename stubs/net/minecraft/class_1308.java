// Stand-in for Minecraft's MobEntity (class_1308): goals, look control, navigation, ambient sound.
package net.minecraft;

import java.util.Random;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    private final class_1333 lookControl = new class_1333(this);
    private final class_1408 navigation = new class_1408(this);
    private final Random random = new Random();
    private int ambientSoundChance = -80;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        method_5959();
    }

    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23717, 16.0)
                .method_26868(class_5134.field_23719, 0.7);
    }

    protected void method_5959() {
    }

    protected class_3414 method_5994() {
        return null;
    }

    public void method_5966() {
        class_3414 sound = method_5994();
        if (sound != null) {
            // Plays at volume and pitch 1, while Minecraft uses the mob's sound volume and a
            // random pitch.
            method_5783(sound, 1.0f, 1.0f);
        }
    }

    public class_1333 method_5988() {
        return lookControl;
    }

    public class_1408 method_5942() {
        return navigation;
    }

    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    @Override
    public class_1269 interact(class_1657 player, class_1268 hand) {
        // Goes straight to method_5992, while Minecraft's mob first handles leashing.
        return method_5992(player, hand);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_31481() || method_37908().method_8608()) {
            return;
        }
        if (random.nextInt(1000) < ambientSoundChance++) {
            ambientSoundChance = -80;
            method_5966();
        }
        field_6201.tick();
        navigation.tick();
    }
}
