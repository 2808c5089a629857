package com.elmedor

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Throws the stored failure when the collector is a failed collector
fun FlowCollector<*>.rethrowIfFailed() {
    if (this is ThrowingEmitter) {
        throw this.throwable
    }
}

// Runs the action; if it fails with another exception, the original cause is attached as suppressed
private suspend fun <T> FlowCollector<T>.invokeAction(action: suspend FlowCollector<T>.(Throwable?) -> Unit, cause: Throwable?) {
    try {
        action(cause)
    } catch (e: Throwable) {
        // Throwable.addSuppressed rejects the exception itself, so self-suppression is skipped.
        if (cause != null && cause !== e) {
            e.addSuppressed(cause)
        }
        throw e
    }
}

// Runs the action after the upstream finished, with the failure or null
fun <T> Flow<T>.withCompletionAction(action: suspend FlowCollector<T>.(Throwable?) -> Unit): Flow<T> = object : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        try {
            this@withCompletionAction.collect(collector)
        } catch (e: Throwable) {
            // On upstream failure the action runs on a ThrowingEmitter holding the failure, not on the
            // downstream collector. The upstream exception is then rethrown.
            ThrowingEmitter(e).invokeAction(action, e)
            throw e
        }
        // On normal completion the action gets null and runs on a wrapper of the downstream
        // collector for the current context.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            safeCollector.action(null)
        } finally {
            // Released even when the action throws.
            safeCollector.releaseIntercepted()
        }
    }
}

// Runs the action before the upstream is collected
fun <T> Flow<T>.withStartAction(action: suspend FlowCollector<T>.() -> Unit): Flow<T> = object : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            safeCollector.action()
        } finally {
            safeCollector.releaseIntercepted()
        }
        // Upstream is collected only after the start action returns. If that action throws,
        // upstream is never collected.
        this@withStartAction.collect(collector)
    }
}
