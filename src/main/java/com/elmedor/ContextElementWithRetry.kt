/*
 * A coroutine context element carrying timeout, delay, retry-count and item settings, which code
 * can read back from a context through its companion key.
 */
package com.elmedor

import kotlin.coroutines.CoroutineContext

class ContextElementWithRetry(
    private val timeoutMillis: Long,
    private val delayMillis: Long,
    private val retryCount: Int,
    private val items: List<Any>,
) : CoroutineContext.Element {

    companion object : CoroutineContext.Key<ContextElementWithRetry>

    override val key: CoroutineContext.Key<ContextElementWithRetry>
        get() = ContextElementWithRetry
}
