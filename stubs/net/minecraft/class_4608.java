// Stand-in for Minecraft's OverlayTexture (class_4608): only the default packed overlay.
package net.minecraft;

public class class_4608 {
    // Packed overlay coordinates u 0, v 10 (no hurt tint): v in the high 16 bits.
    public static final int field_21444 = 10 << 16;
}
