package com.elmedor

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.elmedor.appupdate.MfPreferences
import com.elmedor.casinog.activities.ActivityExternalHolder
import java.lang.ref.WeakReference

/**
 * Keeps the external (non-navigator) activities the application saw through its lifecycle
 * callbacks: the last resumed one and the Plaid / holder activities by type, and closes or
 * reuses them. Every action first asks the enabled check handed to [initialize].
 */
class ExternalActivityHelper {

    companion object {
        /** Mirrors FeatureFlag.EXTERNAL_ACTIVITY_HANDLING, stored under "mfprefs_ext_act_help". */
        @JvmStatic
        fun isExternalActivityHelperEnabled(): Boolean {
            return MfPreferences.getInstance().getBoolean("mfprefs_ext_act_help")
        }
    }

    var lastResumedActivity: WeakReference<Activity>? = null
    val activitiesMap: MutableMap<ActivityExternalHolder.HolderType, WeakReference<Activity>> = mutableMapOf()

    private var isEnabled: () -> Boolean = { false }

    fun initialize(context: Context?, isEnabled: () -> Boolean) {
        this.isEnabled = isEnabled
    }

    fun release() {
        activitiesMap.clear()
        lastResumedActivity = null
        isEnabled = { false }
    }

    /** Finishes every tracked external activity. */
    fun close() {
        if (!isEnabled()) return
        activitiesMap.values.mapNotNull { it.get() }.forEach { it.finish() }
        activitiesMap.clear()
    }

    fun dismissLastResumedActivity() {
        if (!isEnabled()) return
        lastResumedActivity?.get()?.finish()
        lastResumedActivity = null
    }

    fun hasMatchingActivity(predicate: (Activity) -> Boolean): Boolean {
        if (!isEnabled()) return false
        val last = lastResumedActivity?.get()
        return (last != null && !last.isFinishing && predicate(last)) ||
            activitiesMap.values.any { ref -> ref.get()?.let { !it.isFinishing && predicate(it) } == true }
    }

    /**
     * Finishes the matching activities left alive behind the one just resumed.
     * @return true if any was finished.
     */
    fun pauseNonDestroyedActivities(
        activities: HashSet<WeakReference<Activity>>,
        predicate: (Activity) -> Boolean
    ): Boolean {
        if (!isEnabled()) return false
        val last = lastResumedActivity?.get()
        val leftOver = activities.mapNotNull { it.get() }
            .filter { it !== last && !it.isFinishing && predicate(it) }
        leftOver.forEach { activity ->
            activitiesMap.entries.removeAll { it.value.get() === activity }
            activity.finish()
        }
        return leftOver.isNotEmpty()
    }

    /** The app went to background on the given activity: it is closed when it is to be handled externally. */
    fun handleLastActivityStopped(context: Context?, activity: Activity, shouldHandle: () -> Boolean) {
        if (!isEnabled() || !shouldHandle()) return
        activitiesMap.entries.removeAll { it.value.get() === activity }
        if (lastResumedActivity?.get() === activity) {
            lastResumedActivity = null
        }
        activity.finish()
    }

    /** Shows the screen on the holder activity, starting it if none is alive. */
    fun showScreen(screenType: ActivityExternalHolder.ScreenType2, context: Context?) {
        if (!isEnabled()) return
        val holder = activitiesMap[ActivityExternalHolder.HolderType.EXTERNAL_ACTIVITY_HOLDER]?.get()
        if (holder is ActivityExternalHolder && !holder.isFinishing) {
            holder.setScreen(screenType)
            return
        }
        context ?: return
        context.startActivity(
            Intent(context, ActivityExternalHolder::class.java)
                .putExtra("ARG_SCREEN_NAME", screenType.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
