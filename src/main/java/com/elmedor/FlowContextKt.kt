package com.elmedor

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

// Starts the action in place with the thread context of [context] installed, restoring it afterwards
public suspend fun <T, V> runWithContext(
    context: CoroutineContext,
    value: V,
    countOrElement: Any? = threadContextElements(context),
    action: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { continuation ->
    val previousState = updateThreadContext(context, countOrElement)
    // If action suspends, the suspension marker is returned and finally still restores the
    // previous thread context.
    try {
        // Runs action at once on the current thread, without dispatching.
        action.startCoroutineUninterceptedOrReturn(value, ContextContinuation(continuation, context))
    } finally {
        restoreThreadContext(context, previousState)
    }
}

// Binds the collector to [context], unless it is a collector that is used as it is
private fun <T> FlowCollector<T>.ensureSafeFlow(context: CoroutineContext): FlowCollector<T> =
    when (this) {
        is DirectCollector<*>, is PassThroughCollector<*> -> this
        else -> ContextCollector(this, context)
    }
