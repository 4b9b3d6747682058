// Stand-in for Minecraft's Block (class_2248): settings, its (cached) states, and the break hook.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2248 extends class_4970 implements class_1935 {
    private final Map<Map<class_2769<?>, Comparable<?>>, class_2680> states = new HashMap<>();
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        this.defaultState = stateWith(Map.of());
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    /** Host: makes the state with these values the default one. */
    protected void setDefaultState(class_2680 state) {
        this.defaultState = state;
    }

    /** Host: the one state object of this block with these property values. */
    public synchronized class_2680 stateWith(Map<class_2769<?>, Comparable<?>> values) {
        return states.computeIfAbsent(Map.copyOf(values), v -> new class_2680(this, v));
    }

    /** Called when a player breaks the block; returns the state that was broken. */
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        return state;
    }

    /** The block entity this block keeps at a position, or null. */
    public class_2586 newBlockEntity(class_2338 pos) {
        return null;
    }

    public int luminance(class_2680 state) {
        return settings.luminance.applyAsInt(state);
    }

    public String getTranslationKey() {
        class_2960 id = class_7923.field_41175.getId(this);
        return id == null ? "block.unregistered" : "block." + id.method_12836() + "." + id.method_12832();
    }

    /** The block item registered for this block, or air. */
    @Override
    public class_1792 asItem() {
        for (class_2960 id : class_7923.field_41178.ids()) {
            if (class_7923.field_41178.get(id) instanceof class_1747 item && item.getBlock() == this) {
                return item;
            }
        }
        return class_1802.AIR;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41175.getId(this);
        return id == null ? "unregistered_block" : id.toString();
    }
}
