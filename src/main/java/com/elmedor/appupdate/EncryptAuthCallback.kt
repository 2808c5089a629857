/*
 * Handles the result of the biometric prompt that encrypts the password. On success it encrypts
 * the user's password with the authenticated cipher and stores it. If a password change is in
 * progress, it hands the cipher to the listener instead. On a keystore failure it makes a new key
 * and prompts again.
 */
package com.elmedor.appupdate

import androidx.fragment.app.FragmentActivity
import com.elmedor.mf.appstate.MfAppStateChangePasswordBiometric
import com.elmedor.mf.appstate.MfAppStateContext
import androidx.biometric.BiometricPrompt
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import javax.crypto.IllegalBlockSizeException

internal class EncryptAuthCallback(
    callback: FingerprintLogin.Callback2,
    private val fingerprint: FingerprintLogin,
    private val password: String,
    private val activity: FragmentActivity
) : FingerprintLogin.CallbackAdapter(callback) {

    /**
     * Code 13 goes to onError on the listener held in fingerprint.callback, not through the
     * adapter, where it would become onCancel. Every other code goes through the adapter's
     * mapping.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        fingerprint.prompt = null
        if (errorCode == 13) {
            fingerprint.callback?.onError()
        } else {
            super.onAuthenticationError(errorCode, errString)
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        fingerprint.prompt = null
        val cipher = FingerprintLogin.cipherFrom(result)
        val currentState = MfAppStateContext.getInstance().currentState
        // Nothing is written in the change-password state. The listener gets the authenticated
        // cipher to encrypt with later, for example through encryptSafely.
        if (currentState is MfAppStateChangePasswordBiometric) {
            fingerprint.callback?.onDelayedEncryption(cipher)
            return
        }
        try {
            // A result with no cipher stores nothing but still reports onEncryptionSuccess.
            if (cipher != null) {
                fingerprint.encryptAndStore(cipher, password)
            }
            fingerprint.callback?.onEncryptionSuccess()
        } catch (cause: IllegalBlockSizeException) {
            val root = cause.cause
            // A keystore failure wrapped in IllegalBlockSizeException makes a new key, reports
            // onError, and then starts a new encryption prompt with the same password.
            if ("android.security.KeyStoreException" == root?.javaClass?.name) {
                fingerprint.createKey()
                fingerprint.callback?.onError()
                val listener = fingerprint.callback
                if (listener != null) {
                    fingerprint.authenticateForEncryption(activity, listener, password)
                }
            } else {
                fingerprint.callback?.onError()
            }
        } catch (ignored: GeneralSecurityException) {
            fingerprint.callback?.onError()
        } catch (ignored: UnsupportedEncodingException) {
            fingerprint.callback?.onError()
        } catch (ignored: IllegalStateException) {
            val listener = fingerprint.callback
            if (listener != null) {
                fingerprint.authenticateForEncryption(activity, listener, password)
            }
        }
    }
}
