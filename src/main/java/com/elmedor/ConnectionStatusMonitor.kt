/*
 * Turns an upstream ConnectionStatus flow into ConnectionState values, ignoring leading Connected
 * values. Each Connected emits Connected and restarts a timer that emits None three seconds later
 * through the events flow. Offline cancels that timer and emits Disconnected, and Unknown emits
 * None. The mapped values and the timer events are merged into status.
 */
package com.elmedor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.launch

class ConnectionStatusMonitor(
    private val scope: CoroutineScope,
    upstream: Flow<ConnectionStatus>,
) {
    private val events = MutableSharedFlow<ConnectionState>()
    /**
     * Timer shared by every collector of status; each restart cancels the previous one, so at most
     * one delayed None is tracked.
     */
    private var collectJob: Job? = null

    private fun cancelJob() {
        collectJob?.cancel()
        collectJob = null
    }

    private fun startDelayedEmit() {
        cancelJob()
        collectJob = scope.launch {
            delay(3000)
            // If events has no subscriber at this moment, this value is dropped, because the
            // shared flow has no replay or buffer.
            events.emit(ConnectionState.None)
        }
    }

    val status = merge(
        // Leading Connected values are skipped.
        ConnectionStatusFlow(
            upstream.dropWhile { it == ConnectionStatus.Connected },
            this,
        ),
        events,
    )

    private class ConnectionStatusFlow(
        private val source: Flow<ConnectionStatus>,
        private val monitor: ConnectionStatusMonitor,
    ) : Flow<ConnectionState> {
        override suspend fun collect(collector: FlowCollector<ConnectionState>) {
            source.collect(ConnectionStatusCollector(collector, monitor))
        }

        private class ConnectionStatusCollector(
            private val collector: FlowCollector<ConnectionState>,
            private val monitor: ConnectionStatusMonitor,
        ) : FlowCollector<ConnectionStatus> {
            override suspend fun emit(value: ConnectionStatus) {
                val state = when (value) {
                    ConnectionStatus.Unknown -> ConnectionState.None
                    ConnectionStatus.Connected -> {
                        // Example: upstream Unknown then Connected emits None, then Connected,
                        // then None after three seconds unless Offline arrives first.
                        monitor.startDelayedEmit()
                        ConnectionState.Connected
                    }
                    ConnectionStatus.Offline -> {
                        monitor.cancelJob()
                        ConnectionState.Disconnected
                    }
                }
                collector.emit(state)
            }
        }
    }

    enum class ConnectionState {
        None, Connected, Disconnected
    }
}
