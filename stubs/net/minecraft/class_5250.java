// Stand-in for Minecraft's MutableText (class_5250): a literal or a translation key, with its formatting.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import standin.Lang;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final List<class_124> formatting = new ArrayList<>();

    private class_5250(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    static class_5250 literal(String text) {
        return new class_5250(text, null);
    }

    static class_5250 translatable(String key) {
        return new class_5250(null, key);
    }

    public class_5250 method_27695(class_124... formats) {
        Collections.addAll(formatting, formats);
        return this;
    }

    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    @Override
    public String getString() {
        return key != null ? Lang.get(key) : literal;
    }

    /**
     * Compares formatting as an ordered list, so bold-then-italic differs from italic-then-bold;
     * vanilla folds both into a style, equal either way.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 other && Objects.equals(literal, other.literal) && Objects.equals(key, other.key)
                && formatting.equals(other.formatting);
    }

    @Override
    public int hashCode() {
        return Objects.hash(literal, key, formatting);
    }

    @Override
    public String toString() {
        return getString();
    }
}
