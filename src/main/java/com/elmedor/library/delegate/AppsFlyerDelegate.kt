/*
 * Starts attribution tracking with or without GDPR consent flags, and passes extra data, uninstall
 * tokens and a nullable UID.
 */
package com.elmedor.library.delegate

interface AppsFlyerDelegate {
    fun startWithGDPRConsentData(
        hasConsentForDataUsage: Boolean,
        hasConsentForAdsPersonalization: Boolean
    )

    fun startWithNoGDPRConsentData()

    fun setAdditionalData(additionalData: Map<String, Any>)

    fun getAppsFlyerUID(): String?

    fun updateServerUninstallToken(token: String)
}
