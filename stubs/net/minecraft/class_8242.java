// Stand-in for Minecraft's SignText (class_8242): four lines of text, immutable.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public final class class_8242 {
    private final class_2561[] lines;

    public class_8242() {
        this(new class_2561[] {class_2561.method_43470(""), class_2561.method_43470(""), class_2561.method_43470(""), class_2561.method_43470("")});
    }

    private class_8242(class_2561[] lines) {
        this.lines = lines;
    }

    /** A copy with one line replaced. */
    public class_8242 method_49857(int line, class_2561 text) {
        class_2561[] copy = lines.clone();
        copy[line] = text;
        return new class_8242(copy);
    }

    /** A line; the stand-in has no chat filter, so filtered and raw text are the same. */
    public class_2561 method_49859(int line, boolean filtered) {
        return lines[line];
    }

    public List<class_2561> lines() {
        return List.of(lines);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_8242 other && Arrays.equals(lines, other.lines);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(lines);
    }

    @Override
    public String toString() {
        return lines().toString();
    }
}
