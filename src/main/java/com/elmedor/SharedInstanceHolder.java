/*
 * Holds a Kotlin lazy over Factory, so Factory's invoke runs on first value access.
 */
package com.elmedor;

public abstract class SharedInstanceHolder {

    private static final kotlin.Lazy instance = kotlin.LazyKt.lazy(Factory.INSTANCE);

    public static final kotlin.Lazy getInstance() {
        return instance;
    }
}
