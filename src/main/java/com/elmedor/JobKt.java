/*
 * Static helpers around kotlinx coroutine Jobs: creating a job, cancelling a job, the job in a
 * context or that job's children, cancelling then joining, checking whether a job is active, and
 * tying a handle's disposal to a job's completion. The overloads that take an int mask and an
 * unused Object clear one argument to null when the matching mask bit is set, then forward to
 * CoroutineHelpers. Context helpers read the job with Job.KEY. With no job present, cancelJob,
 * cancelChildren and ensureActiveInContext do nothing, isJobActive reports true and requireJob
 * throws.
 */
package com.elmedor;

import kotlinx.coroutines.CompletableJob;
import java.util.Iterator;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.sequences.Sequence;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.ExceptionsKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

abstract class JobKt {
    public static final CompletableJob createScope(Job delegate) {
        // The given job goes to ErrorHandlerBase, and that object is returned as the new
        // CompletableJob.
        return new ErrorHandlerBase(delegate);
    }

    public static CompletableJob createScope(Job delegate, int mask, Object ignored) {
        // Mask bit value 1 drops the delegate, so getJob receives null.
        if ((mask & 1) != 0) delegate = null;
        return CoroutineHelpers.getJob(delegate);
    }

    public static final void cancelWithMessage(Job delegate, String message, Throwable throwable) {
        // Wraps the message and the cause in one CancellationException, so the job receives both.
        delegate.cancel(ExceptionsKt.CancellationException(message, throwable));
    }

    public static final void cancelJob(CoroutineContext coroutineContext, CancellationException cancellationException) {
        Job delegate = coroutineContext.get(Job.KEY);
        if (delegate != null) {
            delegate.cancel(cancellationException);
        }
    }

    public static void cancelWithMessage(Job delegate, String message, Throwable throwable, int mask, Object ignored) {
        // Mask bit value 2 discards the cause before forwarding to reportFailure.
        if ((mask & 2) != 0) throwable = null;
        CoroutineHelpers.reportFailure(delegate, message, throwable);
    }

    public static void cancelJob(CoroutineContext coroutineContext, CancellationException cause, int mask, Object ignored) {
        // Mask bit value 1 replaces the cause with null before forwarding.
        if ((mask & 1) != 0) cause = null;
        CoroutineHelpers.cancelCoroutine(coroutineContext, cause);
    }

    public static final Object joinJob(Job delegate, Continuation continuation) {
        // Cancels with no cause first and then joins, so the caller waits for the job to finish
        // cancelling.
        Job.DefaultImpls.cancel(delegate, null, 1, null);
        Object joinJob = delegate.join(continuation);
        // A suspended join hands the COROUTINE_SUSPENDED marker back to the caller; a join that
        // completes at once yields Unit.
        return joinJob == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? joinJob : Unit.INSTANCE;
    }

    public static final void cancelChildren(CoroutineContext coroutineContext, CancellationException message) {
        Job delegate = coroutineContext.get(Job.KEY);
        if (delegate != null) {
            Sequence<Job> children = delegate.getChildren();
            if (children != null) {
                // Each direct child receives the same exception. The parent job itself is not
                // cancelled here.
                for (Iterator<Job> iterator = children.iterator(); iterator.hasNext();) {
                    Job delegate2 = iterator.next();
                    delegate2.cancel(message);
                }
            }
        }
    }

    public static void cancelChildren(CoroutineContext coroutineContext, CancellationException cause, int mask, Object ignored) {
        // Mask bit value 1 replaces the cause with null before forwarding.
        if ((mask & 1) != 0) cause = null;
        CoroutineHelpers.cancelChildren(coroutineContext, cause);
    }

    public static final DisposableHandle attachChild(Job delegate, DisposableHandle job2) {
        // DisposeOnCancel wraps job2 as the completion handler. Disposing the returned handle
        // removes that registration.
        return delegate.invokeOnCompletion(new DisposeOnCancel(job2));
    }

    public static final void ensureActive(Job delegate) {
        // An inactive job throws its own cancellation exception; an active job returns normally.
        if (!delegate.isActive()) throw delegate.getCancellationException();
    }

    public static final void ensureActiveInContext(CoroutineContext coroutineContext) {
        Job delegate = coroutineContext.get(Job.KEY);
        // A job found in the context is handed to CoroutineHelpers.cancelScope; a context without
        // a job makes no call.
        if (delegate != null) CoroutineHelpers.cancelScope(delegate);
    }

    public static final Job requireJob(CoroutineContext coroutineContext) {
        Job delegate = coroutineContext.get(Job.KEY);
        if (delegate == null) {
            throw new IllegalStateException(("Current context doesn't contain Job in it: " + coroutineContext).toString());
        }
        return delegate;
    }

    public static final boolean isJobActive(CoroutineContext coroutineContext) {
        Job delegate = coroutineContext.get(Job.KEY);
        // A context without a job counts as active.
        return delegate == null || delegate.isActive();
    }
}
