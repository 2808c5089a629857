/*
 * Gives a base for receivers of MpsrEventNotifier events: avatar gallery results, connection
 * changes, IP country updates and maintenance notices. The constructor is protected, so only
 * subclasses create instances, and every callback defaults to doing nothing.
 */
package com.elmedor.appupdate

import com.elmedor.casinog.App
import com.elmedor.mpsrv.AvatarGalleryCategory
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.VectorAvatarGalleryImage

abstract class MfConfigServiceDelegate protected constructor() {
    private var destroyed = false

    init {
        // This runs after the constructor returns, and the flag check keeps a destroyed instance
        // out.
        App.sHandler.post { if (!destroyed) MpsrEventNotifier.INSTANCE.addObservable(this) }
    }

    fun destroy() {
        // Removal is immediate; a posted registration that has not run yet is skipped.
        destroyed = true
        MpsrEventNotifier.INSTANCE.removeObservable(this)
    }

    open fun onEventAvatarGalleryUpdated(
        requestId: Long,
        images: VectorAvatarGalleryImage?,
        categoriesTree: AvatarGalleryCategory?
    ) {
    }

    open fun onEventAvatarGalleryError(error: Error) {}
    open fun onEventConnectionLost() {}
    open fun onEventConnectionPause() {}
    open fun onEventConnectionResume() {}
    open fun onEventIpCountryCodeUpdated(countryCode: String, region: String) {}
    open fun onEventSystemMaintenance(error: Error) {}
}
