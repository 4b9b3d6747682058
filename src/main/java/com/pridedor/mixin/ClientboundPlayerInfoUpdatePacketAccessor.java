/*
 * A Mixin accessor for reading and writing the entries list and the actions set on class_2703.
 * @Mutable lets the setters replace those fields even when they are declared final. Cast a
 * class_2703 to this interface to use them.
 */
package com.pridedor.mixin;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_2703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2703.class)
public interface ClientboundPlayerInfoUpdatePacketAccessor {
    @Accessor("entries")
    @Mutable
    void setEntries(List<class_2703.class_2705> entries);

    @Accessor("entries")
    List<class_2703.class_2705> getEntries();

    @Accessor("actions")
    @Mutable
    void setActions(EnumSet<class_2703.class_5893> actions);

    @Accessor("actions")
    EnumSet<class_2703.class_5893> getActions();
}
