package com.elmedor.mpbba.api.utils

import androidx.fragment.app.Fragment

/**
 * Extension function to register this fragment with the state machine.
 */
fun Fragment.registerStateFinishOnDismiss() =
    StateMachineHelper.registerStateFinishOnDismiss(this)
