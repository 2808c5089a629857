package com.elmedor

/**
 * Forwards the density conversions to [delegate] and tracks whether the current pointer
 * gesture was stopped or finished.
 */
internal class DensityDelegate(private val delegate: DensityScope) : PointerScope, DensityScope by delegate {

    private var stopRequested = false
    private var finishRequested = false
    /**
     * The signal starts unset, so awaiting suspends until finish() or stop() sets it.
     */
    private val signal = StateFlagFactory.create(initialState = false)

    /**
     * Marks the gesture as finished and releases the signal.
     */
    fun finish() {
        finishRequested = true
        signal.set()
    }

    /**
     * Marks the gesture as stopped and releases the signal.
     */
    fun stop() {
        stopRequested = true
        signal.set()
    }

    /**
     * Awaits the signal, then resets the state so that the next gesture needs another
     * stop or finish request.
     */
    suspend fun awaitAndReset() {
        // wait for a finish or stop request
        signal.await()

        // reset state, so on the next gesture another event is needed
        stopRequested = false
        finishRequested = false
    }

    /**
     * Awaits a stop or finish request, and then returns whether a stop was requested.
     */
    override suspend fun awaitStopRequested(): Boolean {
        // Suspends only while neither flag is set. Once either is set, the call returns at once.
        if (!stopRequested && !finishRequested) {
            signal.await()

            // release the signal again so later calls are not blocked
            signal.set()
        }

        // Returns true whenever stop was requested, even if finish was also requested.
        return stopRequested
    }
}
