/*
 * Wraps an upstream flow as a channel-flow operator that adds no transformation: flowCollect
 * forwards every upstream value straight into the downstream collector. The context, capacity and
 * overflow settings go to ChannelFlowOperator. create rebuilds the operator around the same
 * upstream when those settings change.
 */
package com.elmedor

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.BufferOverflow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Channel flow operator that collects the upstream [flow] straight into the collector.
 */
internal class CollectingChannelFlow<T> (
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.OPTIONAL_CHANNEL,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<T, T>(flow, context, capacity, onBufferOverflow) {
    override suspend fun flowCollect(collector: FlowCollector<T>) =
        flow.collect(collector)

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    )= CollectingChannelFlow (flow, context, capacity, onBufferOverflow)

    /**
     * Returns the bare upstream, so the channel settings held here are not kept.
     */
    override fun dropChannelOperators(): Flow<T> {
        return flow
    }
}
