/*
 * Each subclass instance registers itself with AuthorizationObservable through a task posted to
 * App.sHandler, and destroy() unregisters it.
 */
package com.elmedor.appupdate

import com.elmedor.casinog.App

abstract class MfAuthorizationServiceDelegate() {
    private var destroyed = false

    init {
        val service = this
        // If destroy() runs before this posted task, the destroyed flag stops the registration, so
        // a destroyed instance is never added later.
        App.sHandler.post { if (!destroyed) AuthorizationObservable.INSTANCE.addObservable(service) }
    }

    fun destroy() {
        destroyed = true
        AuthorizationObservable.INSTANCE.removeObservable(this)
    }

    open fun onEventFeatureListChanged() {

    }

}
