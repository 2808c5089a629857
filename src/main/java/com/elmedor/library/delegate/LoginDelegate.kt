/*
 * Starts a login flow whose outcome reaches the callback as a Boolean.
 */
package com.elmedor.library.delegate

interface LoginDelegate {
    fun startLoginSequence(show: Boolean, callingFragment: Any?, callback: (loginSuccessful: Boolean) -> Unit)
    fun loginDismissed()
}
