/*
 * Coroutine dispatcher that forwards every dispatched runnable to a single SerialDispatcher,
 * created once per dispatcher.
 */
package com.elmedor;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class QueuedDispatcher extends CoroutineDispatcher {

    public final SerialDispatcher queue;

    public QueuedDispatcher() {
        this.queue = new SerialDispatcher();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable runnable) {
        this.queue.dispatch(context, runnable);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        // Dispatch is needed when the default style's immediate dispatcher needs it. Otherwise it
        // is needed only while the queue is not deferred.
        if (FormatHolder.getDefaultStyle().getImmediate().isDispatchNeeded(context)) {
            return true;
        }
        return !this.queue.isDeferred();
    }
}
