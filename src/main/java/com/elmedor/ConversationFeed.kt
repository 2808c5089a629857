package com.elmedor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.launch
import kotlin.collections.IndexedValue

internal class ConversationFeed<T>(
    baseFlow: Flow<T>,
    scope: CoroutineScope,
) {
    private val collectorState = ItemStore<IndexedValue<T>>()

    // Relays the indexed events of the base flow to the subscribers. A null value marks the
    // end of the stream.
    private val channel = MutableSharedFlow<IndexedValue<T>?>(
        replay = 1,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )

    private val collectJob: SharedFlow<IndexedValue<T>?>

    /**
     * [Flow] of the values of the base flow, starting with the stored ones. Each collector
     * receives every index at most once and in ascending order.
     */
    val stateFlow: Flow<T>

    private val job: Job

    val events get() = collectorState.events()

    init {
        // Replays the stored events to each new subscriber and starts the collection of the base flow.
        collectJob = channel.onSubscription {
            // The snapshot is taken after this subscriber is registered, so an event stored
            // meanwhile can arrive both here and from the channel; stateFlow drops the repeat by
            // index.
            val snapshot = collectorState.snapshot()
            // The lazy job starts on the first subscription; later calls do nothing.
            job.start()
            snapshot.forEach {
                emit(it)
            }
        }

        // Starts the collection process of the base flow and tees the output to both the
        // channel and the store.
        job = scope.launch(start = CoroutineStart.LAZY) {
            baseFlow.withIndex()
                .collect {
                    // Emitting to the channel before storing means an index can briefly be in the
                    // channel but not yet in the snapshot.
                    channel.emit(it)
                    collectorState.add(it)
                }
        }

        // Signals the end of the stream to the subscribers once the launched job completes.
        job.invokeOnCompletion {
            // The unlimited buffer lets tryEmit succeed, and replay keeps the null so late
            // subscribers get the stored events and then the end marker.
            channel.tryEmit(null)
        }

        stateFlow = flow<T> {
            // Highest index emitted to this collector so far.
            var lastOrderIndex = Int.MIN_VALUE
            collectJob
                .takeWhile { it != null }
                .collect {
                    val indexed = it!!
                    // This drops repeats, e.g. snapshot indexes 0,1,2 followed by a replayed 2
                    // emit 2 only once.
                    if (indexed.index > lastOrderIndex) {
                        emit(indexed.value)
                        lastOrderIndex = indexed.index
                    }
                }
        }
    }

    fun cancelJob() {
        // Cancelling still runs the completion handler, so collectors are ended with null.
        job.cancel()
    }

}
