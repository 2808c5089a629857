package com.elmedor

import androidx.fragment.app.Fragment
import com.elmedor.appupdate.FingerprintLogin
import java.lang.ref.WeakReference
import javax.crypto.Cipher

/**
 * Asks the biometric prompt for the password stored at login, for a page whose password field is
 * hidden under Touch ID. The callback is held weakly; it hears onSuccess with the password, or
 * onFail when the prompt fails. Nothing starts when biometric login is off or the page has no
 * activity.
 */
class AuthHelper(private val callbackRef: WeakReference<out Callback?>) {
    interface Callback {
        fun getFragment(): Fragment?
        fun onFail()
        fun onSuccess(value: String)
    }

    var isStarted = false
        private set

    init {
        val activity = callbackRef.get()?.getFragment()?.activity
        if (activity != null && FingerprintLogin.isBiometricLoginEnabled(activity)) {
            FingerprintLogin.getInstance().authenticateForLogin(activity, object : FingerprintLogin.Callback2 {
                override fun onDecryptionSuccess(password: String?) {
                    if (password.isNullOrEmpty()) callbackRef.get()?.onFail() else callbackRef.get()?.onSuccess(password)
                }

                override fun onDelayedEncryption(cipher: Cipher?) {}

                override fun onError() {
                    callbackRef.get()?.onFail()
                }

                override fun incorrectBiometric() {}

                override fun onLockout() {
                    callbackRef.get()?.onFail()
                }

                override fun onPermanentLockout() {
                    callbackRef.get()?.onFail()
                }
            })
            isStarted = true
        }
    }
}
