package com.elmedor;

import kotlin.Unit;

final class ResumeOnCancel extends CompletionHandlerNode {
    private final SuspendedContinuation continuation;

    public ResumeOnCancel(SuspendedContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object obj) {
        onCompletion((Throwable) obj);
        return Unit.INSTANCE;
    }

    /**
     * Resumes with Unit whatever the cause, so cancellation resumes the continuation normally
     * rather than with an exception.
     */
    @Override
    public void onCompletion(Throwable cause) {
        SuspendedContinuation continuation = this.continuation;
        Result2.Companion companion = Result2.Companion;
        continuation.resumeWith(Result2.of(Unit.INSTANCE));
    }
}
