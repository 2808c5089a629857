/*
 * Passes the continuation context's ContextElement.KEY entry to NullCheckUtils.requireNull and
 * then starts the given block through CoroutineStarters.startCoroutine with that same
 * continuation.
 */
package com.elmedor;

import kotlin.jvm.functions.Function1;

public abstract class CoroutineStarter2 {
    public static final Object startInContext(Function1 function1, Continuation continuation) {
        NullCheckUtils.requireNull(continuation.getContext().get(ContextElement.KEY));
        return CoroutineStarters.startCoroutine(function1, continuation);
    }
}
