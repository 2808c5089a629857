package com.elmedor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformLatest

/**
 * Default concurrency for merging flows, read from the config property with a default of 16.
 */
private val defaultConcurrency = ConfigAccessor.getIntConfig(
    key = "kotlinx.coroutines.flow.defaultConcurrency",
    default = 16,
    minValue = 1,
    maxValue = Int.MAX_VALUE
)

/**
 * Transforms each element by applying the given suspending transformer and emitting its result.
 */
public fun <T, R> Flow<T>.transformFlow(transformer: suspend (T) -> R): Flow<R> =
    transformLatest { emit(transformer(it)) }

/**
 * Merges the given flows into a single flow.
 */
public fun <T> Iterable<Flow<T>>.merge(): Flow<T> = IterableMergeFlow(this)

/**
 * Merges multiple flows into a single flow.
 */
public fun <T> merge(vararg flows: Flow<T>): Flow<T> =
    flows.asIterable().merge()

/**
 * Applies the given transform block to the elements of this flow through a channel-based flow.
 */
public fun <T, R> Flow<T>.channelTransform(block: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
    ChannelFlowTransform(block, this)
