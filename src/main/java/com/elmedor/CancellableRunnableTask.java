/*
 * Runs a Runnable again and again on an ExecutorService until disposed. Each call runs the task
 * and then submits this same object again, storing the new Future in finisherFuture. dispose swaps
 * the FINISHED sentinel into both AtomicReferences and cancels whatever Future they held. Any
 * Future handed in after that is cancelled at once. runner records the thread running the task, so
 * a cancel made from that thread passes false and does not interrupt it.
 */
package com.elmedor;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

final class CancellableRunnableTask implements Callable, Disposable {
    final Runnable task;

    final AtomicReference runnerFuture;

    final AtomicReference finisherFuture;

    final ExecutorService executor;

    Thread runner;

    CancellableRunnableTask(Runnable task, ExecutorService executor) {
        this.task = task;
        this.runnerFuture = new AtomicReference();
        this.finisherFuture = new AtomicReference();
        this.executor = executor;
    }

    @Override

    public Void call() {
        this.runner = Thread.currentThread();
        try {
            this.task.run();
            // If the task throws, this resubmission is skipped, so the first failure goes to
            // RxJavaPlugins.onError and ends the loop.
            this.setFinisherFuture(this.executor.submit(this));
            this.runner = null;
        } catch (Throwable ex) {
            this.runner = null;
            RxJavaPlugins.onError(ex);
        }
        return null;
    }

    void setRunnerFuture(Future future) {
        Future f;
        do {
            // The loop repeats until the compareAndSet succeeds. Once FINISHED is seen the task is
            // disposed, and the incoming Future is cancelled instead of stored.
            if ((f = (Future) this.runnerFuture.get()) == FINISHED) {
                future.cancel(this.runner != Thread.currentThread());
                return;
            }
        } while (!this.runnerFuture.compareAndSet(f, future));
    }

    void setFinisherFuture(Future future) {
        Future f;
        do {
            if ((f = (Future) this.finisherFuture.get()) == FINISHED) {
                future.cancel(this.runner != Thread.currentThread());
                return;
            }
        } while (!this.finisherFuture.compareAndSet(f, future));
    }

    @Override
    public void dispose() {
        Future f;
        Future value;
        boolean mayInterruptRunner;
        // getAndSet makes this swap happen once: a second dispose reads FINISHED back and cancels
        // nothing.
        value = (Future) this.runnerFuture.getAndSet(FINISHED);
        if (value != null && value != FINISHED) {
            value.cancel(this.runner != Thread.currentThread());
        }
        mayInterruptRunner = false;
        f = (Future) this.finisherFuture.getAndSet(FINISHED);
        if (f != null && f != FINISHED) {
            if (this.runner != Thread.currentThread()) {
                mayInterruptRunner = true;
            }
            f.cancel(mayInterruptRunner);

        }
    }

    @Override

    public boolean isDisposed() {
        boolean b;
        // Only runnerFuture is checked, and it becomes FINISHED in the first step of dispose.
        b = this.runnerFuture.get() == FINISHED;
        return b;
    }

    /**
     * Sentinel compared by identity to mark a reference as disposed; this class never runs it.
     */
    static final FutureTask FINISHED = new FutureTask(EmptyRunnable.INSTANCE, null);
}
