package com.elmedor

import com.elmedor.mppoker.Error

/**
 * Told about the outcome of a home games (poker clubs) request: an update of the data, a request
 * that succeeded, or its error.
 */
interface PokerLobbyCallback {
    fun onUpdate()

    fun onSuccess(requestId: Long)

    fun onError(error: Error)
}
