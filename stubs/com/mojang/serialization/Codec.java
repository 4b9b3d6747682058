// Stand-in for DataFixerUpper's Codec: only what this mod needs (a unit codec for a config with no fields).
package com.mojang.serialization;

import java.util.function.Supplier;

public interface Codec<A> {
    static <A> Codec<A> unit(Supplier<A> value) {
        return new Codec<>() { };
    }
}
