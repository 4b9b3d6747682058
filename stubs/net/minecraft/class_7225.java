// Stand-in for Minecraft's RegistryWrapper (class_7225): only the nested type this mod names.
package net.minecraft;

public interface class_7225<T> {
    /** WrapperLookup: passed to saved data; the stand-in has nothing to look up. */
    interface class_7874 {
    }
}
