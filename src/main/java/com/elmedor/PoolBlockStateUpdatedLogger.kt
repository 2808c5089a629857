package com.elmedor

import kotlin.jvm.functions.Function0

/**
 * Returns a fixed log line for the pool block state update when invoked.
 */
internal object PoolBlockStateUpdatedLogger : Function0<String> {
    override fun invoke() = "PKR - onPoolBlockStateUpdated()"
}
