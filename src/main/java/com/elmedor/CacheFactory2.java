package com.elmedor;

import kotlin.jvm.functions.Function1;

/**
 * Picks the TypeCache implementation; with useClassValue false, create always returns a
 * MapBackedCache.
 */
public abstract class CacheFactory2 {
    private static final boolean useClassValue;

    static {
        // ClassValue-based caching stays disabled; the availability probe below is not used
        useClassValue = false;
        Object result;
        try {
            result = Result2.wrap(Class.forName("java.lang.ClassValue"));
        } catch (Throwable th) {
            result = Result2.wrap(ResultKt2.createFailure(th));
        }
        if (Result2.isSuccess(result)) {
            result = Boolean.TRUE;
        }
        Object probe = Result2.wrap(result);
        if (Result2.isFailure(probe)) {
            probe = Boolean.FALSE;
        }
        ((Boolean) probe).booleanValue();
    }

    /**
     * Each call returns a new cache that wraps function1.
     */
    public static final TypeCache create(Function1 function1) {
        if (useClassValue) {
            return new ClassValueCache(function1);
        }
        return new MapBackedCache(function1);
    }
}
