/*
 * Wraps a source EventStream behind an EventCache, so collectors read the cache's downstream flow
 * alongside the source's controller and observer.
 */
package com.elmedor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal class ChatStateHolder(
    private val scope: CoroutineScope,
    private val source: EventStream,
    user: AgentUser?,
) {

    private val cache = EventCache(source.events, scope)

    /**
     * Each call builds a new EventStream over the same cache, whose trailing lambda reports the
     * cache's latest event.
     */
    fun asEventStream(): EventStream = EventStream(
        cache.downstream
            .onStart { currentUser() }
            .onCompletion { currentUser() },
        source.controller,
        source.observer,
    ) { cache.latestEvent() }

    suspend fun close() {
        cache.close()
    }

    // Always null; the user passed to the constructor is not retained.
    fun currentUser(): AgentUser? = null
}
