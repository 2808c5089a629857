/*
 * Kotlin zero-argument function singleton whose invoke always returns Boolean.TRUE; the 0 passed
 * to Lambda is its arity.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class AlwaysTrueFunction extends Lambda implements Function0 {
    public static final AlwaysTrueFunction INSTANCE = new AlwaysTrueFunction();

    AlwaysTrueFunction() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.TRUE;
    }
}
