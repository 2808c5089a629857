/*
 * Subclasses receive dialog events from DialogEventService through two onDialogEvent overloads,
 * one with an event string and one without; registration is posted to App.sHandler.
 */
package com.elmedor.appupdate

import com.elmedor.casinog.App

open class MfDialogServiceDelegate {
    private var destroyed = false

    init {
        App.sHandler.post { if (!destroyed) DialogEventService.INSTANCE.addObservable(this) }
    }

    fun destroy() {
        destroyed = true
        DialogEventService.INSTANCE.removeObservable(this)
    }

    open fun onDialogEvent(callerId: Int) {}
    open fun onDialogEvent(callerId: Int, event: String) {}

    open fun onAccept() {}
}
