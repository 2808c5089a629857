/*
 * Cancellation exception with a fixed message.
 */
package com.elmedor;

import java.util.concurrent.CancellationException;

final class MutationInterruptedException extends CancellationException {
    public MutationInterruptedException() {
        super("Mutation interrupted");
    }

    /**
     * Does not call super, so no stack is captured and the trace is empty, which keeps creating
     * and throwing it cheap.
     */
    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
