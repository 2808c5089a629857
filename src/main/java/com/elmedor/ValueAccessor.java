package com.elmedor;

import kotlin.jvm.functions.Function2;

/**
 * Usable as a two-argument function through Function2, alongside get(first, second).
 */
public interface ValueAccessor extends ReadOptions, Function2 {

    public interface Accessor extends ReadOptions.Reader, Function2 {
    }

    Accessor createAccessor();

    Object get(Object first, Object second);
}
