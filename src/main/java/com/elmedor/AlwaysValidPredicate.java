/*
 * Zero-argument Kotlin function whose shared INSTANCE always returns TRUE; EditTextValidator uses
 * it as its default predicate, so validation always passes.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class AlwaysValidPredicate extends Lambda implements Function0 {
    public static final AlwaysValidPredicate INSTANCE = new AlwaysValidPredicate();

    AlwaysValidPredicate() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.TRUE;
    }
}
