package com.elmedor.appupdate

import com.elmedor.casinog.App

abstract class MfAuthorizationServiceDelegate() {

    init {
        val service = this
        // The registration is posted rather than done inline, so it runs after construction,
        // including subclass initialisation, has finished.
        App.sHandler.post { AuthorizationObservable.INSTANCE.addObservable(service) }
    }

    fun destroy() {
        AuthorizationObservable.INSTANCE.removeObservable(this)
    }

    open fun onEventFeatureListChanged() {

    }

}
