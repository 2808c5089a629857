/*
 * Completable that runs its Runnable synchronously on the subscribing thread. Each subscription
 * runs the task again. Normal return signals completion and a non-fatal throwable signals an
 * error. Neither signal is sent if the observer has disposed.
 */
package com.elmedor;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;

public final class RunnableCompletable extends Completable {
    final Runnable task;
    public RunnableCompletable(Runnable task) { this.task = task; }
    @Override
    protected void subscribeActual(CompletableObserver observer) {
        // The disposable reaches the observer before the task runs. Disposing it suppresses the
        // terminal signal, but cannot stop a task that is already running.
        Disposable d = Disposable.empty();
        observer.onSubscribe(d);
        try {
            task.run();
        } catch (Throwable e) {
            // Fatal errors are rethrown by RxJava here; only the remaining throwables reach
            // onError.
            Exceptions.throwIfFatal(e);
            if (!d.isDisposed()) {
                observer.onError(e);
            }
            return;
        }
        if (!d.isDisposed()) {
            observer.onComplete();
        }
    }
}
