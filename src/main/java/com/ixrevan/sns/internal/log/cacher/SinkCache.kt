/*
 * Keeps a thread-safe set of sinks and flushes them on a background thread; close stops that
 * thread, after which flushes no longer run.
 */
package com.ixrevan.sns.internal.log.cacher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors

internal object SinkCache {

    /**
     * With one thread, the async flushes take turns, interleaving only where a sink suspends.
     */
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val scope = CoroutineScope(dispatcher)
    /**
     * Adding a sink that is already present is ignored.
     */
    private val sinks = CopyOnWriteArraySet<Sink>()

    fun addSink(sink: Sink) = sinks.add(sink)

    // Flushes all registered sinks concurrently and waits for every one of them.
    fun flush() {
        // The caller returns at once; only the launched coroutine waits.
        scope.launch {
            sinks.map {
                async { it.flush() }
            }.awaitAll()
        }
    }

    fun close() {
        scope.cancel()
        dispatcher.close()
    }

}
