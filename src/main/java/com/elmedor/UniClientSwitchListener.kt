package com.elmedor

import com.elmedor.appupdate.MfUniClientService

/**
 * Told by MfUniClientService when another identity is chosen and when the switch to it is done.
 * It registers itself when created and stays until destroy().
 */
abstract class UniClientSwitchListener {
    init {
        MfUniClientService.addListener(this)
    }

    open fun onNewIdentitySelected() {}

    open fun onUniClientSwitchCompleted() {}

    fun destroy() {
        MfUniClientService.removeListener(this)
    }
}
