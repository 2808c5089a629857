/*
 * Registers with R2DSignUpNotifier from a posted block and unregisters in destroy; subclasses
 * override onSignUp.
 */
package com.elmedor.mf.r2d

import com.elmedor.R2DSignUpNotifier
import com.elmedor.casinog.App

abstract class R2DSignUpDelegate {
    private var destroyed = false

    init {
        App.sHandler.post {
            // No registration happens once destroy has run.
            if (!destroyed) R2DSignUpNotifier.instance.addObservable(this)
        }
    }

    open fun destroy() {
        destroyed = true
        R2DSignUpNotifier.instance.removeObservable(this)
    }

    open fun onSignUp(username: String?) {
    }
}
