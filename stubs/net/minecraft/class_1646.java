// Stand-in for Minecraft's VillagerEntity (class_1646): ambient sound, trading on interaction, saying no.
package net.minecraft;

import standin.Out;

public class class_1646 extends class_3988 {
    private static final class_3414 AMBIENT = class_3414.method_47908(class_2960.method_60655("minecraft", "entity.villager.ambient"));
    private static final class_3414 NO = class_3414.method_47908(class_2960.method_60655("minecraft", "entity.villager.no"));

    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
    }

    @Override
    protected class_3414 method_5994() {
        return AMBIENT;
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Always opens trades; Minecraft's villager first refuses when it is a baby, sleeping,
        // already trading or has no offers.
        if (!method_37908().method_8608()) {
            Out.println("[trade] " + method_5820() + " opens its trades to " + player.method_5820());
        }
        return class_1269.method_29236(method_37908().method_8608());
    }

    private void method_20264() {
        method_5783(NO, 1.0f, 1.0f);
    }
}
