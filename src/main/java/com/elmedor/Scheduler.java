/*
 * Base scheduler in the RxJava style, where subclasses supply createWorker. Each direct schedule
 * call creates a fresh worker and wraps the task so that disposing the task disposes that worker.
 * Worker builds immediate and periodic scheduling on its single abstract scheduleDelayed. Periodic
 * work runs through ReschedulingTask, which after every run computes the next absolute tick from a
 * fixed start time and re-arms itself, swapping the new handle into a SequentialDisposable so that
 * disposing the returned handle cancels whichever run is pending. Tasks pass through
 * RxJavaPlugins.onSchedule.
 */
package com.elmedor;

import java.util.concurrent.TimeUnit;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.internal.schedulers.NewThreadWorker;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

public abstract class Scheduler {
    /**
     * Allowed clock jump, in nanoseconds, before a periodic schedule is rebased: read in minutes
     * from the system property rx2.scheduler.drift-tolerance, or 15 when it is unset.
     */
    static final long DRIFT_TOLERANCE_NANOS = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));

    public static abstract class Worker implements Disposable {
        /**
         * Uses wall-clock time, so periodic tasks see changes to the system clock as drift.
         */
        public long now(TimeUnit timeUnit) {
            return timeUnit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        public abstract Disposable scheduleDelayed(Runnable runnable, long delay, TimeUnit timeUnit);

        public Disposable schedule(Runnable runnable) {
            return scheduleDelayed(runnable, 0, TimeUnit.NANOSECONDS);
        }

        public Disposable schedulePeriodically(Runnable runnable, long initialDelay, long period, TimeUnit timeUnit) {
            SequentialDisposable sequentialDisposable = new SequentialDisposable();
            // The returned handle starts out holding the inner one, which receives the first
            // scheduled run below; every later run is swapped directly into the returned handle by
            // ReschedulingTask.
            SequentialDisposable periodicDisposable = new SequentialDisposable(sequentialDisposable);
            Runnable decorated = RxJavaPlugins.onSchedule(runnable);
            long nanos = timeUnit.toNanos(period);
            long now = now(TimeUnit.NANOSECONDS);
            // The first tick is now plus initialDelay; the period is kept in nanoseconds so that
            // later ticks are startTime plus count times the period.
            ReschedulingTask rescheduling = new ReschedulingTask(now + timeUnit.toNanos(initialDelay), decorated, now, periodicDisposable, nanos);
            Disposable scheduled = scheduleDelayed(rescheduling, initialDelay, timeUnit);
            // An EmptyDisposable from the worker means the task was not accepted, so that value
            // goes back to the caller instead of the periodic handle.
            if (scheduled == EmptyDisposable.INSTANCE) {
                return scheduled;
            }
            sequentialDisposable.replace(scheduled);
            return periodicDisposable;
        }

        // Re-arms itself after each run and corrects the schedule when the clock drifts
        final class ReschedulingTask implements Runnable {
            long count;
            final Runnable task;
            final SequentialDisposable sequential;
            final long periodNanos;
            long lastRun;
            long startTime;

            ReschedulingTask(long startTime, Runnable runnable, long lastRun, SequentialDisposable swappableDisposable, long periodNanos) {
                this.task = runnable;
                this.sequential = swappableDisposable;
                this.periodNanos = periodNanos;
                this.lastRun = lastRun;
                this.startTime = startTime;
            }

            @Override
            public void run() {
                this.task.run();
                // Stops rescheduling once the handle is disposed, including when the task itself
                // disposed it.
                if (this.sequential.isDisposed()) {
                    return;
                }
                Worker worker = Worker.this;
                TimeUnit timeUnit = TimeUnit.NANOSECONDS;
                long now = worker.now(timeUnit);
                long nextTick;
                // Normal case: the clock has not gone back past lastRun by more than the
                // tolerance, nor moved beyond the expected next run by more than it, so the next
                // tick stays on the fixed grid. With period 10 s, startTime 0 and count 2, the
                // tick is 30 s however late this run finished.
                if (now + Scheduler.DRIFT_TOLERANCE_NANOS >= this.lastRun
                        && now < this.lastRun + this.periodNanos + Scheduler.DRIFT_TOLERANCE_NANOS) {
                    nextTick = this.startTime + (++this.count) * this.periodNanos;
                } else {
                    // The clock jumped, so the next run is one period from now and startTime is
                    // moved to keep the grid consistent; at now 1000 s, period 10 s and count
                    // becoming 4, nextTick is 1010 s and startTime 970 s.
                    nextTick = now + this.periodNanos;
                    this.startTime = nextTick - this.periodNanos * (++this.count);
                }
                // lastRun feeds the drift check on the next run; the delay passed on is relative,
                // and is zero or negative when a run is overdue.
                this.lastRun = now;
                this.sequential.replace(worker.scheduleDelayed(this, nextTick - now, timeUnit));
            }
        }
    }

    public abstract Worker createWorker();

    public Disposable schedule(Runnable runnable) {
        return scheduleDelayed(runnable, 0, TimeUnit.NANOSECONDS);
    }

    /**
     * Creates one worker per call; ScheduledRunnable disposes it after the task runs, so the
     * worker is never reused.
     */
    public Disposable scheduleDelayed(Runnable runnable, long delay, TimeUnit timeUnit) {
        Worker createWorker = createWorker();
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(RxJavaPlugins.onSchedule(runnable), createWorker);
        createWorker.scheduleDelayed(scheduledRunnable, delay, timeUnit);
        return scheduledRunnable;
    }

    public Disposable schedulePeriodically(Runnable runnable, long initialDelay, long period, TimeUnit timeUnit) {
        Worker createWorker = createWorker();
        PeriodicTask periodicTask = new PeriodicTask(RxJavaPlugins.onSchedule(runnable), createWorker);
        Disposable schedulePeriodically = createWorker.schedulePeriodically(periodicTask, initialDelay, period, timeUnit);
        // Returns the PeriodicTask itself, whose dispose marks it disposed and disposes the worker
        // behind the schedule.
        return schedulePeriodically == EmptyDisposable.INSTANCE ? schedulePeriodically : periodicTask;
    }

    static final class ScheduledRunnable implements Disposable, Runnable {
        Thread runner;
        final Runnable task;
        final Worker worker;

        ScheduledRunnable(Runnable runnable, Worker worker) {
            this.task = runnable;
            this.worker = worker;
        }

        @Override
        public void dispose() {
            // When dispose is called from the task's own running thread on a NewThreadWorker,
            // shutdown is used instead of dispose.
            if (this.runner == Thread.currentThread()) {
                Worker worker = this.worker;
                if (worker instanceof NewThreadWorker) {
                    ((NewThreadWorker) worker).shutdown();
                    return;
                }
            }
            this.worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.worker.isDisposed();
        }

        @Override
        public void run() {
            // runner lets dispose tell whether it was called from inside the task; finally
            // disposes the worker even when the task throws.
            this.runner = Thread.currentThread();
            try {
                this.task.run();
            } finally {
                dispose();
                this.runner = null;
            }
        }
    }

    static final class PeriodicTask implements Disposable, Runnable {
        volatile boolean disposed;
        final Runnable task;
        final Worker worker;

        PeriodicTask(Runnable runnable, Worker worker) {
            this.task = runnable;
            this.worker = worker;
        }

        @Override
        public void dispose() {
            this.disposed = true;
            this.worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public void run() {
            // Checking the flag first makes runs that were queued before dispose do nothing.
            if (this.disposed) {
                return;
            }
            try {
                this.task.run();
            } catch (Throwable th) {
                // Fatal errors are rethrown at once; other errors dispose the worker, which ends
                // the schedule, and are rethrown through ExceptionHelper.wrapOrThrow.
                Exceptions.throwIfFatal(th);
                this.worker.dispose();
                throw ExceptionHelper.wrapOrThrow(th);
            }
        }
    }
}
