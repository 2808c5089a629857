package com.elmedor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.OneTrustEventListener
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.lansano.otpublishers.headless.gcm.consent.OTGCMConsentStatus
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.mf.appstate.MfAppStateContext
import com.elmedor.mf.appstate.MfAppStatePrivacyPopup
import com.elmedor.casinog.App
import com.elmedor.casinog.models.OTSDKEventListener
import com.elmedor.library.delegate.AppsFlyerDelegate
import com.elmedor.library.delegate.FirebaseAnalyticsDelegate
import com.elmedor.library.delegate.GoogleAnalyticsDelegate
import com.elmedor.library.delegate.OneTrustDelegate
import com.elmedor.library.delegate.ThirdPartiesInfoDelegate
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.PYREnvironment

/**
 * Handles user consent management via the OneTrust SDK.
 *
 * Responsibilities include:
 * - Initializing the OneTrust SDK and managing its instance lifecycle
 * - Handling user consent dialogs (Banner, PreferenceCenter)
 * - Synchronizing consent status with third-party analytics/tracking SDKs
 * - Applying consent settings to delegates like Google Analytics, Firebase, AppsFlyer and the tracker
 * - Observing consent updates broadcast by the SDK
 *
 * Also supports:
 * - Test mode override of the data subject identifier
 * - Web view consent mode injection
 */
class OneTrustConsentManager(
    private val googleAnalyticsDelegate: GoogleAnalyticsDelegate?,
    private val firebaseAnalyticsDelegate: FirebaseAnalyticsDelegate?,
    private val appsFlyerDelegate: AppsFlyerDelegate?,
    private val thirdPartiesInfoDelegate: ThirdPartiesInfoDelegate?
) : OneTrustDelegate {

    /**
     * Null until createOneTrustInstance runs with the flag on. Every SDK call below is null-safe
     * and does nothing, or returns null or false, until then.
     */
    private var oneTrustSdk: OTPublishersHeadlessSDK? = null
    private var consentReceiver: BroadcastReceiver? = null
    private var sdkEventListener: OneTrustEventListener? = null

    // Event listeners for SDK preferenceCenter events
    private val preferenceCenterListeners: ArrayList<OTSDKEventListener> = arrayListOf()

    /**
     * -1 until applyAnalyticsOptOut reads the "C0002" status. After that it holds the last value
     * read.
     */
    private var performanceConsent = -1

    /**
     * Adds a listener for OneTrust preference center events.
     *
     * @param listener The listener to be added.
     */
    override fun addPrivacyPreferenceCenterListener(listener: OTSDKEventListener) {
        // Duplicates are kept, so a listener added twice is notified twice and needs two removals.
        preferenceCenterListeners.add(listener)
    }

    /**
     * Attaches the necessary components to the provided FragmentActivity.
     *
     * @param activity The FragmentActivity to which the components should be attached.
     */
    override fun attach(activity: FragmentActivity) {
        // Each attach replaces the stored listener. The previous one is not removed from the SDK
        // here.
        sdkEventListener = object : OneTrustEventListener() {
            override fun onPreferenceCenterAcceptAll() {
                applyAnalyticsOptOut()
            }

            override fun onPreferenceCenterConfirmChoices() {
                applyAnalyticsOptOut()
            }

            override fun onPreferenceCenterRejectAll() {
                applyAnalyticsOptOut()
            }

            override fun onBannerClickedAcceptAll() {
                applyAnalyticsOptOut()
            }

            override fun onBannerClickedRejectAll() {
                applyAnalyticsOptOut()
            }

            override fun allSDKViewsDismissed(dismissedUI: String?) {
                // Only finishes the popup state when it is the current one.
                if (MfAppStateContext.getInstance().currentState is MfAppStatePrivacyPopup) {
                    MfAppStateContext.getInstance().finishState(MfAppStatePrivacyPopup::class.java)
                }
                applyAnalyticsOptOut()
                sdkEventListener = null

                // Dismiss Privacy Center fragment if it was visible
                val fragment = NavigatorFacade.getCurrentFragment()
                if (fragment is PrivacyCenterFragment) {
                    NavigatorFacade.dismissFragment(fragment)
                }
            }
        }
        // If the SDK has not been created yet, no listener is registered.
        oneTrustSdk?.addEventListener(activity, sdkEventListener!!)
    }

    /**
     * Creates a OneTrust instance if not already created.
     * This function registers a BroadcastReceiver to listen for consent updates.
     * It then initializes the OTPublishersHeadlessSDK and starts it with the provided third-party information.
     */
    override fun createOneTrustInstance() {
        // With the flag off, no SDK or receiver is created, and AppsFlyer starts without consent
        // data.
        if (FeatureFlag.ONE_TRUST.on()) {
            // Guards against registering a second receiver or creating a second SDK on repeated
            // calls.
            if (oneTrustSdk == null) {
                // Google consent mode is re-applied on every "OTConsentUpdated" broadcast.
                consentReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        applyGoogleConsentMode()
                    }
                }

                val consentFilter = IntentFilter("OTConsentUpdated")
                // From API 33 the export flag can be passed. NOT_EXPORTED keeps other apps from
                // delivering this broadcast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    App.getContext()
                        .registerReceiver(consentReceiver, consentFilter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    App.getContext().registerReceiver(consentReceiver, consentFilter)
                }

                // The SDK is created even when the identifiers below are null. In that case it is
                // never started, but later calls still skip creation.
                oneTrustSdk = OTPublishersHeadlessSDK(App.getContext())
                val domainIdentifier: String? = thirdPartiesInfoDelegate?.oneTrustEndpoint
                val languageCode: String = App.getSimpleLanguage()
                val identifier: String? = thirdPartiesInfoDelegate?.oneTrustAppId

                // startSDK needs both the endpoint and the app id.
                if (domainIdentifier != null && identifier != null) {
                    val sdkParams = OTSdkParams.SdkParamsBuilder.newInstance()
                        .shouldCreateProfile("true")

                    oneTrustSdk?.startSDK(
                        domainIdentifier,
                        identifier,
                        languageCode,
                        sdkParams.build(),
                        object : OTCallback {
                            override fun onSuccess(response: OTResponse) {
                                MfLogger.infoIfEnabled(this) { "OneTrust SDK Start" }
                                MfLogger.infoIfEnabled(this) {
                                    "OneTrust currentActiveProfile " +
                                            oneTrustSdk?.getCurrentActiveProfile()
                                }

                                applyAnalyticsOptOut()
                                // While the banner is still pending, consent mode is not applied
                                // here. The "OTConsentUpdated" receiver handles it instead.
                                if (!shouldShowBanner()) applyGoogleConsentMode()
                            }

                            override fun onFailure(response: OTResponse) {
                                // Codes 3 and 6 are only logged. Every other failure code is
                                // reported to CrashReporter.
                                if (response.responseCode == 3
                                    || response.responseCode == 6
                                ) {
                                    MfLogger.infoIfEnabled(this) { "OneTrust SDK Initialization Failed: $response" }
                                } else {
                                    CrashReporter.recordException(
                                        Throwable(
                                            "OneTrust SDK Initialization Failed: $response"
                                        )
                                    )
                                }

                                if (!shouldShowBanner()) applyGoogleConsentMode()
                                // Finish the privacy popup state if one exists
                                if (MfAppStateContext.hasInstance()) {
                                    MfAppStateContext.getInstance().finishState(MfAppStatePrivacyPopup::class.java)
                                }

                                // Preference center listeners are told the SDK failed to start.
                                for (listener in preferenceCenterListeners)
                                    listener.onOTSDKFailure()
                            }
                        })
                }
            }

        } else {
            startAppsFlyerWithoutConsent()
        }
    }

    override val oneTrustConsentJSForWebView: String?
        get() = oneTrustSdk?.getOTConsentJSForWebView()

    override val oneTrustPerformanceConsent: Int
        get() = performanceConsent

    /**
     * Overrides the Data Subject Identifier (DSID) in the OneTrust SDK.
     *
     * This function is used to override the DSID with the provided Web ID.
     * If the `testMode` flag is set to `true`, the Web ID is modified by appending the "-test" suffix.
     *
     * Logging is performed using the `MfLogger` class to display the modified Web ID.
     *
     * @param dsid The String DSID to be overridden.
     */
    override fun overrideDataSubjectIdentifier(dsid: String?) {
        // testMode is false, so dsid passes unchanged. With it on, "abc" would become "abc-test",
        // and a null dsid would become "null-test".
        val webId: String? = if (testMode) "$dsid-test" else dsid
        MfLogger.infoIfEnabled(this) { "OneTrust WebId $webId" }
        oneTrustSdk?.overrideDataSubjectIdentifier(webId)
    }

    override fun privacyCenterFragment(): Fragment? {
        // false gives the preference center, and true gives the popup variant.
        return PrivacyCenterFragment.newInstance(false)
    }

    override fun privacyPopupFragment(): Fragment? {
        return PrivacyCenterFragment.newInstance(true)
    }

    /**
     * Removes a listener from OneTrust preference center events.
     *
     * @param listener The listener to be removed.
     */
    override fun removePrivacyPreferenceCenterListener(listener: OTSDKEventListener) {
        preferenceCenterListeners.remove(listener)
    }

    override fun shouldShowBanner(): Boolean {
        // False when the SDK has not been created.
        return oneTrustSdk?.shouldShowBanner() == true
    }

    /**
     * Shows the banner UI using the OneTrust SDK.
     *
     * @param activity FragmentActivity instance required to display the banner UI.
     */
    override fun showBannerUI(activity: FragmentActivity) {
        oneTrustSdk?.showBannerUI(activity)
    }

    override fun showPreferenceCenterUI(activity: FragmentActivity) {
        oneTrustSdk?.showPreferenceCenterUI(activity)
    }

    /**
     * Applies the analytics opt-out status based on the consent status for the "C0002" group ID.
     *
     * This method first retrieves the consent status for the specified group ID,
     * and then sets the analytics opt-out status to true if the consent status is 0,
     * and false otherwise.
     */
    private fun applyAnalyticsOptOut() {
        // When googleAnalyticsDelegate is null, nothing runs, including the tracker update.
        if (oneTrustSdk != null
            && FeatureFlag.ONE_TRUST.on()
            && googleAnalyticsDelegate != null
        ) {
            performanceConsent =
                oneTrustSdk!!.getConsentStatusForGroupId("C0002", "active")

            // True means the status is 0, which opts Google Analytics out. Any other value,
            // including -1, keeps it enabled.
            val performPerformanceConsent: Boolean = (performanceConsent == 0)

            MfLogger.debugLog(this) {
                "Mf - OneTrust : googleAnalytics optOut = $performPerformanceConsent"
            }

            googleAnalyticsDelegate?.setAppOptOut(performPerformanceConsent)
            applyTrackerState(performPerformanceConsent)
        }
    }

    private fun applyTrackerState(performPerformanceConsent: Boolean) {
        val tracker: AnalyticsListener? = App.getInstance().trackerController

        // Pause the tracker when it is disabled by the feature flag, otherwise
        // pause/resume it depending on the consent and anonymization state
        when {
            // The feature flag takes precedence over consent: when it is off, the tracker stays
            // paused whatever the user chose.
            FeatureFlag.TRACKER_ENABLED.off() -> {
                if (tracker != null) {
                    tracker.setDisabled(true)
                    tracker.pause()
                }
            }

            // On opt-out, the tracker keeps running only in anonymous mode, and only when
            // anonymization is on. Otherwise it is disabled and paused.
            performPerformanceConsent -> {
                if (MfLobbyService.getInstance().isSnowplowAnonymized) {
                    if (tracker != null) {
                        tracker.setDisabled(false)
                        tracker.setAnonymous(true)
                        tracker.resume()
                    }
                } else {
                    if (tracker != null) {
                        tracker.setDisabled(true)
                        tracker.pause()
                    }
                }
            }

            else -> {
                // Consent is present, so anonymous mode is switched off before resuming.
                if (tracker != null) {
                    tracker.setAnonymous(false)
                    tracker.setDisabled(false)
                    tracker.resume()
                }
            }
        }
    }

    /**
     * Applies the Google Consent Mode data based on the user's consent preferences.
     *
     * This method first retrieves the Google Consent Mode data from the OneTrust SDK.
     * If the data is not available, it returns without applying any changes.
     *
     * The consent values are then passed to the Firebase Analytics and AppsFlyer delegates,
     * and the tracker state is updated from the "C0002" group consent.
     */
    private fun applyGoogleConsentMode() {
        if (oneTrustSdk != null) {
            // Without Google consent mode data, nothing is applied, including the tracker state.
            val googleConsentModeData = oneTrustSdk!!.getOTGoogleConsentModeData()
                ?: // Cannot apply consent without valid consent data
                return

            // Only GRANTED counts as true. Every other status maps to false.
            val analyticsStorage: Boolean =
                googleConsentModeData.consentType.analyticsStorage == OTGCMConsentStatus.GRANTED
            val adStorage: Boolean =
                googleConsentModeData.consentType.adStorage == OTGCMConsentStatus.GRANTED
            val adUserData: Boolean =
                googleConsentModeData.consentType.adUserData == OTGCMConsentStatus.GRANTED
            val adPersonalization: Boolean =
                googleConsentModeData.consentType.adPersonalization == OTGCMConsentStatus.GRANTED

            firebaseAnalyticsDelegate?.setConsent(
                analyticsStorage,
                adStorage,
                adUserData,
                adPersonalization
            )
            // AppsFlyer receives only the ad user data and ad personalization values.
            appsFlyerDelegate?.startWithGDPRConsentData(adUserData, adPersonalization)

            // The status is re-read here without updating performanceConsent or the Google
            // Analytics opt-out, so getOneTrustPerformanceConsent can lag behind the tracker
            // state.
            applyTrackerState(oneTrustSdk?.getConsentStatusForGroupId("C0002", "active") == 0)
        }
    }

    private fun startAppsFlyerWithoutConsent() {
        appsFlyerDelegate?.startWithNoGDPRConsentData()
    }

    companion object {

        /**
         * Fixed at false, so overrideDataSubjectIdentifier never appends the suffix.
         */
        private val testMode = false

        fun isTestMode(): Boolean {
            return testMode
        }

        val isProductionEnvironment: Boolean
            get() = Configuration.getEnvironment() == PYREnvironment.PYRE_PR
    }
}
