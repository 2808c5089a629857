/*
 * Function1 callback that cancels the wrapped ListenableFuture when invoked with a Throwable. The
 * generic invoke casts its argument and returns Unit.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import com.google.common.util.concurrent.ListenableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FutureCancelHandler<T> extends Lambda implements Function1 {
    final ListenableFuture<? extends T> future;

    public FutureCancelHandler(ListenableFuture<? extends T> listenableFuture) {
        super(1);
        this.future = listenableFuture;
    }

    @Override
    public Object invoke(Object th) {
        invoke((Throwable) th);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        // cancel(false) marks the future cancelled without interrupting a computation already
        // running.
        this.future.cancel(false);
    }
}
