package com.elmedor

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
