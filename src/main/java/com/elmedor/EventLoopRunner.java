/*
 * Runs a suspending block on the calling thread and waits for its result, choosing an event loop
 * from the given context. runBlockingEventLoop picks the loop, builds a BlockingCoroutine bound to
 * the current thread, starts it and returns what joinBlocking yields. runBlockingWithDefaults
 * fills in an empty context when asked and delegates to the library's runBlocking.
 */
package com.elmedor;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

abstract class EventLoopRunner {
    public static final Object runBlockingEventLoop(CoroutineContext coroutineContext, Function2 function2) {
        LoopDispatcher eventLoop;
        LoopDispatcher candidate;
        CoroutineContext d;
        Thread currentThread = Thread.currentThread();
        kotlin.coroutines.ContinuationInterceptor interceptor = (kotlin.coroutines.ContinuationInterceptor) coroutineContext.get(kotlin.coroutines.ContinuationInterceptor.Key);
        // With no interceptor, a loop is fetched or created and added to the context, so the
        // coroutine is dispatched on it.
        if (interceptor == null) {
            eventLoop = EventLoopHolder.INSTANCE.getOrCreate();
            d = CoroutineContextKt.newCoroutineContext(GlobalScope.INSTANCE, coroutineContext.plus(eventLoop));
        } else {
            if (interceptor instanceof LoopDispatcher) {
                candidate = (LoopDispatcher) interceptor;
            } else {
                candidate = null;
            }
            if (candidate != null) {
                // A LoopDispatcher already in the context is reused only if canRunInContext allows
                // it; otherwise the holder's current loop is used.
                if (candidate.canRunInContext()) {
                    eventLoop = candidate;
                } else {
                    eventLoop = null;
                }
                if (eventLoop == null) {
                    eventLoop = EventLoopHolder.INSTANCE.getCurrent();
                }
            } else {
                eventLoop = EventLoopHolder.INSTANCE.getCurrent();
            }
            // In this branch the caller's interceptor stays in the context, and the chosen loop
            // goes only to the BlockingCoroutine.
            d = CoroutineContextKt.newCoroutineContext(GlobalScope.INSTANCE, coroutineContext);
        }
        BlockingCoroutine coroutine = new BlockingCoroutine(d, currentThread, eventLoop);
        // Starts the block right away, with the coroutine as both receiver and completion.
        coroutine.start(CoroutineStart.DEFAULT, coroutine, function2);
        return coroutine.joinBlocking();
    }

    /**
     * Bit 0 of i marks coroutineContext as omitted and swaps in EmptyCoroutineContext. Other bits
     * and obj are ignored.
     */
    public static Object runBlockingWithDefaults(CoroutineContext coroutineContext, Function2 function2, int i, Object obj) {
        if ((i & 1) != 0) {
            coroutineContext = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
        }
        return BuildersKt.runBlocking(coroutineContext, function2);
    }
}
