package com.ixrevan.sns.internal.log.cacher

import com.elmedor.CoroutineScope
import com.elmedor.asCoroutineDispatcher
import com.elmedor.async
import com.elmedor.awaitAll
import com.elmedor.cancel
import com.elmedor.launch
import java.util.concurrent.Executors

internal object SinkCache {

    private val scope = CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())
    private val sinks = mutableSetOf<Sink>()

    fun addSink(sink: Sink) = sinks.add(sink)

    // Flushes all registered sinks concurrently and waits for every one of them.
    fun flush() {
        // Returns at once, and the sinks flush later on the single executor thread.
        scope.launch {
            sinks.map {
                async { it.flush() }
            }.awaitAll()
        }
    }

    fun close() {
        // Once cancelled, later flush calls run nothing.
        scope.cancel()
    }

}
