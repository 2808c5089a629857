package com.elmedor

import android.os.Build
import android.view.HapticFeedbackConstants
import androidx.fragment.app.Fragment
import com.elmedor.appupdate.FeatureFlag

/**
 * Confirm or reject feedback on a form result, when the haptic feedback flag is on.
 */
object HapticFeedback {

    fun perform(isSuccess: Boolean, fragment: Fragment) {
        if (FeatureFlag.HAPTIC_FEEDBACK.off()) return
        val view = fragment.view ?: return
        val constant = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (isSuccess) HapticFeedbackConstants.CONFIRM else HapticFeedbackConstants.REJECT
        } else {
            if (isSuccess) HapticFeedbackConstants.VIRTUAL_KEY else HapticFeedbackConstants.LONG_PRESS
        }
        view.performHapticFeedback(constant)
    }
}
