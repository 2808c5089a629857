/*
 * Decides once, at class load, whether java.lang.ClassValue can be loaded, and then builds every
 * plain or parametrized cache as a ClassValue-based one or as a ConcurrentClassCache /
 * ConcurrentParametrizedCache from the given builder function.
 */
package com.elmedor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class CacheFactory {
    private static final boolean useClassValue;

    // ClassValue-backed caches are used only when java.lang.ClassValue is present
    static {
        Object result;
        try {
            result = Result.of(Class.forName("java.lang.ClassValue"));
        } catch (Throwable e) {
            result = Result.of(ResultKt.createFailure(e));
        }

        // A successful lookup becomes TRUE. A failure stays a failed Result, which the cast below
        // turns into FALSE, so any Throwable from forName switches the factory to the concurrent
        // caches.
        if (Result.isSuccess(result)) {
            result = Boolean.TRUE;
        }

        Object mapped = Result.of(result);
        useClassValue = (Boolean) (Result.isFailure(mapped) ? Boolean.FALSE : mapped);
    }

    public static final ClassCache newCache(Function1 builder) {
        Object cache;
        if (useClassValue) {
            cache = new ClassValueCache(builder);
        } else {
            cache = new ConcurrentClassCache(builder);
        }
        return (ClassCache) cache;
    }


    public static final ParametrizedClassCache newWeakCache(Function2 builder) {
        Object cache;
        if (useClassValue) {
            cache = new ClassValueParametrizedCache(builder);
        } else {
            cache = new ConcurrentParametrizedCache(builder);
        }

        return (ParametrizedClassCache) cache;
    }
}
