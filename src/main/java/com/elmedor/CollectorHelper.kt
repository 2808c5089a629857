package com.elmedor

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.job

/** A flow that runs [block] and is closed once [delegate] completes. */
fun collectScoped(
    delegate: Job,
    block: suspend ProducerScope<Any>.() -> Unit,
): Flow<Any> = channelFlow {
    // Closing the channel ends collection once delegate completes. Any later send from block then
    // fails.
    val handle = delegate.invokeOnCompletion { close() }
    coroutineContext.job.invokeOnCompletion { handle.dispose() }
    this.block()
}
