// Stand-in for Minecraft's SoundEvents (class_3417): the sounds this mod plays, registered as sound events.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14879 = register("entity.enderman.teleport");
    public static final class_3414 field_14865 = register("entity.lightning_bolt.thunder");
    /**
     * Unlike vanilla, whose ids name each sound, this id only repeats the field's number.
     */
    public static final class_3414 field_14713 = register("sound_14713");
    public static final class_3414 field_14716 = register("sound_14716");
    public static final class_3414 field_14792 = register("sound_14792");
    public static final class_3414 field_15136 = register("sound_15136");
    public static final class_3414 field_14981 = register("sound_14981");
    public static final class_3414 field_19199 = register("sound_19199");
    public static final class_3414 field_19344 = register("sound_19344");
    public static final class_3414 field_14931 = register("sound_14931");
    public static final class_3414 field_38060 = register("sound_38060");
    public static final class_3414 field_38068 = register("sound_38068");
    public static final class_3414 field_38075 = register("sound_38075");
    public static final class_3414 field_15045 = register("sound_15045");
    public static final class_3414 field_14560 = register("sound_14560");
    public static final class_3414 field_21074 = register("sound_21074");
    public static final class_3414 field_28977 = register("sound_28977");
    public static final class_3414 field_15102 = register("sound_15102");
    public static final class_3414 field_14967 = register("sound_14967");
    public static final class_3414 field_15205 = register("sound_15205");
    public static final class_3414 field_26980 = register("sound_26980");
    public static final class_3414 field_14890 = register("sound_14890");
    public static final class_6880.class_6883<class_3414> field_14564 = registerReference("ambient.cave");
    public static final class_6880.class_6883<class_3414> field_21866 = registerReference("item.armor.equip_netherite");
    /**
     * This id also only repeats the field's number, unlike vanilla's named sound ids.
     */
    public static final class_6880.class_6883<class_3414> field_23060 = registerReference("sound_23060");
    public static final class_6880.class_6883<class_3414> field_22462 = registerReference("sound_22462");

    private class_3417() {
    }

    private static class_3414 register(String path) {
        return registerReference(path).comp_349();
    }

    private static class_6880.class_6883<class_3414> registerReference(String path) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        return class_2378.method_47985(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
