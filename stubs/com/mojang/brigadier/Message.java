// Stand-in for Brigadier's Message: only the member this mod uses.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
