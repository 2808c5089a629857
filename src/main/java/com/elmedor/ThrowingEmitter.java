/*
 * A flow collector that throws the throwable given at construction on every emit, even a checked
 * one, without wrapping it.
 */
package com.elmedor;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class ThrowingEmitter implements FlowCollector {
    public final Throwable throwable;

    public ThrowingEmitter(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public Object emit(Object value, Continuation context) {
        throw sneakyThrow(this.throwable);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates, and the
        // declared RuntimeException is never returned.
        throw (T) thrown;
    }
}
