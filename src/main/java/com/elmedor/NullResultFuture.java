package com.elmedor;

import java.util.concurrent.Callable;

/**
 * Singleton whose call() always returns null; subscribers are passed directly to
 * EmptyHandle.complete.
 */
public final class NullResultFuture extends LazyValue implements Callable {
    public static final LazyValue INSTANCE = new NullResultFuture();

    private NullResultFuture() {
    }

    @Override
    public Object call() {
        return null;
    }

    @Override
    protected void subscribeInternal(ValueObserver observer) {
        EmptyHandle.complete(observer);
    }
}
