// Stand-in for Minecraft's ItemGroup (class_1761): only the nested Entries type this mod uses.
package net.minecraft;

public final class class_1761 {
    private class_1761() {
    }

    /** Entries: what a creative tab lists. */
    public interface class_7704 {
    }
}
