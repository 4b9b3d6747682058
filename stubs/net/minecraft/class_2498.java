// Stand-in for Minecraft's BlockSoundGroup (class_2498): only the group this mod uses.
package net.minecraft;

public final class class_2498 {
    public static final class_2498 field_27197 = new class_2498("amethyst_block");

    private final String name;

    private class_2498(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
