package com.elmedor;

import kotlin.jvm.functions.Function1;

public abstract class CoroutineUtilsKt {
    public static final Object runSuspending(Function1 function1, SuspendContinuation continuation) {
        // Runs the function only after requireNull accepts the context's CoroutineJob entry.
        Preconditions.requireNull(continuation.getContext().get(CoroutineJob.KEY));
        return SuspendRunner.run(function1, continuation);
    }
}
