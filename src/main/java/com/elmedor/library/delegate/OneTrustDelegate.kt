/*
 * A consent-management facade. It covers instance creation, attaching an activity, deciding
 * whether to show the banner, and showing the banner or preference-center UI. It also exposes the
 * performance consent and the web-view consent script, and adds or removes preference-center
 * listeners.
 */
package com.elmedor.library.delegate

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.elmedor.casinog.models.OTSDKEventListener

interface OneTrustDelegate {
    fun createOneTrustInstance()
    /**
     * Exposed as an Int, not a Boolean.
     */
    val oneTrustPerformanceConsent: Int
    fun shouldShowBanner(): Boolean
    fun attach(activity: FragmentActivity)
    val oneTrustConsentJSForWebView:String?
    fun showBannerUI(fragmentActivity: FragmentActivity)
    fun showPreferenceCenterUI(fragmentActivity: FragmentActivity)
    fun addPrivacyPreferenceCenterListener(listener: OTSDKEventListener)
    fun privacyPopupFragment(): Fragment?
    fun privacyCenterFragment(): Fragment?
    fun overrideDataSubjectIdentifier(webId: String?)
    fun removePrivacyPreferenceCenterListener(listener: OTSDKEventListener)
}
