package com.elmedor;

import kotlin.Unit;

/**
 * Disposes the given handle when invoked.
 */
public final class DisposeOnCancel extends JobSupport {
    private final Job2 disposable;

    public DisposeOnCancel(Job2 disposable) {
        this.disposable = disposable;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a Throwable or null; handle never reads it.
        handle((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    public void handle(Throwable throwable) {
        // Each call disposes the handle again.
        this.disposable.dispose();
    }
}
