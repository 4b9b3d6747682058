// Stand-in for Minecraft's Formatting (class_124): the formatting codes this mod uses.
package net.minecraft;

public enum class_124 {
    field_1064('5'),
    field_1080('7'),
    field_1063('8'),
    field_1079('4'),
    field_1061('c'),
    field_1067('l'),
    field_1056('o');

    private final char code;

    class_124(char code) {
        this.code = code;
    }

    /** The section-sign code, e.g. "\u00a7c". */
    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
