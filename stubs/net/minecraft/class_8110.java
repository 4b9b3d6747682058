// Stand-in for Minecraft's DamageType (class_8110): a damage type id and the tags it is in.
package net.minecraft;

import java.util.Set;

public final class class_8110 {
    private final class_2960 id;
    private final Set<class_6862<class_8110>> tags;

    public class_8110(class_2960 id, Set<class_6862<class_8110>> tags) {
        this.id = id;
        this.tags = Set.copyOf(tags);
    }

    public class_2960 id() {
        return id;
    }

    public boolean isIn(class_6862<class_8110> tag) {
        return tags.contains(tag);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
