/*
 * Wraps event logging with Bundle parameters, four separate consent flags, a GTM app-instance-id
 * hook and a non-null installations id.
 */
package com.elmedor.library.delegate

import android.os.Bundle

interface FirebaseAnalyticsDelegate {
    fun setAppInstanceIdForGTM()
    fun logEvent(ngEventName: String, bundle: Bundle)
    fun setConsent(
        analyticsStorageConsent: Boolean,
        adsStorageConsent: Boolean,
        adUserDataConsent : Boolean,
        adsPersonalizationConsent: Boolean
    )
    fun firebaseInstallationsId():String
}
