/*
 * Base for state observers: each instance registers itself with the manager through a post to
 * App.sHandler.
 */
package com.telnevo.dependencies.evdedex

import com.elmedor.casinog.App

abstract class MfEvdeDexDelegate {

    init {
        App.sHandler.post {
            EvdeDexDelegateImpl.getManager()?.addObservable(this@MfEvdeDexDelegate)
        }
    }

    open fun onStateChanged(state: MfEvdeDex.EvdeDexState?) {}
}
