// Stand-in for Minecraft's Formatting (class_124): the formatting codes this mod uses, and a few more.
package net.minecraft;

public enum class_124 {
    BLACK('0', true),
    field_1064('5', true),
    field_1080('7', true),
    field_1063('8', true),
    field_1079('4', true),
    field_1061('c', true),
    YELLOW('e', true),
    WHITE('f', true),
    OBFUSCATED('k', false),
    field_1067('l', false),
    field_1056('o', false),
    RESET('r', false);

    private final char code;
    private final boolean color;

    class_124(char code, boolean color) {
        this.code = code;
        this.color = color;
    }

    public char code() {
        return code;
    }

    /** The section-sign code, e.g. "\u00a7c". */
    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
