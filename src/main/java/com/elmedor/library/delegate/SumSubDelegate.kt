/*
 * Recognizes SumSub activities, receives their pause and resume, and presents the flow with a
 * resumeLogout flag.
 */
package com.elmedor.library.delegate

import android.app.Activity

interface SumSubDelegate {

    fun isSumSubActivity(activity: Activity): Boolean

    fun onSumSubActivityPaused(caller: Activity)

    fun onSumSubActivityResumed(mCurrentActivity: Activity)

    fun present(resumeLogout: Boolean)
}
