/*
 * Per-class cache: the factory runs on the first lookup for each class, and its result is held
 * through a SoftReference that the collector may clear.
 */
package com.elmedor;

import java.lang.ref.SoftReference;

import kotlin.jvm.functions.Function1;

final class SoftClassCache extends ClassValue {
    public final Function1 factory;

    public SoftClassCache(Function1 factory) {
        this.factory = factory;
    }

    @Override
    protected SoftReference computeValue(Class cls) {
        return new SoftReference(this.factory.invoke(cls));
    }
}
