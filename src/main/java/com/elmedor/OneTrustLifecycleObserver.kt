/*
 * Attaches the OneTrust delegate to the privacy fragment's activity on the first activity
 * lifecycle event whose target state is CREATED, then stops observing.
 */
package com.elmedor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.elmedor.library.delegate.OneTrustDelegate

class OneTrustLifecycleObserver(private val oneTrustDelegate: OneTrustDelegate?, private val privacyCenter: PrivacyCenterFragment) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event.targetState == Lifecycle.State.CREATED) {
            oneTrustDelegate?.attach(privacyCenter.requireActivity())

            // Removing itself stops ON_STOP, which also targets CREATED, from attaching again.
            privacyCenter.requireActivity().lifecycle.removeObserver(this)
        }
    }
}
