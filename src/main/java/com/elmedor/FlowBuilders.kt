package com.elmedor

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transform

fun <T> flow(
    block: suspend FlowCollector<T>.() -> Unit
): Flow<T> = BufferedBlockFlow(block)

fun <T> simpleFlow(
    block: suspend FlowCollector<T>.() -> Unit
): Flow<T> = BlockFlow(block)

/**
 * Emits exactly one value on each collection, then completes.
 */
internal fun <T> singleFlow(value: T): Flow<T> = object : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        collector.emit(value)
    }
}

/**
 * Values are emitted in argument order, nulls included.
 */
fun flowOf(vararg values: Any?): Flow<Any?> = ArrayFlow(values)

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
public fun <T, R> kotlinx.coroutines.flow.Flow<T>.transformFlow(transformer: suspend (T) -> R): kotlinx.coroutines.flow.Flow<R> =
    transform { emit(transformer(it)) }

/**
 * Merges the given flows into a single flow.
 */
public fun <T> Iterable<kotlinx.coroutines.flow.Flow<T>>.merge(): kotlinx.coroutines.flow.Flow<T> = IterableMergeFlow(this)

/**
 * Merges multiple flows into a single flow.
 */
public fun <T> merge(vararg flows: kotlinx.coroutines.flow.Flow<T>): kotlinx.coroutines.flow.Flow<T> =
    flows.asIterable().merge()

/**
 * Applies the given transform block to the elements of this flow through a channel-based flow.
 */
public fun <T, R> kotlinx.coroutines.flow.Flow<T>.channelTransform(block: suspend kotlinx.coroutines.flow.FlowCollector<R>.(T) -> Unit): kotlinx.coroutines.flow.Flow<R> =
    ChannelFlowTransform(block, this)
