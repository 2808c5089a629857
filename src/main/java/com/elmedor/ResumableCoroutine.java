/*
 * Scoped coroutine that hands its final state back to a caller's continuation. It reports itself
 * as scoped and exposes that continuation as its caller frame for stack traces. afterCompletion
 * resumes the continuation through its interceptor as a cancellable resume. afterResume calls
 * resumeWith directly.
 */
package com.elmedor;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public class ResumableCoroutine
extends AbstractCoroutine
implements CoroutineStackFrame {
    public final Continuation continuation;

    public ResumableCoroutine(CoroutineContext context, Continuation continuation) {
        // Both flags go to AbstractCoroutine's initParentJob and active parameters.
        super(context, true, true);
        this.continuation = continuation;
    }

    @Override
    protected void afterResume(Object state) {
        Continuation continuation = this.continuation;
        // Resumes without interception, unlike afterCompletion below.
        continuation.resumeWith(CompletionResults.toResult(state, continuation));
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.continuation;
        return continuation instanceof CoroutineStackFrame ? (CoroutineStackFrame)continuation : null;
    }

    @Override
    protected final boolean isScopedCoroutine() {
        return true;
    }

    @Override
    protected void afterCompletion(Object state) {
        // Resumes through the intercepted continuation, so the continuation's dispatcher decides
        // where it runs. Mask 2 leaves the third argument at its default.
        DispatchedContinuationKt.resumeCancellableWith$default(IntrinsicsKt.intercepted(this.continuation), CompletionResults.toResult(state, this.continuation), null, 2, null);
    }
}
