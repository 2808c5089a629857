// Stand-in for the messaging SDK's one-shot authentication callback (the evdedex SDK is served by
// no registry).
package com.elmedor

interface ConsumerCallback {
    fun onEvent(e: AuthFailure)

    fun onItem(newConsumer: Consumer)

    fun onPair(oldConsumer: Consumer?, newConsumer: Consumer)
}
