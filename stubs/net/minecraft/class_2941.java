// Stand-in for Minecraft's TrackedDataHandler (class_2941): the value kind of tracked data.
package net.minecraft;

public interface class_2941<T> {
}
