package com.elmedor.appupdate

import com.elmedor.casinog.App

internal open class MfPreferencesDelegate constructor() {

    init {
        // Registration runs later on the handler, so changes notified before then are missed.
        App.sHandler.post { MfPreferences.instance.addObservable(this) }
    }

    open fun onEventPreferenceChanged(preferenceKey: String) {
    }

    fun destroy() {
        // Removal is immediate. If this runs before the posted registration, that registration
        // still happens afterwards.
        MfPreferences.instance.removeObservable(this)
    }
}
