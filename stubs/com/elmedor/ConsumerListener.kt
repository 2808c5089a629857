// Stand-in for the messaging SDK's consumer state listener (the evdedex SDK is served by no registry).
package com.elmedor

interface ConsumerListener {
    fun onStateChanged(
        oldState: ConsumerManager.AuthState,
        newState: ConsumerManager.AuthState,
        oldConsumer: Consumer?,
        newConsumer: Consumer?
    )
}
