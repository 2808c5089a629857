/*
 * Passes a user ID, custom keys, log lines and exceptions straight to the Crashlytics singleton.
 * isUserIdSet records whether the last call set an ID or cleared it.
 */
package com.elmedor

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elmedor.library.delegate.FirebaseCrashlyticsDelegate

/**
 * The app's crash reporting through Firebase Crashlytics.
 */
class FirebaseCrashlyticsWrapper(context: Context) : FirebaseCrashlyticsDelegate {

    /**
     * The Crashlytics instance is fetched on first use, so building the wrapper does not touch
     * Crashlytics.
     */
    private val crashlytics by lazy { FirebaseCrashlytics.getInstance() }

    override var isUserIdSet: Boolean = false

    override fun clearUserId() {
        // An empty ID is what clears the user here, and isUserIdSet turns false with it.
        crashlytics.setUserId("")
        isUserIdSet = false
    }

    override fun setUserId(userId: String) {
        crashlytics.setUserId(userId)
        isUserIdSet = true
    }

    override fun setCustomKey(key: String, value: String) = crashlytics.setCustomKey(key, value)

    override fun recordException(throwable: Throwable) = crashlytics.recordException(throwable)

    override fun log(log: String) = crashlytics.log(log)
}
