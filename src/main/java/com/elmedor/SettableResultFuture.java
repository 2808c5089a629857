/*
 * Resolvable future created only through create, because the constructor is private; anyone
 * holding it can complete it with a value, an exception or another ListenableFuture. The three
 * setters widen the superclass methods to public and return its result, false when the future was
 * already complete.
 */
package com.elmedor;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.concurrent.futures.AbstractResolvableFuture;

public final class SettableResultFuture extends AbstractResolvableFuture {

    private SettableResultFuture() {
    }

    public static SettableResultFuture create() {
        return new SettableResultFuture();
    }

    @Override
    public boolean set(Object result) {
        return super.set(result);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    @Override
    public boolean setFuture(ListenableFuture listenableFuture) {
        return super.setFuture(listenableFuture);
    }
}
