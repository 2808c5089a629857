/*
 * Passes the caller's continuation to SuspendRunner.run, after handing the context's
 * CoroutineJob.KEY element to Preconditions.requireNull.
 */
package com.elmedor;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public abstract class CoroutineUtilsKt {
    public static final Object runSuspending(Function1 function1, Continuation continuation) {
        Preconditions.requireNull(continuation.getContext().get(CoroutineJob.KEY));
        return SuspendRunner.run(function1, continuation);
    }
}
