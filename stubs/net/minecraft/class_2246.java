// Stand-in for Minecraft's Blocks (class_2246): the blocks this mod places or checks, registered under their ids.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637().air()));
    public static final class_2248 field_9987 = register("bedrock", new class_2248(class_4970.class_2251.method_9637().method_9629(-1.0f, 3600000.0f)));
    public static final class_2248 field_10340 = register("stone", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5f, 6.0f)));
    public static final class_2248 field_10566 = register("dirt", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5f, 0.5f)));
    public static final class_2248 field_10219 = register("grass_block", new class_2248(class_4970.class_2251.method_9637().method_9629(0.6f, 0.6f)));
    public static final class_2248 field_10520 = register("podzol", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5f, 0.5f)));
    public static final class_2248 field_10445 = register("cobblestone", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0f, 6.0f)));
    public static final class_2248 field_9989 = register("mossy_cobblestone", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0f, 6.0f)));
    public static final class_2248 field_10540 = register("obsidian", new class_2248(class_4970.class_2251.method_9637().method_9629(50.0f, 1200.0f)));
    public static final class_2248 field_22423 = register("crying_obsidian", new class_2248(class_4970.class_2251.method_9637().method_9629(50.0f, 1200.0f).method_9631(state -> 10)));
    public static final class_2248 field_10114 = register("soul_sand", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5f, 0.5f)));
    public static final class_2248 field_10471 = register("end_stone", new class_2248(class_4970.class_2251.method_9637().method_9629(3.0f, 9.0f)));
    public static final class_2248 field_10087 = register("white_stained_glass", new class_2248(class_4970.class_2251.method_9637().method_9629(0.3f, 0.3f)));
    public static final class_2248 field_27115 = register("tinted_glass", new class_2248(class_4970.class_2251.method_9637().method_9629(0.3f, 0.3f)));
    public static final class_2248 field_37568 = register("sculk", new class_2248(class_4970.class_2251.method_9637().method_9629(0.2f, 0.2f)));
    public static final class_2248 field_10431 = register("oak_log", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0f, 2.0f)));
    public static final class_2248 field_10126 = register("oak_wood", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0f, 2.0f)));
    public static final class_2248 field_10091 = register("redstone_wire", new class_2248(class_4970.class_2251.method_9637().method_9629(0.0f, 0.0f).noCollision()));
    public static final class_2248 field_10343 = register("cobweb", new class_2248(class_4970.class_2251.method_9637().method_9629(4.0f, 4.0f).noCollision()));
    public static final class_2248 field_28896 = register("block_28896", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5f, 6.0f)));
    public static final class_2248 field_28897 = register("block_28897", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5f, 6.0f)));
    public static final class_2248 field_29222 = register("block_29222", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5f, 6.0f)));
    public static final class_2248 field_22089 = register("block_22089", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5f, 6.0f)));
    public static final class_2248 field_22110 = register("block_22110", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5f, 6.0f)));
    public static final class_2248 field_22120 = register("block_22120", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5f, 6.0f)));
    public static final class_2248 field_23869 = register("block_23869", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5f, 6.0f)));
    public static final class_2248 field_10010 = register("block_10010", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5f, 6.0f)));
    public static final class_2248 field_10172 = register("block_10172", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5f, 6.0f)));
    public static final class_2248 field_10286 = register("block_10286", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5f, 6.0f)));
    public static final class_2248 field_10499 = register("block_10499", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5f, 6.0f)));
    public static final class_2248 field_10555 = register("block_10555", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5f, 6.0f)));
    public static final class_2248 field_10585 = register("block_10585", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5f, 6.0f)));
    public static final class_2248 field_10503 = register("oak_leaves", new class_2397(class_4970.class_2251.method_9637().method_9629(0.2f, 0.2f).notFullCube()));
    /**
     * A plain block that only adds a block entity; Minecraft's chest has facing and chest-type
     * properties and opens its inventory when used.
     */
    public static final class_2248 field_10034 = register("chest", new class_2248(class_4970.class_2251.method_9637().method_9629(2.5f, 2.5f)) {
        @Override
        public class_2586 newBlockEntity(class_2338 pos) {
            return new class_2595();
        }
    });
    /**
     * A plain block with a sign block entity; Minecraft's sign has a rotation property and breaks
     * when the block under it is removed.
     */
    public static final class_2248 field_10121 = register("oak_sign", new class_2248(class_4970.class_2251.method_9637().method_9629(1.0f, 1.0f).noCollision()) {
        @Override
        public class_2586 newBlockEntity(class_2338 pos) {
            return new class_2625();
        }
    });
    /** Host: water, for levels that hold it. */
    public static final class_2248 WATER = register("water", new class_2248(class_4970.class_2251.method_9637().method_9629(100.0f, 100.0f).noCollision().replaceable()));

    private class_2246() {
    }

    private static class_2248 register(String path, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", path), block);
    }
}
