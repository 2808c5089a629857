/*
 * Merges any number of flows into one flow that is backed by a channel. Each source is collected
 * in its own coroutine inside the producer scope, so values arrive interleaved in whatever order
 * the sources emit them. The merged flow completes only after every source has finished. A failure
 * in any source cancels the others.
 */
package com.elmedor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Collects all [sources] concurrently and sends their values into one channel.
 */
internal class IterableMergeFlow<T>(
    private val sources: Iterable<Flow<T>>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) :
    ChannelFlow<T>(context, capacity, onBufferOverflow) {
    override suspend fun collectTo(scope: ProducerScope<T>) {
        val collector = SendingCollector(scope)
        // collectTo returns right after launching these coroutines. The producer scope stays open
        // until all of them end. They share one SendingCollector, which sends into the scope's
        // channel.
        for (flow in sources) scope.launch {
            flow.collect(collector)
        }
    }

    /**
     * This is used when channel operators fuse onto this flow. It keeps the same sources but takes
     * the new context, capacity and overflow settings.
     */
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> = IterableMergeFlow(sources, context, capacity, onBufferOverflow)

    override fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> =
        scope.produce(context, capacity, collectToFun)
}
