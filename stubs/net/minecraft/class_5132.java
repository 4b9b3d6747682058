// Stand-in for Minecraft's DefaultAttributeContainer (class_5132): base values of an entity kind's attributes.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    private final Map<class_6880<class_1320>, Double> values;

    private class_5132(Map<class_6880<class_1320>, Double> values) {
        this.values = new LinkedHashMap<>(values);
    }

    /** The base value; an absent attribute has its default. */
    public double base(class_6880<class_1320> attribute) {
        Double value = values.get(attribute);
        return value == null ? attribute.comp_349().defaultValue() : value;
    }

    /** Builder. */
    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> values = new LinkedHashMap<>();

        public class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) {
            values.put(attribute, baseValue);
            return this;
        }

        public class_5132 build() {
            return new class_5132(values);
        }
    }
}
