// Stand-in for Minecraft's ItemGroups (class_7706): the keys of the creative tabs this mod adds to.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_7706 {
    private static final class_5321<class_2378<class_1761>> ITEM_GROUP = class_5321.ofRegistry(class_2960.method_60655("minecraft", "item_group"));
    /** Host: every tab, in the order they were declared. */
    public static final List<class_5321<class_1761>> TABS = new ArrayList<>();

    public static final class_5321<class_1761> field_40202 = key("combat");
    public static final class_5321<class_1761> field_41060 = key("tools_and_utilities");
    public static final class_5321<class_1761> field_40195 = key("building_blocks");

    private class_7706() {
    }

    private static class_5321<class_1761> key(String path) {
        class_5321<class_1761> key = class_5321.method_29179(ITEM_GROUP, class_2960.method_60655("minecraft", path));
        TABS.add(key);
        return key;
    }
}
