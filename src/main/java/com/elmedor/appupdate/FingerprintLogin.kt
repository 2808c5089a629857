/*
 * Drives biometric login through the Android keystore: one AES key, made to require user
 * authentication, encrypts the user's password after a prompt and decrypts it at a later login. A
 * caller starts with authenticateForEncryption or authenticateForLogin. Each sets the callback
 * field, prepares the keystore and a cipher, and posts a BiometricPrompt carrying that cipher in a
 * CryptoObject. EncryptAuthCallback or PlainAuthCallback then gets the authenticated cipher and
 * calls back into encryptAndStore or decryptStoredPassword. The ciphertext and its IV are kept as
 * Base64 strings in a private preferences file.
 */
package com.elmedor.appupdate

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.text.TextUtils
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.elmedor.CrashReporter
import com.elmedor.LicenseProfile
import com.elmedor.LobbyTranslations
import com.elmedor.MfLogger
import com.elmedor.casinog.App
import androidx.core.os.CancellationSignal
import androidx.core.content.ContextCompat
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.Key
import java.security.KeyStore
import java.security.UnrecoverableKeyException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec

class FingerprintLogin : ListenerBase() {

    /**
     * Receives the outcome of each prompt. Members with empty bodies are optional to override; the
     * rest must be implemented.
     */
    interface Callback2 {
        fun onEncryptionSuccess() {}
        fun onDecryptionSuccess(password: String?) {}
        /**
         * Called instead of encrypting while the app is in the change-password-biometric state. It
         * passes on the cipher the user just authenticated.
         */
        fun onDelayedEncryption(cipher: Cipher?)
        fun onError()
        fun incorrectBiometric()
        fun onLockout()
        fun onPermanentLockout()
        fun onCancel() {}
    }

    private var keyStore: KeyStore? = null
    private var keyGenerator: KeyGenerator? = null
    /**
     * Read only by disableIfUnavailable, where true keeps the biometric preference on whatever the
     * device supports.
     */
    private var enabled = false
    /**
     * Set in createPrompt. Cleared by both prompt callbacks on success or error, and by
     * doAuthenticate when starting the prompt fails.
     */
    internal var prompt: BiometricPrompt? = null
    private var cancelSignal: CancellationSignal? = null
    /**
     * The listener for the latest flow. EncryptAuthCallback and PlainAuthCallback report through
     * this field, while CallbackAdapter reports to the listener it was built with. They are the
     * same object only until another flow replaces this field.
     */
    internal var callback: Callback2? = null

    fun setCallback(value: Callback2?) { callback = value }

    fun setEnabled(value: Boolean) { enabled = value }

    fun authenticateForLogin(activity: FragmentActivity, listener: Callback2) {
        callback = listener
        // Mode 2 needs the stored IV. A login before any password was encrypted therefore gets
        // onError from authenticate, and no prompt is shown.
        authenticate(activity, 2, PlainAuthCallback(listener, this))
    }

    fun authenticateForEncryption(activity: FragmentActivity, listener: Callback2, password: String) {
        callback = listener
        // If keyGenerator is already set, a fresh key is made under the fixed alias before the
        // prompt. On the first call the generator is still null, so loadOrCreateKey inside
        // createCipher makes the key instead.
        createKey()
        authenticate(activity, 1, EncryptAuthCallback(listener, this, password, activity))
    }

    /**
     * Keystore or cipher failures report onError right away to the callback field. The prompt
     * itself is deferred to App.sHandler.
     */
    private fun authenticate(activity: FragmentActivity, opMode: Int, callback: BiometricPrompt.AuthenticationCallback) {
        if (initKeyStore(activity)) {
            val cipher = createCipher(activity, opMode)
            if (cipher != null) {
                val cryptoObject = BiometricPrompt.CryptoObject(cipher)
                App.sHandler.post { doAuthenticate(activity, callback, cryptoObject) }
            } else {
                this.callback?.onError()
            }
        } else {
            this.callback?.onError()
        }
    }

    /**
     * Any RuntimeException from building or starting the prompt clears the prompt field and
     * reports onError.
     */
    private fun doAuthenticate(activity: FragmentActivity, callback: BiometricPrompt.AuthenticationCallback, cryptoObject: BiometricPrompt.CryptoObject) {
        try {
            val prompt = createPrompt(activity, callback)
            prompt.authenticate(createPromptInfo(), cryptoObject)
        } catch (e: RuntimeException) {
            this.prompt = null
            this.callback?.onError()
        }
    }

    fun hasPrompt(): Boolean = prompt != null

    /**
     * Does not clear the prompt field. Only the prompt callbacks and doAuthenticate do.
     */
    fun cancelPrompt() {
        val p = prompt
        if (p != null) p.cancelAuthentication()
    }

    fun disableIfUnavailable(context: Context?) {
        // Turns the biometric preference off only when enabled is false and the shared instance
        // cannot build a decrypt cipher. That happens when canAuthenticate returns 11, or when
        // there is no key or no stored IV.
        if (!enabled && !instance.canUseBiometricCipher(context)) {
            MfPreferences.getInstance().setBoolean("mfprefs_touchid_on", false)
        }
    }

    fun clearStoredPassword() {
        // Removes the ciphertext and its IV together, so neither is left without the other.
        openPreferences().edit().remove("KEY_PASSWORD").remove("KEY_PASSWORD_IV").apply()
    }

    private fun decodeBase64(value: String): ByteArray = Base64.decode(value, 0)

    /**
     * Returns null when nothing is stored. The cipher must already be in decrypt mode with the
     * stored IV, as createCipher builds it for mode 2. If the key or padding does not match,
     * doFinal throws a GeneralSecurityException subtype, and the caller handles it.
     */
    internal fun decryptStoredPassword(cipher: Cipher): String? {
        val stored = openPreferences().getString("KEY_PASSWORD", null)
        if (stored == null || stored.length == 0) return null
        val decrypted = cipher.doFinal(decodeBase64(stored))
        val charset = Charsets.UTF_8
        return String(decrypted, charset)
    }

    internal fun encryptAndStore(cipher: Cipher, password: String) {
        val encrypted = cipher.doFinal(password.toByteArray(Charsets.UTF_8))
        // The IV is read back from the cipher because the key requires randomized encryption, so
        // the keystore picks it. It must be saved for createCipher to rebuild the decrypt cipher.
        // If doFinal fails, the exception propagates before anything is written or notified.
        val spec = cipher.parameters.getParameterSpec(IvParameterSpec::class.java)
        val iv = spec.iv
        val encodedIv = encodeToBase64String(iv)
        openPreferences().edit()
            .putString("KEY_PASSWORD", encodeToBase64String(encrypted))
            .putString("KEY_PASSWORD_IV", encodedIv)
            .apply()
        // Delegates registered with ListenerBase are told of the change only after the write. Each
        // must be an MfBiometricServiceDelegate, because it is cast to that type.
        notify(object : ListenerBase.Notification() {
            override fun deliver(delegate: Any?) {
                notifyDelegate(delegate as MfBiometricServiceDelegate)
            }

            fun notifyDelegate(delegate: MfBiometricServiceDelegate) {
                delegate.onBiometricStateChanged()
            }
        })
    }

    /**
     * Null arguments or any exception end here with onError on the callback and no notification.
     */
    fun encryptSafely(cipher: Cipher?, password: String?) {
        try {
            encryptAndStore(cipher!!, password!!)
        } catch (ignored: Exception) {
            callback?.onError()
        }
    }

    private fun createPrompt(activity: FragmentActivity, callback: BiometricPrompt.AuthenticationCallback): BiometricPrompt {
        // Callbacks run on the activity's main executor. The prompt is stored before authenticate
        // is called, so hasPrompt and cancelPrompt can see it while it is showing.
        val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback)
        this.prompt = prompt
        return prompt
    }

    // Prompt with login title, stars id subtitle, profile text and cancel button
    private fun createPromptInfo(): BiometricPrompt.PromptInfo {
        val starsId = MfPreferences.getInstance().getString("mfprefs_starsid")
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(LobbyTranslations.translate("TXTCLI_Login"))
            .setSubtitle(starsId + " - " + LobbyTranslations.translate("TXTMOB_Login_using_biometrics"))
            .setDescription(buildSubtitle())
            .setNegativeButtonText(LobbyTranslations.translate("TXTCLI_Cancel"))
            .setConfirmationRequired(false)
            .build()
    }

    /**
     * Builds an AES/CBC/PKCS7Padding cipher; any opMode other than 1 or 2 returns null. Mode 1
     * (encrypt) loads or creates the key, and if the key was permanently invalidated it makes a
     * new one and retries once. Mode 2 (decrypt) needs the existing key and a stored IV, and an
     * invalidated key turns the biometric preference off instead. Security and IO errors are
     * logged and give null.
     */
    private fun createCipher(context: Context?, opMode: Int): Cipher? {
        var cipher: Cipher? = null
        try {
            val transform = ALGORITHM + "/" + BLOCK_MODE + "/" + PADDING
            val candidate = Cipher.getInstance(transform)
            when (opMode) {
                1 -> {
                    val key = loadOrCreateKey(context)
                    if (key != null) {
                        try {
                            candidate.init(opMode, key)
                        } catch (x: KeyPermanentlyInvalidatedException) {
                            val replacement = createKey()
                            // If createKey returns null here, init throws InvalidKeyException.
                            // That is logged below, and the method returns null.
                            candidate.init(opMode, replacement)
                        }
                        cipher = candidate
                    }
                }
                2 -> {
                    val key = loadKey(context)
                    if (key == null) return null
                    val ivStored = openPreferences().getString("KEY_PASSWORD_IV", null)
                    if (TextUtils.isEmpty(ivStored)) return null
                    val ivBytes = if (ivStored != null) decodeBase64(ivStored) else null
                    val ivSpec = IvParameterSpec(ivBytes)
                    try {
                        candidate.init(opMode, key, ivSpec)
                        cipher = candidate
                    } catch (e: KeyPermanentlyInvalidatedException) {
                        MfPreferences.getInstance().setBoolean("mfprefs_touchid_on", false)
                        cipher = null
                    }
                }
            }
        } catch (e: GeneralSecurityException) {
            MfLogger.warnLogMessage(this) { e.toString() }
        } catch (e: IOException) {
            MfLogger.warnLogMessage(this) { e.toString() }
        }
        return cipher
    }

    /**
     * Translates the home URL value, passing the help URL as an argument when that is non-empty.
     * Returns an empty string when the home URL is null or empty.
     */
    private fun buildSubtitle(): String {
        val title = LicenseProfile.current.getHomeUrl()
        val url = LicenseProfile.current.getHelpUrl()
        return if (title != null && title.length != 0) {
            if (url != null && url.length != 0) LobbyTranslations.translate(title, url)
            else LobbyTranslations.translate(title)
        } else ""
    }

    /**
     * Creates the keystore and generator the first time and keeps them for later calls. Returns
     * false when the availability check fails or a provider lookup throws; callers then report
     * onError or get no key.
     */
    private fun initKeyStore(context: Context?): Boolean {
        var ok = false
        if (isFingerprintAvailable(context)) {
            try {
                if (keyStore == null) {
                    keyStore = KeyStore.getInstance("AndroidKeyStore")
                }
                if (keyGenerator == null) {
                    keyGenerator = KeyGenerator.getInstance(ALGORITHM, "AndroidKeyStore")
                }
                ok = true
            } catch (ignored: GeneralSecurityException) {
            }
        }
        return ok
    }

    /**
     * Makes the key under the same alias loadKey reads. It can encrypt and decrypt, but only after
     * user authentication, and its IVs are chosen by the keystore. Returns null when there is no
     * generator (before initKeyStore) or generation fails; runtime failures are also sent to
     * CrashReporter.
     */
    internal fun createKey(): Key? {
        var result: Key? = null
        val generator = keyGenerator
        if (generator != null) {
            try {
                val builder = KeyGenParameterSpec.Builder("MfFingerprintService",
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                val spec = builder
                    .setBlockModes(BLOCK_MODE)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(PADDING)
                    .setRandomizedEncryptionRequired(true)
                    .build()
                generator.init(spec)
                result = generator.generateKey()
            } catch (ignored: GeneralSecurityException) {
            } catch (re: RuntimeException) {
                CrashReporter.recordException(re)
            }
        }
        return result
    }

    /**
     * Falls back to a new key when none exists or the stored one cannot be recovered. Any other
     * security or IO error gives null.
     */
    private fun loadOrCreateKey(context: Context?): Key? {
        var key: Key? = null
        try {
            key = loadKey(context)
            if (key == null) {
                key = createKey()
            }
        } catch (ignored: UnrecoverableKeyException) {
            key = createKey()
        } catch (ignored: GeneralSecurityException) {
            // ignore
        } catch (ignored: IOException) {
            // ignore
        }
        return key
    }

    fun loadKey(context: Context?): Key? {
        if (initKeyStore(context)) {
            val ks = keyStore
            if (ks != null) {
                try {
                    // The AndroidKeyStore must be loaded before it is read. A NullPointerException
                    // from the provider is reported and treated as no key, while other keystore
                    // exceptions reach the caller.
                    ks.load(null)
                    return ks.getKey("MfFingerprintService", null)
                } catch (e: NullPointerException) {
                    val message = "ElmeDor Developer Info : NullPointerException from OS Keystore provider has occurred and was handled. \nSkipping biometric login\nException Message:" + e.message
                    val re = Throwable(message)
                    CrashReporter.recordException(re)
                }
            }
        }
        return null
    }

    fun canUseBiometricCipher(context: Context?): Boolean {
        // Needs a complete decrypt cipher, which means a key and a stored IV. Calling it may also
        // turn the biometric preference off if the key was invalidated.
        return isFingerprintAvailable(context) && createCipher(context, 2) != null
    }

    fun cancel() {
        val sig = cancelSignal
        if (sig != null) {
            try {
                sig.cancel()
            } catch (e: RuntimeException) {
                // ignore
            } finally {
                cancelSignal = null
            }
        }
    }

    companion object Helper {
        private const val ALGORITHM = "AES"
        private const val BLOCK_MODE = "CBC"
        private const val PADDING = "PKCS7Padding"

        @JvmField
        val instance = FingerprintLogin()

        @JvmStatic
        fun getInstance(): FingerprintLogin = instance

        @JvmStatic
        fun isFingerprintAvailable(context: Context?): Boolean {
            // True for every canAuthenticate result except 11, so other error results still count
            // as available.
            return getBiometricManager(context).canAuthenticate(15) != 11
        }

        @JvmStatic
        val isOnePlusDevice: Boolean
            @JvmName("isOnePlus")
            get() = Build.MANUFACTURER.equals("OnePlus", ignoreCase = true)

        @JvmStatic
        fun isBiometricLoginEnabled(context: Context?): Boolean {
            // Needs the app-level switch, checkout on the current license profile and the
            // BIOMETRIC_LOGIN flag. After that, only a canAuthenticate result of 0 or 11 gives
            // true.
            if (!App.getInstance().isBiometricEnabled()) return false
            val profile = LicenseProfile.current
            if (!profile.isCheckoutEnabled()) return false
            val biometricManager = getBiometricManager(context)
            if (biometricManager.canAuthenticate(15) == 0 && FeatureFlag.BIOMETRIC_LOGIN.on()) return true
            if (biometricManager.canAuthenticate(15) == 11 && FeatureFlag.BIOMETRIC_LOGIN.on()) return true
            return false
        }

        @JvmStatic
        fun openSecuritySettings(context: Context) {
            val intent = Intent("android.settings.SECURITY_SETTINGS")
            // Starts settings in a new task with that task cleared. If no activity handles the
            // intent, nothing happens.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            try {
                context.startActivity(intent)
            } catch (ignored: ActivityNotFoundException) {
            }
        }

        private fun getBiometricManager(context: Context?): BiometricManager {
            // A null context throws NullPointerException here, so every availability check needs a
            // real context.
            return BiometricManager.from(context!!)
        }

        private fun encodeToBase64String(data: ByteArray?): String {
            return Base64.encodeToString(data, 0)
        }

        /**
         * Returns null when the prompt result has no crypto object. The encrypt callback then
         * stores nothing, and the login callback reports onError.
         */
        internal fun cipherFrom(result: BiometricPrompt.AuthenticationResult): Cipher? {
            val cryptoObject = result.cryptoObject
            return cryptoObject?.cipher
        }

        private fun openPreferences(): SharedPreferences {
            // Uses the application context, so the stored password can be read without an
            // activity. The file has the same name as the key alias.
            val context = App.getContext()
            return context.getSharedPreferences("MfFingerprintService", Context.MODE_PRIVATE)
        }
    }

    /**
     * Maps codes 9, 7, and 10 or 13 to permanent lockout, lockout and cancel, and the other listed
     * codes to onError. Any code not listed, such as 5 or 6, produces no callback. A biometric
     * that does not match calls incorrectBiometric.
     */
    internal abstract class CallbackAdapter(private val callback: Callback2) : BiometricPrompt.AuthenticationCallback() {

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            when (errorCode) {
                9 -> callback.onPermanentLockout()
                7 -> callback.onLockout()
                10, 13 -> callback.onCancel()
                1, 2, 3, 4, 8, 11, 12, 14 -> callback.onError()
            }
        }

        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            callback.incorrectBiometric()
        }
    }
}
