/*
 * Completion handler that resumes a waiting coroutine continuation with a Unit result, whatever
 * cause the completion reports.
 */
package com.elmedor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.Result;

final class ResumeOnCancel extends CompletionHandlerNode {
    private final Continuation continuation;

    public ResumeOnCancel(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to Throwable, so a non-Throwable argument throws
        // ClassCastException.
        onCompletion((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public void onCompletion(Throwable cause) {
        Continuation continuation = this.continuation;
        Result.Companion companion = Result.Companion;
        // The cause is ignored, so a failed or cancelled completion resumes the continuation
        // exactly as a normal one does.
        continuation.resumeWith(Result.of(Unit.INSTANCE));
    }
}
