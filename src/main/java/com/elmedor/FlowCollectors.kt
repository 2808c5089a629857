/*
 * Small wrappers for collecting flows. collectFlow drains a flow and ignores its values,
 * collectInto forwards every value to another collector, and launchCollection starts collection in
 * a new coroutine of the given scope, returning its Job.
 */
package com.elmedor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

suspend fun <T> collectFlow(flow: Flow<T>) {
    flow.collect {}
}

/**
 * Runs [transform] for each value, cancelling the previous run when a newer value arrives.
 */
suspend fun <T> collectMapped(flow: Flow<T>, transform: suspend (T) -> Unit) {
    flow
        .mapLatest(transform)
        .buffer(0)
        .collect()
}

suspend fun <T> collectInto(collector: FlowCollector<T>, flow: Flow<T>) {
    collector.emitAll(flow)
}

fun <T> launchCollection(sourceFlow: Flow<T>, factor: CoroutineScope): Job =
    factor.launch { sourceFlow.collect() }
