/*
 * Emits each element of the wrapped array to the collector in array order, nulls included.
 */
package com.elmedor

import kotlinx.coroutines.flow.FlowCollector

class ArrayFlow(private val values: Array<out Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        for (item in values) {
            collector.emit(item)
        }
    }
}
