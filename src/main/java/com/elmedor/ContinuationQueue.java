/*
 * Gates Kotlin coroutine continuations behind a flag guarded by a single lock object. While the
 * flag is set, await returns at once. Otherwise await builds a cancellable continuation and queues
 * it, and a cancellation handler takes it off the queue again. disable only clears the flag, while
 * resumeWaiters sets it and resumes every queued continuation. Two lists are swapped so that
 * resuming walks one list while new waiters land in the other.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Enables or disables a gate for continuations to run. The gate begins enabled.
 * When disabled, continuations that enter [await] suspend until the gate is
 * reenabled using [resumeWaiters]. As its name suggests, calling [resumeWaiters]
 * also resumes all the continuations that are waiting.
 */
public final class ContinuationQueue {
    private final Object lock;
    /**
     * Continuations waiting for the gate; only read or changed while holding lock.
     */
    private List waiters;
    /**
     * Empty list that is swapped in for waiters on each resume, so the queue is never reallocated.
     */
    private List spareWaiters;
    private boolean enabled;

    public final Object await(Continuation continuation) {
        if (this.isEnabled()) {
            return Unit.INSTANCE;
        } else {
            final CancellableContinuation2 cont = new CancellableContinuation2(IntrinsicsKt.intercepted(continuation), 1);
            final CancellableContinuation resumer = cont;
            cont.initCancellability();
            // The flag is checked again under the lock because resumeWaiters may have run since
            // the unlocked check. Queuing at that point would leave the waiter with nobody to
            // resume it.
            synchronized (this.getLock(ContinuationQueue.this)) {
                if (ContinuationQueue.this.enabled) {
                    resumer.resumeWith(Result.success(Unit.INSTANCE));
                } else {
                    getWaiters(ContinuationQueue.this).add(resumer);
                }
            }

            // Drops the waiter from the queue once its continuation is cancelled.
            final class RemoveWaiterOnCancel extends Lambda implements Function1 {
                @Override
                public Object invoke(Object value) {
                    this.invoke((Throwable) value);
                    return Unit.INSTANCE;
                }

                public final void invoke(Throwable it) {
                    Object queueLock = ContinuationQueue.getLock(ContinuationQueue.this);
                    ContinuationQueue queue = ContinuationQueue.this;
                    CancellableContinuation waiter = resumer;

                    synchronized (queueLock) {
                        getWaiters(queue).remove(waiter);
                        Unit unit = Unit.INSTANCE;
                    }

                }

                RemoveWaiterOnCancel() {
                    super(1);
                }
            }
            cont.invokeOnCancellation(new RemoveWaiterOnCancel());
            // getResult yields the suspension marker while the continuation is still pending, and
            // await passes it back so the caller suspends. If the continuation was already resumed
            // under the lock, await returns Unit instead.
            Object t = cont.getResult();
            if (t == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                CoroutineProbes.probeCoroutineSuspended(continuation);
            }

            return t == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? t : Unit.INSTANCE;
        }
    }

    public final void disable() {
        synchronized (this.lock) {
            ContinuationQueue queue = ContinuationQueue.this;
            queue.enabled = false;
            Unit unit = Unit.INSTANCE;
        }

    }

    public final boolean isEnabled() {
        synchronized (this.lock) {
            return this.enabled;
        }
    }

    public final void resumeWaiters() {
        synchronized (this.lock) {
            if (!this.isEnabled()) {
                List localWaiters = this.waiters;
                // Swapping before resuming points waiters at the cleared spare list, so the loop
                // walks a list that nothing else touches under this lock.
                this.waiters = this.spareWaiters;
                this.spareWaiters = localWaiters;
                this.enabled = true;
                int size = localWaiters.size();

                for(int i = 0; i < size; ++i) {
                    Continuation resumer = (Continuation)localWaiters.get(i);
                    Result.Companion factory = Result.Companion;
                    resumer.resumeWith(Result.success(Unit.INSTANCE));
                }

                // Clearing the resumed list lets it serve as the spare on the next resume.
                localWaiters.clear();
                Unit unit = Unit.INSTANCE;
            }
        }
    }

    public static final List getWaiters(ContinuationQueue queue) {
        return queue.waiters;
    }

    public static final Object getLock(ContinuationQueue queue) {
        return queue.lock;
    }

    public ContinuationQueue() {
        this.lock = new Object();
        this.waiters = (List)(new ArrayList());
        this.spareWaiters = (List)(new ArrayList());
        this.enabled = true;
    }
}
