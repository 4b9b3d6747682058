// Stand-in for Minecraft's DataTracked (class_9221): marker of classes that own tracked data.
package net.minecraft;

public interface class_9221 {
}
