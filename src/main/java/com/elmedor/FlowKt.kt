/*
 * Adds extension operators to Flow for buffering, conflating, read-only sharing and changing the
 * context. buffer and flowOn fuse settings into a FusableChannelFlow, or wrap any other flow in a
 * CollectingChannelFlow. conflate is buffer with capacity -1.
 */
package com.elmedor

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

//容量 -2 表示 BUFFERED，-1 表示 CONFLATED
public fun <T> Flow<T>.buffer(
    capacity: Int = -2,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
): Flow<T> {
    // Accepts any capacity of zero or more, or -2 or -1; e.g. -3 throws IllegalArgumentException.
    require(capacity >= 0 || capacity == -2 || capacity == -1) {
        "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity"
    }
    // -1 is allowed only with SUSPEND, because the block below replaces the overflow with
    // DROP_OLDEST.
    require(capacity != -1 || onBufferOverflow == BufferOverflow.SUSPEND) {
        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
    }
    var bufferCapacity = capacity
    var overflow = onBufferOverflow
    //CONFLATED 等同于容量 0 并丢弃最旧的值
    if (bufferCapacity == -1) {
        overflow = BufferOverflow.DROP_OLDEST
        // e.g. buffer(-1) reaches fuse or CollectingChannelFlow with capacity 0 and DROP_OLDEST.
        bufferCapacity = 0
    }
    return when (this) {
        is FusableChannelFlow<T> -> fuse(capacity = bufferCapacity, onBufferOverflow = overflow)
        else -> CollectingChannelFlow(this, capacity = bufferCapacity, onBufferOverflow = overflow)
    }
}

fun <T> Flow<T>.asSharedFlow(): Flow<T> = when {
    // An existing SharedFlowBase is returned unchanged, so it is never wrapped twice.
    this is SharedFlowBase<*> -> this
    else -> ReadonlySharedFlow(this)
}

/**
 * Uses the default SUSPEND overflow, so the conflated check in buffer passes.
 */
public fun <T> Flow<T>.conflate(): Flow<T> = buffer(-1)

private fun checkNoJob(context: CoroutineContext) {
    // Any context that carries a Job throws IllegalArgumentException before the flow is changed.
    require(context[Job] == null) { "Flow context cannot contain job in it. Had $context" }
}

public fun <T> Flow<T>.flowOn(context: CoroutineContext): Flow<T> {
    //检查没有job
    checkNoJob(context)
    //如果不是空的上下文
    return if (context != EmptyCoroutineContext) {
        when (this) {
            //直接融合操作
            is FusableChannelFlow<T> -> fuse(context = context)
            //封装成集合channel，提供默认容量参数
            else -> CollectingChannelFlow(this, context = context)
        }
    } else this
}
