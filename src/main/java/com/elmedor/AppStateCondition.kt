package com.elmedor

import com.elmedor.mf.appstate.MfAppState

/**
 * Base class for conditional Mf App State operations.
 */
abstract class AppStateCondition(val loginListener: MfAppState.OnLoginListener? = null) {

    /**
     * Unavailable by default; subclasses opt in.
     */
    open fun isAvailable(appState: MfAppState?): Boolean = false

    abstract fun shouldShow(appState: MfAppState): Boolean

    /**
     * Simple class name, so logs show which condition ran.
     */
    override fun toString(): String {
        return javaClass.simpleName
    }
}
