/*
 * Runs an array of Completable sources one at a time, in array order, and completes downstream
 * once the last one completes. An error from any source is forwarded at once, and later sources
 * are never subscribed. ConcatObserver is both the observer of every source and a work-in-progress
 * counter through AtomicInteger, so a source that completes synchronously inside subscribe
 * continues the loop instead of recursing.
 */
package com.elmedor;

import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;

public final class CompletableConcatArray extends Completable {
    final CompletableSource[] sources;

    public CompletableConcatArray(CompletableSource[] sources) {
        this.sources = sources;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        ConcatObserver concatObserver = new ConcatObserver(observer, this.sources);
        // Downstream receives the SequentialDisposable before any source is subscribed. Disposing
        // it stops drain and disposes the current source's handle.
        observer.onSubscribe(concatObserver.disposables);
        concatObserver.drain();
    }

    static final class ConcatObserver extends AtomicInteger implements CompletableObserver {
        private static final long serialVersionUID = -7965400327305809232L;
        /**
         * Position of the next source to subscribe. It is read and advanced only by the thread
         * that won the counter in drain.
         */
        int index;
        final CompletableObserver downstream;
        final CompletableSource[] sourcesCopy;
        final SequentialDisposable disposables = new SequentialDisposable();

        @Override
        public void onError(Throwable th) {
            this.downstream.onError(th);
        }

        ConcatObserver(CompletableObserver downstream, CompletableSource[] sources) {
            this.downstream = downstream;
            this.sourcesCopy = sources;
        }

        // Subscribes to the sources one after another; re-entrant calls only bump the counter.
        void drain() {
            if (this.disposables.isDisposed() || getAndIncrement() != 0) {
                return;
            }
            CompletableSource[] array = this.sourcesCopy;
            do {
                if (this.disposables.isDisposed()) {
                    return;
                }
                int i = this.index;
                this.index = i + 1;
                // An empty array completes downstream on the first pass, because 0 equals length
                // 0.
                if (i == array.length) {
                    this.downstream.onComplete();
                    return;
                } else {
                    // If this source completes inside subscribe, onComplete only raises the
                    // counter, and the while condition then runs the next iteration.
                    array[i].subscribe(this);
                }
            } while (decrementAndGet() != 0);
        }

        @Override
        public void onComplete() {
            drain();
        }

        @Override
        public void onSubscribe(Disposable handle) {
            // Each new source's handle takes over the shared container, so disposal always reaches
            // the active source.
            this.disposables.replace(handle);
        }
    }
}
