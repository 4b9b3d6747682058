// Stand-in for Minecraft's Items (class_1802): the items this mod uses, registered under their ids.
package net.minecraft;

import java.util.EnumMap;
import java.util.List;

public final class class_1802 {
    /** Host: the item of an empty stack. */
    public static final class_1792 AIR = register("air", new class_1792(new class_1792.class_1793()));
    private static final class_6880<class_1741> DIAMOND = diamondMaterial();
    public static final class_1792 field_8288 = register("totem_of_undying", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8281 = register("obsidian", new class_1747(class_2246.field_10540, new class_1792.class_1793()));
    public static final class_1792 field_22421 = register("crying_obsidian", new class_1747(class_2246.field_22423, new class_1792.class_1793()));
    public static final class_1792 field_8725 = register("redstone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8511 = register("rotten_flesh", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8529 = register("item_8529", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8606 = register("bone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8634 = register("ender_pearl", new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_8233 = register("chorus_fruit", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8647 = register("wooden_pickaxe", pickaxe(2.0f));
    public static final class_1792 field_8403 = register("iron_pickaxe", pickaxe(6.0f));
    public static final class_1792 field_8377 = register("diamond_pickaxe", pickaxe(8.0f));
    public static final class_1792 field_22024 = register("netherite_pickaxe", pickaxe(9.0f));
    public static final class_1792 field_8805 = register("diamond_helmet", diamondArmor(class_1738.class_8051.field_41934));
    public static final class_1792 field_8058 = register("diamond_chestplate", diamondArmor(class_1738.class_8051.field_41935));
    public static final class_1792 field_8348 = register("diamond_leggings", diamondArmor(class_1738.class_8051.field_41936));
    public static final class_1792 field_8285 = register("diamond_boots", diamondArmor(class_1738.class_8051.field_41937));

    private class_1802() {
    }

    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", path), item);
    }

    /**
     * A plain item with one mining speed for every block, and no durability or attack modifiers;
     * Minecraft's pickaxes are tool items whose speed applies only to suitable blocks.
     */
    private static class_1792 pickaxe(float miningSpeed) {
        return new class_1792(new class_1792.class_1793().method_7889(1).miningSpeed(miningSpeed));
    }

    private static class_1792 diamondArmor(class_1738.class_8051 type) {
        return new class_1738(DIAMOND, type, new class_1792.class_1793().method_7889(1));
    }

    /** Diamond armor: defense 3/8/6/3 (helmet/chestplate/leggings/boots), toughness 2. */
    private static class_6880<class_1741> diamondMaterial() {
        EnumMap<class_1738.class_8051, Integer> defense = new EnumMap<>(class_1738.class_8051.class);
        defense.put(class_1738.class_8051.field_41937, 3);
        defense.put(class_1738.class_8051.field_41936, 6);
        defense.put(class_1738.class_8051.field_41935, 8);
        defense.put(class_1738.class_8051.field_41934, 3);
        defense.put(class_1738.class_8051.field_48838, 11);
        class_2960 soundId = class_2960.method_60655("minecraft", "item.armor.equip_diamond");
        class_6880<class_3414> sound = class_2378.method_47985(class_7923.field_41172, soundId, class_3414.method_47908(soundId));
        class_2960 id = class_2960.method_60655("minecraft", "diamond");
        // The repair ingredient here is the empty one, while Minecraft repairs diamond armor with
        // diamonds.
        return class_2378.method_47985(class_7923.field_48976, id,
                new class_1741(defense, 10, sound, () -> class_1856.field_9017, List.of(new class_1741.class_9196(id)), 2.0f, 0.0f));
    }
}
