/*
 * Builds per-type caches that compute their values with the given function.
 */
package com.elmedor;

import kotlin.jvm.functions.Function1;
import kotlin.Result;
import kotlin.ResultKt;

public abstract class CacheFactory2 {
    private static final boolean useClassValue;

    static {
        // ClassValue-based caching stays disabled; the availability probe below is not used
        useClassValue = false;
        Object result;
        try {
            result = Result.wrap(Class.forName("java.lang.ClassValue"));
        } catch (Throwable th) {
            result = Result.wrap(ResultKt.createFailure(th));
        }
        if (Result.isSuccess(result)) {
            result = Boolean.TRUE;
        }
        Object probe = Result.wrap(result);
        if (Result.isFailure(probe)) {
            probe = Boolean.FALSE;
        }
        ((Boolean) probe).booleanValue();
    }

    public static final TypeCache create(Function1 function1) {
        // useClassValue is set to false in the static block, so every call returns a
        // MapBackedCache.
        if (useClassValue) {
            return new ClassValueCache(function1);
        }
        return new MapBackedCache(function1);
    }
}
