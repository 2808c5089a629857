package com.elmedor.appupdate

import com.elmedor.casinog.App

internal open class MfPreferencesDelegate constructor() {

    @Volatile
    private var destroyed = false

    init {
        // Registration runs later on the handler, so changes notified before then are missed.
        App.sHandler.post { if (!destroyed) MfPreferences.instance.addObservable(this) }
    }

    open fun onEventPreferenceChanged(preferenceKey: String) {
    }

    fun destroy() {
        // Removal is immediate. If this runs before the posted registration, that registration
        // is skipped.
        destroyed = true
        MfPreferences.instance.removeObservable(this)
    }
}
