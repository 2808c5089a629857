/*
 * Static facade that forwards each call unchanged to JobKt, or to JobFutureUtils for future
 * cancellation, so Java code can reach coroutine Job helpers. It holds no state, and results are
 * passed back exactly as the target returns them. The $default variants carry a trailing int mask
 * and an Object, which is the shape of a Kotlin default-argument bridge. Both are passed through
 * untouched, so the target decides which arguments take their defaults.
 */
package com.elmedor;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.CompletableJob;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;

public abstract class CoroutineHelpers {
    public static final CompletableJob createScope(Job delegate) {
        return JobKt.createScope(delegate);
    }

    public static CompletableJob createScope$default(Job delegate, int i, Object obj) {
        return JobKt.createScope$default(delegate, i, obj);
    }

    /**
     * Job, message and cause are forwarded together. Whether a null cause is accepted is left
     * entirely to JobKt.
     */
    public static final void cancelWithMessage(Job delegate, String str, Throwable th) {
        JobKt.cancelWithMessage(delegate, str, th);
    }

    public static final void cancelJob(CoroutineContext coroutineContext, CancellationException cancellationException) {
        JobKt.cancelJob(coroutineContext, cancellationException);
    }

    public static void cancelWithMessage$default(Job delegate, String str, Throwable th, int i, Object obj) {
        JobKt.cancelWithMessage$default(delegate, str, th, i, obj);
    }

    public static void cancelJob$default(CoroutineContext coroutineContext, CancellationException cancellationException, int i, Object obj) {
        JobKt.cancelJob$default(coroutineContext, cancellationException, i, obj);
    }

    /**
     * Takes a Continuation and returns Object, which is how a Kotlin suspend function looks from
     * Java. The returned Object is handed back without inspection.
     */
    public static final Object joinJob(Job delegate, Continuation continuation) {
        return JobKt.joinJob(delegate, continuation);
    }

    public static final void cancelChildren(CoroutineContext coroutineContext, CancellationException cancellationException) {
        JobKt.cancelChildren(coroutineContext, cancellationException);
    }

    public static void cancelChildren$default(CoroutineContext coroutineContext, CancellationException cancellationException, int i, Object obj) {
        JobKt.cancelChildren$default(coroutineContext, cancellationException, i, obj);
    }

    /**
     * The only helper here that goes to JobFutureUtils instead of JobKt. The continuation and the
     * future are forwarded as given.
     */
    public static final void cancelFutureOnCancellation(CancellableContinuation continuationResumer, Future future) {
        JobFutureUtils.cancelFutureOnCancellation(continuationResumer, future);
    }

    public static final DisposableHandle attachChild(Job delegate, DisposableHandle job2) {
        return JobKt.attachChild(delegate, job2);
    }

    public static final void ensureActive(Job delegate) {
        JobKt.ensureActive(delegate);
    }

    public static final void ensureActiveInContext(CoroutineContext coroutineContext) {
        JobKt.ensureActiveInContext(coroutineContext);
    }

    public static final Job requireJob(CoroutineContext coroutineContext) {
        return JobKt.requireJob(coroutineContext);
    }

    public static final boolean isJobActive(CoroutineContext coroutineContext) {
        return JobKt.isJobActive(coroutineContext);
    }
}
