package com.elmedor;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import kotlin.coroutines.CoroutineContext;

/**
 * Static facade that forwards each call unchanged to JobSupportUtils, or to JobFutureUtils for
 * cancelFutureOnCancellation. It adds no behavior of its own.
 */
public abstract class CoroutineHelpers {
    public static final CompletableHandle createScope(Delegate delegate) {
        return JobSupportUtils.createScope(delegate);
    }

    /**
     * The $default variants pass the mask i and obj through untouched. The callee decides which
     * arguments fall back to defaults.
     */
    public static CompletableHandle createScope$default(Delegate delegate, int i, Object obj) {
        return JobSupportUtils.createScope$default(delegate, i, obj);
    }

    public static final void cancelWithMessage(Delegate delegate, String str, Throwable th) {
        JobSupportUtils.cancelWithMessage(delegate, str, th);
    }

    public static final void cancelJob(CoroutineContext coroutineContext, CancellationException cancellationException) {
        JobSupportUtils.cancelJob(coroutineContext, cancellationException);
    }

    public static void cancelWithMessage$default(Delegate delegate, String str, Throwable th, int i, Object obj) {
        JobSupportUtils.cancelWithMessage$default(delegate, str, th, i, obj);
    }

    public static void cancelJob$default(CoroutineContext coroutineContext, CancellationException cancellationException, int i, Object obj) {
        JobSupportUtils.cancelJob$default(coroutineContext, cancellationException, i, obj);
    }

    public static final Object joinJob(Delegate delegate, SuspendContinuation continuation) {
        return JobSupportUtils.joinJob(delegate, continuation);
    }

    public static final void cancelChildren(CoroutineContext coroutineContext, CancellationException cancellationException) {
        JobSupportUtils.cancelChildren(coroutineContext, cancellationException);
    }

    public static void cancelChildren$default(CoroutineContext coroutineContext, CancellationException cancellationException, int i, Object obj) {
        JobSupportUtils.cancelChildren$default(coroutineContext, cancellationException, i, obj);
    }

    /**
     * This is the only method that routes through JobFutureUtils rather than JobSupportUtils.
     */
    public static final void cancelFutureOnCancellation(ContinuationResumer continuationResumer, Future future) {
        JobFutureUtils.cancelFutureOnCancellation(continuationResumer, future);
    }

    public static final Job2 attachChild(Delegate delegate, Job2 job2) {
        return JobSupportUtils.attachChild(delegate, job2);
    }

    public static final void ensureActive(Delegate delegate) {
        JobSupportUtils.ensureActive(delegate);
    }

    public static final void ensureActiveInContext(CoroutineContext coroutineContext) {
        JobSupportUtils.ensureActiveInContext(coroutineContext);
    }

    public static final Delegate requireJob(CoroutineContext coroutineContext) {
        return JobSupportUtils.requireJob(coroutineContext);
    }

    public static final boolean isJobActive(CoroutineContext coroutineContext) {
        return JobSupportUtils.isJobActive(coroutineContext);
    }
}
