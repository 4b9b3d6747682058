// Stand-in for Minecraft's EntityModelLayers (class_5602): the layers this stand-in can build.
package net.minecraft;

public class class_5602 {
    public static final class_5601 field_27577 = new class_5601(class_2960.method_60655("minecraft", "player"), "main");
    public static final class_5601 field_27581 = new class_5601(class_2960.method_60655("minecraft", "player_slim"), "main");
    public static final class_5601 VILLAGER = new class_5601(class_2960.method_60655("minecraft", "villager"), "main");
}
