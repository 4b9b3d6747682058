// Stand-in for Minecraft's AttributeModifiersComponent (class_9285): attribute modifiers an item gives.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_9285 {
    /** Host: no modifiers. */
    public static final class_9285 EMPTY = new class_9285(List.of());

    private final List<Entry> entries;

    private class_9285(List<Entry> entries) {
        this.entries = List.copyOf(entries);
    }

    /** Host: a copy with one more modifier. */
    public class_9285 with(class_6880<class_1320> attribute, double amount) {
        List<Entry> list = new ArrayList<>(entries);
        list.add(new Entry(attribute, amount));
        return new class_9285(list);
    }

    /** The sum of the modifiers for this attribute. */
    public double total(class_6880<class_1320> attribute) {
        double sum = 0;
        for (Entry e : entries) {
            if (e.attribute().equals(attribute)) {
                sum += e.amount();
            }
        }
        return sum;
    }

    public record Entry(class_6880<class_1320> attribute, double amount) {
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
