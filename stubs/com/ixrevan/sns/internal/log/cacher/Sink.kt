// Stand-in for the identity-verification SDK's log sink (the SDK is served by no registry).
package com.ixrevan.sns.internal.log.cacher

interface Sink {
    /** Writes out what the sink holds. */
    suspend fun flush()
}
