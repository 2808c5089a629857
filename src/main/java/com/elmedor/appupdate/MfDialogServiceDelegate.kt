package com.elmedor.appupdate

import com.elmedor.casinog.App

open class MfDialogServiceDelegate {
    init {
        // Registration is posted, so it takes effect only after the handler runs it.
        App.sHandler.post { DialogEventService.INSTANCE.addObservable(this) }
    }

    fun destroy() {
        DialogEventService.INSTANCE.removeObservable(this)
    }

    open fun onDialogEvent(callerId: Int) {}
    /**
     * Both overloads are no-ops by default, and event may be null.
     */
    open fun onDialogEvent(callerId: Int, event: String) {}

    open fun onAccept() {}
}
