package com.elmedor

import kotlin.coroutines.coroutineContext

// Throws the stored failure when the collector is a failed collector
fun e93.rethrowIfFailed() {
    if (this is l4a) {
        throw this.a
    }
}

// Runs the action; if it fails with another exception, the original cause is attached as suppressed
private suspend fun e93.invokeAction(action: suspend e93.(Throwable?) -> Unit, cause: Throwable?) {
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
fun d93.withCompletionAction(action: suspend e93.(Throwable?) -> Unit): d93 = object : d93 {
    override suspend fun collect(collector: e93) {
        try {
            this@withCompletionAction.collect(collector)
        } catch (e: Throwable) {
            // On upstream failure the action runs on an l4a holding the failure, not on the
            // downstream collector. The upstream exception is then rethrown.
            l4a(e).invokeAction(action, e)
            throw e
        }
        // On normal completion the action gets null and runs on a wrapper of the downstream
        // collector for the current context.
        val safeCollector = sr8(collector, coroutineContext)
        try {
            safeCollector.action(null)
        } finally {
            // Released even when the action throws.
            safeCollector.releaseIntercepted()
        }
    }
}

// Runs the action before the upstream is collected
fun d93.withStartAction(action: suspend e93.() -> Unit): d93 = object : d93 {
    override suspend fun collect(collector: e93) {
        val safeCollector = sr8(collector, coroutineContext)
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
