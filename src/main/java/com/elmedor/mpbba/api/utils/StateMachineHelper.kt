package com.elmedor.mpbba.api.utils

import androidx.fragment.app.Fragment
import com.elmedor.mpbba.api.StateFinishOnDismiss
import com.elmedor.mpbba.impl.utils.Notifications

/**
 * Helper for registering fragments that implement [StateFinishOnDismiss] with the state machine.
 */
class StateMachineHelper {

    companion object {

        /**
         * Registers [fragment] with the state machine if it implements [StateFinishOnDismiss].
         */
        @JvmStatic
        fun registerStateFinishOnDismiss(fragment: Fragment) {
            // Fragments that don't implement StateFinishOnDismiss are ignored, and no notification
            // is sent.
            if (fragment is StateFinishOnDismiss) {
                // There is no bundle; the fragment itself is the payload.
                Notifications.notify(
                    Notifications.NotificationType.REGISTER_STATE_MACHINE,
                    null,
                    fragment
                )
            }
        }
    }
}
