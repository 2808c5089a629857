/*
 * Exposes the device's total memory in megabytes. TotalMemoryReader computes it on first access,
 * and a Kotlin lazy caches the result for the rest of the process.
 */
package com.elmedor;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class TotalMemoryProvider {
    public static final TotalMemoryProvider INSTANCE = new TotalMemoryProvider();

    @NotNull
    private static final Lazy totalMemoryMb;

    private TotalMemoryProvider() {
    }

    public static final long getTotalMemoryMb() {
        Object value = totalMemoryMb.getValue();
        // The lazy value is typed as Object, so the boxed Long is unboxed through Number.
        return ((Number) value).longValue();
    }

    static {
        totalMemoryMb = LazyKt.lazy((Function0) TotalMemoryReader.INSTANCE);
    }
}
