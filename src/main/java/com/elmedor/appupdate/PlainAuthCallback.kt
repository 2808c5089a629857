/*
 * Handles the result of the login prompt. It decrypts the stored password with the authenticated
 * cipher and returns it to the current listener.
 */
package com.elmedor.appupdate

import android.text.TextUtils
import androidx.biometric.BiometricPrompt
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException

internal class PlainAuthCallback(callback: FingerprintLogin.Callback2, private val fingerprint: FingerprintLogin) : FingerprintLogin.CallbackAdapter(callback) {

    /**
     * As in EncryptAuthCallback, code 13 gives onError on the field listener rather than the
     * adapter's onCancel.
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
        try {
            // A missing cipher, no stored password or an empty decrypted string all end in
            // onError. Only a non-empty password reaches onDecryptionSuccess.
            val password = cipher?.let { fingerprint.decryptStoredPassword(it) }
            if (!TextUtils.isEmpty(password)) {
                if (password != null) {
                    fingerprint.callback?.onDecryptionSuccess(password)
                }
            } else {
                fingerprint.callback?.onError()
            }
        } catch (ignored: GeneralSecurityException) {
            fingerprint.callback?.onError()
        } catch (ignored: UnsupportedEncodingException) {
            fingerprint.callback?.onError()
        }
    }
}
