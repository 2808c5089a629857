/*
 * Runs the optional confirm action only when the login check reports true.
 */
package com.elmedor.mf.casinoraces

class DialogConfirmAction(private val onConfirm: (() -> Unit)?) : (Boolean) -> Unit {
    override fun invoke(loggedIn: Boolean) {
        if (loggedIn) onConfirm?.invoke()
    }
}
