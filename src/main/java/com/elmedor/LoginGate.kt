/*
 * Runs caller code once a login has happened. If the user is already logged in, the completion
 * callback runs at once. Otherwise the callbacks are wrapped in a listener. The login then goes to
 * the dependency provider's login delegate when one exists, launched on a main-thread scope, or
 * else to the app state context. The delegate's boolean result is turned into onCompleted or
 * onFailed.
 */
package com.elmedor

import com.elmedor.library.Library
import com.elmedor.library.delegate.LoginDelegate
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mf.appstate.MfAppState
import com.elmedor.mf.appstate.MfAppStateContext
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

abstract class LoginGate {

    companion object {

        private val loginScope = MainScope()

        @JvmStatic
        fun requireLogin() {
            // No callbacks are passed, so no listener is built and requestedByUser stays false.
            requireLoginWithCallbacks(null, null)
        }

        @JvmStatic
        fun requireLoginWithCallbacks(onCompleted : (() -> Unit)? = null, onFailed : (() -> Unit)? = null, requestedByUser : Boolean = false) {

            if (MfRAMService.getInstance().isLoggedIn) {
                onCompleted?.invoke()
                return
            }

            // When both callbacks are null no listener is made, so the login result is never
            // reported back to the caller.
            val onLoginListener =
                if (onCompleted == null && onFailed == null) {
                    null
                } else {
                    CallbackLoginListener(onCompleted, onFailed)
                }

            val dependencyLoginDelegate = Library.consumerDependencyProvider.loginDelegate
            if (dependencyLoginDelegate != null) {
                login(dependencyLoginDelegate, onLoginListener)
            }
            else {
                // requestedByUser is used only on this path, and the delegate path ignores it.
                MfAppStateContext.getInstance().loginRequestedByUser(requestedByUser, onLoginListener)
            }
        }

        private fun login(loginDelegate: LoginDelegate, onLoginListener: MfAppState.OnLoginListener?): Boolean {
            // The launch returns at once, so login gives true before the delegate finishes, and
            // the callbacks fire later on the main dispatcher.
            loginScope.launch {
                loginDelegate.startLoginSequence(true, null, { success: Boolean ->
                    if (success)
                        onLoginListener?.onCompleted()
                    else
                        onLoginListener?.onFailed()
                })
            }
            return true
        }

        /* Forwards login results to the caller's callbacks. */
        class CallbackLoginListener(
            private val onCompletedCallback: (() -> Unit)?,
            private val onFailedCallback: (() -> Unit)?
        ) : MfAppState.OnLoginListener {
            override fun onFailed() {
                onFailedCallback?.invoke()
            }


            override fun onCompleted() {
                onCompletedCallback?.invoke()
            }
        }
    }
}
