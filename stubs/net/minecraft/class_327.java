// Stand-in for Minecraft's TextRenderer (class_327): a fixed-pitch font, § codes take no room.
package net.minecraft;

public class class_327 {
    public static final int GLYPH_WIDTH = 6;

    // Host: the width in pixels of a string, § formatting codes skipped.
    public int width(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '§' && i + 1 < text.length()) {
                i++;
            } else {
                width += GLYPH_WIDTH;
            }
        }
        return width;
    }
}
