// Stand-in for Minecraft's DrawContext (class_332): HUD drawing, recorded into a ClientFrame.
package net.minecraft;

import standin.ClientFrame;

public class class_332 {
    private final ClientFrame frame;
    private final int width;
    private final int height;

    public class_332(ClientFrame frame, int width, int height) {
        this.frame = frame;
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        frame.fill(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), argb);
    }

    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        frame.text(text);
        return x + font.width(text);
    }

    /**
     * Ignores u, v and the texture size, which Minecraft uses to pick the region of the texture to
     * draw.
     */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        frame.blit(texture, x, y, w, h);
    }
}
