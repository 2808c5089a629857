/*
 * Keeps the app-wide registry of external activities, meaning activities from the Plaid, SumSub
 * and Salesforce delegates or of type ActivityExternalHolder. The registry lives in an optional
 * ExternalActivityHelper. The helper is created in onCreate when its flag is enabled, and it is
 * created or released again when the "mfprefs_ext_act_help" preference changes. The resume and
 * pause callbacks store or clear weak references in the helper's activitiesMap, keyed by
 * HolderType. Queries such as shouldHandleWithExternalActivity read that map back. When the last
 * activity stops, the preference listener is destroyed and the helper is released, so every helper
 * call here is null-safe.
 */
package com.elmedor

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import com.elmedor.casinog.activities.ActivityExternalHolder
import com.elmedor.library.Library
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfPreferencesDelegate
import com.elmedor.mpbba.api.PlatformApplication
import com.elmedor.mpbba.impl.PlatformApplicationImpl
import com.elmedor.mpbba.impl.utils.Notifications
import java.lang.ref.WeakReference
import java.util.HashSet

/**
 * Base application class that keeps track of external activities.
 * */
abstract class BaseApplication : PlatformApplication() {

    /**
     * Null while the helper flag is off or after a release; every use goes through a safe call, so
     * calls quietly do nothing then.
     */
    var externalActivityHelper: ExternalActivityHelper? = null
    /**
     * Reacts only to the "mfprefs_ext_act_help" key, building or releasing the helper to match the
     * current flag value.
     */
    private var preferencesDelegate: MfPreferencesDelegate? = object : MfPreferencesDelegate() {
        override fun onEventPreferenceChanged(key: String) {
            if (key == "mfprefs_ext_act_help") {
                if (ExternalActivityHelper.isExternalActivityHelperEnabled()) {
                    initExternalActivityHelper()
                } else {
                    releaseExternalActivityHelper()
                }
            }
        }
    }

    /**
     * Defaults to false; subclasses override it to opt in.
     */
    open fun isRemoteConfigUpdaterEnabled(): Boolean = false

    override fun onCreate() {
        super.onCreate()

        // Creates the helper only if its flag is already enabled at startup.
        initExternalActivityHelper()
    }

    private fun releaseExternalActivityHelper() {
        // Releases the helper before dropping the reference, so it can clean up while it is still
        // reachable.
        externalActivityHelper?.release()
        externalActivityHelper = null
    }

    //region External Activity Handling
    /**
     * Dismiss last resumed external activity.
     * */
    fun dismissLastResumedExternalActivity() {
        externalActivityHelper?.dismissLastResumedActivity()
    }

    /**
     * @return true if event should be handled with external activity.
     * */
    open fun shouldHandleWithExternalActivity(): Boolean {
        // True only when the feature flag is on, a helper exists, and the helper reports a tracked
        // activity matching one of the three predicates; otherwise falls through to false.
        if (FeatureFlag.EXTERNAL_ACTIVITY_HANDLING.on()) {
            externalActivityHelper?.let {
                return it.hasMatchingActivity { activity ->
                    isPlaidActivity(activity) || isExternalHolderActivity(activity) || isSalesforceActivity(activity)
                }
            }
        }
        return false
    }

    override fun getPrefBooleanValue(key: String, defaultValue: Boolean): Boolean {
        return MfPreferences.getInstance().getBooleanOrDefault(key, defaultValue)
    }

    override fun onResumeExternalActivity(activity: Activity) {
        // Initialize ExternalActivityHelper if needed
        AcmsAvailability.runIfEnabled {
            if (externalActivityHelper == null) {
                initExternalActivityHelper()
            }
        }

        // Weak references keep the helper from holding a finished activity in memory. The when
        // below takes only the first matching branch, so an activity counted as Plaid is never
        // also stored as a holder.
        externalActivityHelper?.lastResumedActivity = WeakReference(activity)
        when {
            isPlaidActivity(activity) -> externalActivityHelper?.activitiesMap
                ?.put(ActivityExternalHolder.HolderType.PLAID, WeakReference(activity))
            isSumSubActivity(activity) -> Library.dependencyProvider.sumSubDelegate?.onSumSubActivityResumed(activity)
            isExternalHolderActivity(activity) -> externalActivityHelper?.activitiesMap
                ?.put(ActivityExternalHolder.HolderType.EXTERNAL_ACTIVITY_HOLDER, WeakReference(activity))
        }
    }

    /**
     * Entries are removed by type, not by instance, so pausing any Plaid activity clears the
     * single PLAID slot.
     */
    override fun onPauseExternalActivity(activity: Activity) {
        when {
            isPlaidActivity(activity) -> externalActivityHelper?.activitiesMap
                ?.remove(ActivityExternalHolder.HolderType.PLAID)
            isExternalHolderActivity(activity) -> externalActivityHelper?.activitiesMap
                ?.remove(ActivityExternalHolder.HolderType.EXTERNAL_ACTIVITY_HOLDER)
            isSumSubActivity(activity) -> Library.dependencyProvider.sumSubDelegate?.onSumSubActivityPaused(activity)
        }
    }

    override fun onPauseNonDestroyedActivities(activities: HashSet<WeakReference<Activity>>) {
        externalActivityHelper?.let { helper ->
            if (helper.pauseNonDestroyedActivities(activities) { activity ->
                    isPlaidActivity(activity) || isExternalHolderActivity(activity)
                }) {
                // Shown only when the helper reports that it paused at least one matching Plaid or
                // holder activity; the toast is centred on screen.
                Toast.makeText(
                    applicationContext,
                    LobbyTranslations.translate("TXTMOB_XXBrandXX_will_be_restarted_du_ELL"),
                    Toast.LENGTH_LONG
                ).apply {
                    setGravity(Gravity.CENTER, 0, 0)
                }.show()
            }
        }
    }

    override fun onLastActivityStopped(activity: Activity) {
        if (isPlaidActivity(activity)) {
            // Passes a lambda rather than a value, so the helper can evaluate
            // shouldHandleWithExternalActivity at the moment it needs the answer.
            externalActivityHelper?.handleLastActivityStopped(applicationContext, activity) {
                shouldHandleWithExternalActivity()
            }
        }
        // After this, preference changes no longer create or release the helper, because the
        // delegate is not rebuilt anywhere in this class.
        preferencesDelegate?.destroy()
        preferencesDelegate = null

        // Release ExternalActivityHelper if it was initialized
        releaseExternalActivityHelper()
    }

    override fun onDestroyedExternalActivity(activity: Activity) {
        // Broadcasts the destroyed activity's hashCode so listeners can match it against
        // activities they track.
        Notifications.notify(
            Notifications.NotificationType.ACTIVITY_DESTROYED, Bundle()
                .apply {
                    putInt("DESTROYED_ACTIVITY_HASH_KEY", activity.hashCode())
                }
        )
        val lastResumedActivity = externalActivityHelper?.lastResumedActivity?.get()
        // Clears lastResumedActivity only when it is this same activity, so a newer resumed
        // activity stays recorded.
        if (activity == lastResumedActivity) {
            externalActivityHelper?.lastResumedActivity = null
        }
    }

    /**
     * Show screen on external activity.
     * @param screenType
     * */
    fun showScreenOnExternalActivity(screenType: ActivityExternalHolder.ScreenType2): Unit? {
        // Returns null when no helper exists and Unit when the screen request was passed on.
        return externalActivityHelper?.let {
            it.showScreen(screenType, applicationContext)
        }
    }

    private fun isExternalHolderActivity(activity: Activity): Boolean {
        return activity is ActivityExternalHolder
    }

    private fun isSalesforceActivity(activity: Activity): Boolean {
        // Comparing with true turns a missing delegate into false.
        return Library.dependencyProvider.salesforceDelegate?.isSalesforceActivity(activity) == true
    }

    private fun isSumSubActivity(activity: Activity): Boolean {
        return Library.dependencyProvider.sumSubDelegate?.isSumSubActivity(activity) ?: false
    }

    private fun isPlaidActivity(activity: Activity): Boolean {
        return Library.dependencyProvider.plaidDelegate?.isPlaidActivity(activity) ?: false
    }

    // Initialize ExternalActivityHelper if expected to be enabled
    private fun initExternalActivityHelper() {
        // The flag is checked here again, so a call made while the flag is off leaves the current
        // field untouched. The lambda passed to initialize lets the helper re-read the flag later.
        if (ExternalActivityHelper.isExternalActivityHelperEnabled()) {
            PlatformApplicationImpl.navigator()
            externalActivityHelper = ExternalActivityHelper()
            externalActivityHelper?.initialize(applicationContext) {
                ExternalActivityHelper.isExternalActivityHelperEnabled()
            }
        }
    }
    //endregion
}
