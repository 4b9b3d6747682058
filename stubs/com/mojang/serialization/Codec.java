// Stand-in for DataFixerUpper's Codec: only what this mod needs (a unit codec for a config with no fields).
package com.mojang.serialization;

import java.util.function.Supplier;

@FunctionalInterface
public interface Codec<A> {
    /** Host: reads a value from parsed data (e.g. a JSON element). */
    A parse(Object input);

    static <A> Codec<A> unit(Supplier<A> value) {
        return input -> value.get();
    }
}
