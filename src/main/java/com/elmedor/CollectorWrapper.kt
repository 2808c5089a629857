package com.elmedor

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class CollectorWrapper(
  private val downstream: FlowCollector<Any?>,
  private val block: suspend (SafeCollector<Any?>) -> Unit
) : FlowCollector<Any?> {
  // Runs the block on a safe collector, then continues with the downstream if it is wrapped as well.
  suspend fun collect() {
    // Captures the calling coroutine's context so emissions through the safe collector are checked
    // against it.
    val safeCollector = SafeCollector(downstream, coroutineContext)
    try {
      block(safeCollector)
    } finally {
      // Runs even when the block throws, so the safe collector is always released.
      safeCollector.releaseIntercepted()
    }
    // Reached only if the block completed normally; an exception skips the chained downstream.
    if (downstream is CollectorWrapper) {
      downstream.collect()
    }
  }

  override suspend fun emit(value: Any?) {
    downstream.emit(value)
  }
}
