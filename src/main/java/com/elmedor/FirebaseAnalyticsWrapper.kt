/*
 * Adapts the Firebase SDK to FirebaseAnalyticsDelegate. It reports the installation id, forwards
 * events, maps four consent flags to Firebase consent states and copies the analytics app instance
 * id into GoogleTagManager. The app instance id arrives asynchronously, and only a non-null id
 * that differs from the stored one updates GoogleTagManager and triggers syncGoogleTagManagerData.
 */
package com.elmedor

import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.ktx.Firebase
import com.elmedor.casinog.App
import com.elmedor.casinog.models.GoogleTagManager
import com.elmedor.library.delegate.FirebaseAnalyticsDelegate
import com.elmedor.appupdate.LogModule
import java.util.EnumMap

class FirebaseAnalyticsWrapper : FirebaseAnalyticsDelegate {
    /**
     * The task is read once without waiting. A pending or failed task gives an empty string.
     */
    override fun firebaseInstallationsId(): String = FirebaseInstallations.getInstance().id.let { if (it.isSuccessful) it.result else "" }

    override fun logEvent(eventName: String, bundle: Bundle) {
        Firebase.analytics.logEvent(eventName, bundle)
    }

    override fun setAppInstanceIdForGTM() {
        with(FirebaseAnalytics.getInstance(App.getContext())) {
            appInstanceId.addOnCompleteListener { task ->
                handleAppInstanceIdResult(task)
            }
        }
    }

    /**
     * All four consent types are set on every call, each flag becoming GRANTED when true and
     * DENIED when false.
     */
    override fun setConsent(analytics: Boolean, adStorage: Boolean, userData: Boolean, personalization: Boolean) {
        val consents = EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>(FirebaseAnalytics.ConsentType::class.java).apply {
            put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, getConsentState(analytics))
            put(FirebaseAnalytics.ConsentType.AD_STORAGE, getConsentState(adStorage))
            put(FirebaseAnalytics.ConsentType.AD_USER_DATA, getConsentState(userData))
            put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, getConsentState(personalization))
        }

        Firebase.analytics.setConsent(consents)
    }

    /**
     * A failed task logs its exception message, and a successful null result is logged as an
     * error. A successful new id is stored, logged and synced.
     */
    private fun handleAppInstanceIdResult(task: Task<String?>) {
        if (task.isSuccessful) {
            val result: String? = task.result

            if (result != null) {
                // An unchanged id skips storing, logging and syncing.
                if (GoogleTagManager.appInstanceId != result) {
                    GoogleTagManager.appInstanceId = result
                    MfLogger.infoLog(this, LogModule.ANALYTICS, LogLevel.SUCCESS) {
                        "GTM: `GoogleTagManager.appInstanceId' is set to $result"
                    }
                    GoogleTagManager.syncGoogleTagManagerData()
                }
            } else {
                MfLogger.failLog(this, LogModule.ANALYTICS, LogLevel.ERROR) {
                    "GTM: Failed to fetch `appInstanceId'. `task.result` is empty!"
                }
            }
        } else {
            run {
                MfLogger.failLog(this, LogModule.ANALYTICS, LogLevel.ERROR) {
                    "GTM: Failed to fetch `appInstanceId`! - ${task.exception?.message}"
                }
            }
        }
    }

    private fun getConsentState(isGranted: Boolean): FirebaseAnalytics.ConsentStatus {
        return if (isGranted) {
            FirebaseAnalytics.ConsentStatus.GRANTED
        } else {
            FirebaseAnalytics.ConsentStatus.DENIED
        }
    }
}
