/*
 * Wraps a callback as an Animator listener that runs it once each animation ends.
 */
package com.elmedor.casinog.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener(
    private val callback: () -> Unit,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        callback()
    }
}
