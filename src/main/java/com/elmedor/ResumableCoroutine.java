package com.elmedor;

import kotlin.coroutines.CoroutineContext;

/**
 * A scoped coroutine that hands its final state back to the continuation it wraps.
 */
public class ResumableCoroutine
extends CoroutineBase
implements CallerFrame {
    public final Resumable continuation;

    public ResumableCoroutine(CoroutineContext context, Resumable continuation) {
        super(context, true, true);
        this.continuation = continuation;
    }

    @Override
    protected void afterResume(Object state) {
        Resumable continuation = this.continuation;
        continuation.resumeWith(CompletionResults.toResult(state, continuation));
    }

    @Override
    public final CallerFrame getCallerFrame() {
        Resumable continuation = this.continuation;
        return continuation instanceof CallerFrame ? (CallerFrame)continuation : null;
    }

    @Override
    protected final boolean isScopedCoroutine() {
        return true;
    }

    @Override
    protected void afterCompletion(Object state) {
        // The intercepted continuation lets the caller resume on its own dispatcher. Mask 2 leaves
        // the third argument at its default.
        Dispatching.resumeCancellableWith$default(Interception.intercepted(this.continuation), CompletionResults.toResult(state, this.continuation), null, 2, null);
    }
}
