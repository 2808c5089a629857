/*
 * A coroutine that also acts as a Deferred: its result can be read with getCompleted once
 * finished, or awaited. Both calls go through AbstractCoroutine's internal result handling.
 */
package com.elmedor;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.Deferred;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

class SuspendLauncher extends AbstractCoroutine implements Deferred {
    public SuspendLauncher(CoroutineContext coroutineContext, boolean active) {
        // Passes true for initParentJob, so the coroutine attaches to the Job in its context;
        // active chooses whether it starts active.
        super(coroutineContext, true, active);
    }

    @Override
    public Object getCompleted() {
        return getCompletedInternal();
    }

    @Override
    public Object await(Continuation continuation) {
        // awaitInternal returns either the finished value or the suspension marker, and that value
        // is handed straight back to the caller.
        Object result = awaitInternal(continuation);
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return result;
    }
}
