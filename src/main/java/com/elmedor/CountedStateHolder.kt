package com.elmedor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds a value in a StateFlow paired with a change counter, so that setting an equal value again still emits;
 * [flow] exposes only the non-null values.
 */
class CountedStateHolder(value: Any? = null) {
    /**
     * The counter starts at Int.MIN_VALUE, which gives the full Int range before inc() wraps back
     * to MIN_VALUE. Wrapping raises no error, and the new pair still differs from the previous
     * one.
     */
    private val state = MutableStateFlow(Int.MIN_VALUE to value)
    fun update(value: Any?) {
        // StateFlow drops a value equal to its current one. The changed counter makes every pair
        // new, so setting the same value twice still reaches collectors.
        state.value = state.value.first.inc() to value
    }

    val flow: Flow<Any?> = UnwrappedFlow(state)

    class UnwrappedFlow(private val source: Flow<Pair<Int, Any?>>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            source.collect(NonNullEmitter(collector = collector))
        }

        class NonNullEmitter(private val collector: FlowCollector<Any?>) : FlowCollector<Pair<Int, Any?>> {
            override suspend fun emit(value: Pair<Int, Any?>) {
                // Null contents are skipped, so a holder created with null emits nothing until
                // update() gets a non-null value.
                val content = value.second ?: return
                collector.emit(content)
            }
        }
    }

}
