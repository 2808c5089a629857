package com.elmedor

import com.elmedor.library.Library
import java.util.UUID

/**
 * Performance traces, sent through the host's FirebasePerformanceDelegate when one is provided.
 * Without it each trace still gets an id, and stopping it does nothing.
 */
object RequestTracker {
    private val delegate
        get() = Library.dependencyProvider.firebasePerformanceDelegate

    @JvmStatic
    fun start(name: String): UUID = delegate?.startTrace(name) ?: UUID.randomUUID()

    @JvmStatic
    fun startTrace(name: String): UUID = start(name)

    @JvmStatic
    fun beginTrace(name: String): UUID = start(name)

    @JvmStatic
    fun stop(traceId: UUID?) {
        if (traceId != null) delegate?.stopTrace(traceId)
    }

    @JvmStatic
    fun endTrace(traceId: UUID?) = stop(traceId)

    @JvmStatic
    fun finish(traceId: UUID?) = stop(traceId)
}
