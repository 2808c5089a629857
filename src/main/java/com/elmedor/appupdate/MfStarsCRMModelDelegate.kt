/*
 * Each instance queues its own registration with MfStarsCRM on App.sHandler, and subclasses
 * override onZoneChanged.
 */
package com.elmedor.appupdate

import com.elmedor.casinog.App

internal open class MfStarsCRMModelDelegate constructor() {
    init {
        App.sHandler.post { MfStarsCRM.getInstance().addObservable(this) }
    }

    open fun onZoneChanged(zone: String) {}
}
