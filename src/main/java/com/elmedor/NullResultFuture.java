/*
 * Shared Maybe that completes at once with no value for each subscriber. Used as a Callable, it
 * returns null.
 */
package com.elmedor;

import java.util.concurrent.Callable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

public final class NullResultFuture extends Maybe implements Callable {
    public static final Maybe INSTANCE = new NullResultFuture();

    private NullResultFuture() {
    }

    @Override
    public Object call() {
        return null;
    }

    @Override
    protected void subscribeInternal(MaybeObserver observer) {
        // Gives the observer an empty disposable in onSubscribe, followed immediately by
        // onComplete, with no onSuccess in between.
        EmptyDisposable.complete(observer);
    }
}
