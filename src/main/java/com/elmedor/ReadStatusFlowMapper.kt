/*
 * Maps a stream of nullable participants entries to booleans: each incoming value emits true only
 * when it is non-null and its hasMultiple flag is set, so a null emits false.
 */
package com.elmedor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadStatusFlowMapper(
    private val anotherFlow: Flow<FeedEntry.EntryBase.ParticipantsEntry?>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        anotherFlow.collect(ReadStatusCollector(collector))
    }

    class ReadStatusCollector(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<FeedEntry.EntryBase.ParticipantsEntry?> {
        override suspend fun emit(value: FeedEntry.EntryBase.ParticipantsEntry?) {
            collector.emit(value != null && value.hasMultiple)
        }
    }
}
