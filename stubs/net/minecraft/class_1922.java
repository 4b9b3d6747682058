// Stand-in for Minecraft's BlockView (class_1922): the type only; the blocks are read through class_1937.
package net.minecraft;

public interface class_1922 {
}
