/*
 * Adapts a DisposableHandle to a completion callback that disposes the handle when the callback
 * fires, whatever the cause.
 */
package com.elmedor;

import kotlin.Unit;
import kotlinx.coroutines.DisposableHandle;

/**
 * Disposes the given handle when invoked.
 */
public final class DisposeOnCancel extends JobSupport {
    private final DisposableHandle disposable;

    public DisposeOnCancel(DisposableHandle disposable) {
        this.disposable = disposable;
    }

    @Override
    public Object invoke(Object o) {
        // The argument is cast to Throwable, so null is accepted. Any other non-Throwable type
        // throws ClassCastException before dispose runs.
        handle((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    public void handle(Throwable throwable) {
        this.disposable.dispose();
    }
}
