/*
 * Wraps a downstream Observer so that its callbacks are never entered concurrently. The thread
 * that finds emitting false delivers directly, while other threads, under the lock, append
 * notifications to a queue. The emitting thread drains that queue after its own onNext. The done
 * flag, set by a terminal event, turns later signals into no-ops, and dispose and isDisposed act
 * on the upstream set in onSubscribe.
 */
package com.elmedor;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.rxjava3.internal.util.NotificationLite;

/**
 * Serializes access to the Observer.onNext, Observer.onError and Observer.onComplete methods
 * from multiple threads.
 * <p>
 * If there are no concurrent calls to the on* methods, the messages will be emitted
 * immediately on the same thread without any queue-drain serialization semantics.
 *
 */
public final class SerializingObserver implements Observer, Disposable {
    final Observer downstream;

    final boolean delayError;

    /**
     * Set only by a valid onSubscribe; a null onNext, dispose and isDisposed all dereference it,
     * so onSubscribe must come first.
     */
    Disposable upstream;

    /**
     * Guarded by this monitor; true while a thread is delivering to downstream or draining the
     * queue.
     */
    boolean emitting;

    AppendOnlyLinkedArrayList queue;

    volatile boolean done;

    public SerializingObserver(Observer actual) {
        this(actual, false);
    }

    public SerializingObserver(Observer actual, boolean delayError) {
        this.downstream = actual;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(Object t) {
        // A fast check on the volatile flag without the lock; it is repeated under the lock
        // because another thread may terminate in between.
        if (done) {
            return;
        }
        if (t == null) {
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // Another thread is delivering, so the value is queued, first allocating a 4-slot
            // chunk if needed, and that thread emits it in drainLoop.
            if (emitting) {
                AppendOnlyLinkedArrayList q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }

        downstream.onNext(t);

        drainLoop();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            // An error after termination cannot go downstream, so it goes to the global
            // RxJavaPlugins error handler.
            RxJavaPlugins.onError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                if (emitting) {
                    done = true;
                    AppendOnlyLinkedArrayList q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList(4);
                        queue = q;
                    }
                    Object err = NotificationLite.error(t);
                    // With delayError the error goes after the values already queued; otherwise
                    // setFirst writes it into the queue's first slot, so the drain reaches it
                    // before the pending values.
                    if (delayError) {
                        q.add(err);
                    } else {
                        q.setFirst(err);
                    }
                    return;
                }
                done = true;
                emitting = true;
                reportError = false;
            }
        }
        if (reportError) {
            RxJavaPlugins.onError(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    /**
     * The thread holding emitting calls this after its onNext. It swaps out the whole queue under
     * the lock and replays it outside the lock, looping until it finds no queue and clears
     * emitting.
     */
    void drainLoop() {
        for (; ; ) {
            AppendOnlyLinkedArrayList q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // accept returns true once it delivers a terminal notification, which ends the loop
            // with emitting still true, so nothing else reaches downstream.
            if (q.accept(downstream)) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
