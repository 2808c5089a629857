/*
 * Runs a biometric prompt in one of two modes, taken from the fragment arguments. Activation
 * encrypts the user's password for later biometric login, and authentication decrypts a stored
 * password and logs in with it. onResume starts the flow for the mode when biometrics are
 * available and promptPending is still true; otherwise it dismisses after a short delay.
 * FingerprintLogin callbacks report results, which update the touch-id preference, show toasts,
 * notify MfRAMService when the app state was a biometric password change, and ask a parent
 * AuthenticationFragment to close. onPause detaches the callback, and onDismiss clears
 * promptPending so later resumes do not restart the prompt.
 */
package com.elmedor.casinog.fragments.login

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.elmedor.AnalyticsTracker
import com.elmedor.R
import com.elmedor.EventListener
import com.elmedor.FragmentBiometricAuthenticationBinding
import com.elmedor.DisplayUtils
import com.elmedor.LicenseProfile
import com.elmedor.LobbyTranslations
import com.elmedor.MessageBoxHelper
import com.elmedor.MfLocationUtils
import com.elmedor.PlayStoreHelper
import com.elmedor.SimpleResultCallback
import com.elmedor.ViewStyler
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.BaseFragment
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.FingerprintLogin
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mf.appstate.MfAppStateChangePasswordBiometric
import com.elmedor.mf.appstate.MfAppStateContext
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRLoginAction
import java.lang.ref.WeakReference
import javax.crypto.Cipher

/**
 * Create instances through newInstance so that ARG_MODE and the new password are in the arguments;
 * the mode and newPassword properties read them back from the bundle on every access.
 */
class BiometricAuthenticationFragment : BaseFragment() {
    @Retention(AnnotationRetention.SOURCE)
    annotation class Mode
    private var authCompleted = false
    /**
     * Reset to false when each flow starts and set to true only by the encryption or decryption
     * success callbacks.
     */
    private var authSucceeded = false
    private var binding: FragmentBiometricAuthenticationBinding? = null
    /**
     * Starts true so the first onResume launches a prompt; onDismiss sets it false, and later
     * resumes then take the dismissAfterDelay branch instead of prompting again.
     */
    private var promptPending = true
    /**
     * Holds the id returned by the latest requestLogin call so onLoginError can ignore errors that
     * belong to other login requests; it stays 0 until a login is requested.
     */
    var loginRequestId: Long = 0

    override fun createRamServiceModelDelegate(): EventListener? {
        return object : LoginBaseMfRamServiceModelDelegate() {
            override fun onLoginError(error: Error, loginAction: PYRLoginAction, extAuthUrl: String) {
                super.onLoginError(error, loginAction, extAuthUrl)
                // super receives every error, but only an error whose requestId matches this
                // fragment's last login request goes on to the app-wide login error flow.
                if (error.requestId == loginRequestId) {
                    App.getInstance().handleLoginErrorFlow(error, loginAction, extAuthUrl)
                }
            }
        }
    }

    override fun gaiScreenName(): String {
        // This screen is excluded from screen tracking
        return "sn.gai.dontsend"
    }

    /**
     * Only a non-OK result for the device-credential request is handled here. It shows a cancel
     * toast and closes the parent as a biometric failure if that parent says it should close. It
     * always ends by dismissing the prompt.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS && resultCode != Activity.RESULT_OK) {
            App.showToast(LobbyTranslations.translate("TXTMOB_Authentication_has_been_cancel_ELL"), Toast.LENGTH_LONG)
            val parentFragment = parentFragment
            if (parentFragment != null && parentFragment is AuthenticationFragment) {
                val authenticationFragment = parentFragment as AuthenticationFragment?
                if (authenticationFragment != null && authenticationFragment.shouldClose()) {
                    closeAfterBiometricFailure()
                }
            }
            onDismiss()
        }
    }

    fun onCancelBiometricPrompt() {
        FingerprintLogin.instance.cancelPrompt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activation mode enables FingerprintLogin; authentication mode, an unknown mode or
        // missing arguments disable it.
        val isActivation = this.mode == MODE_ACTIVATE
        FingerprintLogin.instance.setEnabled(isActivation)
        // When last-login info is visible, an authenticate-mode fragment increments MfRAMService's
        // login request id once, at creation.
        if (LicenseProfile.current.isShowLastLoginInfoVisible()) {
            val mode = mode
            if (mode != null && mode == MODE_AUTHENTICATE) {
                MfRAMService.getInstance().incrementLoginRequestId()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = FragmentBiometricAuthenticationBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroy() {
        // Cancels any prompt still showing so it does not outlive the fragment.
        onCancelBiometricPrompt()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Cleared with the view; updateIconAndMessage and onViewCreated check for null before
        // touching views.
        binding = null
        super.onDestroyView()
    }

    fun onDismiss() {
        onCancelBiometricPrompt()
        promptPending = false
    }

    override fun onPause() {
        // Cancelling and detaching the callback keeps prompt results from reaching a paused
        // fragment. promptPending is left unchanged, so the next onResume starts a fresh prompt.
        FingerprintLogin.instance.cancel()
        FingerprintLogin.instance.setCallback(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Update enabled state
        val isActivation = arguments?.getInt(ARG_MODE) == 1
        FingerprintLogin.instance.setEnabled(isActivation)
        val context = context
        if (context != null) {
            // Mode 1 starts encryption and mode 2 starts login; any other mode starts nothing. If
            // biometrics are unavailable or the prompt was already dismissed, onDismiss runs 100
            // ms later.
            if (FingerprintLogin.isFingerprintAvailable(context) && promptPending) {
                val mode = mode
                if (mode != null && mode == MODE_ACTIVATE) {
                    startBiometricEncryption()
                } else if (mode != null && mode == MODE_AUTHENTICATE) {
                    biometricAuthentication()
                }
            } else {
                dismissAfterDelay()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StyleBinder.applyStyleObject(view,
                MfJson.asObject(StyleManager2.getInstance().getStyle("fullscreen-auth-fingerprint-style")))
        // Sets the icon, message and text colour first; the block below then styles the containers
        // and writes the same message again.
        showLoginPrompt()
        val binding = binding
        if (binding != null) {
            ViewStyler.styleViews(binding.container, binding.header, binding.footer)
            binding.messageText.text = LobbyTranslations.translate("TXTMOB_Login_using_biometrics")
            binding.trustIcon.setVisibility(if (FeatureFlag.TRUST_ICON.on()) View.VISIBLE else View.GONE)
        }
    }
    /**
     * Null only when the fragment has no arguments; a bundle without ARG_MODE yields 0, which
     * matches neither mode constant.
     */
    private val mode: Int?
        private get() {
            val bundle = arguments
            return bundle?.getInt(ARG_MODE)
        }

    private val newPassword: String?
        private get() {
            val bundle = arguments
            // The literal key is the same string as ARG_NEW_PASSWORD, so newInstance and this
            // getter agree.
            return bundle?.getString("NEW_PASSWORD")
        }

    private fun startDeviceCredentialConfirmation() {
        activity?.let { activity ->
            val km = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // KeyguardManager returns null when the device has no secure lock screen, and in that
            // case only a toast is shown. Otherwise the result comes back to onActivityResult
            // under request code 3.
            val credentialsIntent: Intent? = km.createConfirmDeviceCredentialIntent("Authentication", "")
            if (credentialsIntent != null) {
                startActivityForResult(credentialsIntent, REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS)
            } else {
                App.showToast(LobbyTranslations.translate("TXTMOB_Device_authentication_has_not__ELL"), Toast.LENGTH_LONG)
            }
        }
    }

    private fun dismissAfterDelay() {
        // Posts onDismiss through the app handler 100 ms later, so dismissal happens outside the
        // current lifecycle callback.
        App.sHandler.postDelayed({ onDismiss() }, 100L)
    }

    private fun showLoginPrompt() {
        // Picks the dark or light text colour resource to match the current display mode.
        val textColorId = if (DisplayUtils.isDarkMode) R.color.textColorDark else R.color.textColorLight
        updateIconAndMessage(R.drawable.biometricIcon, LobbyTranslations.translate("TXTMOB_Login_using_biometrics"), textColorId)
    }

    private fun updateIconAndMessage(iconId: Int, message: String, textColorId: Int) {
        // resources cannot be read while the fragment is detached, so nothing is updated unless it
        // is added and has a view binding.
        if (isAdded) {
            val binding = binding
            if (binding != null) {
                binding.iconView.setImageResource(iconId)
                binding.messageText.text = message
                val textColor = resources.getColor(textColorId, /* theme = */null)
                binding.messageText.setTextColor(textColor)
            }
        }
    }

    /**
     * The password comes from the NEW_PASSWORD argument and falls back to
     * Configuration.getPassword() when that is null. The touch-id preference is set true before
     * prompting and turned back off on cancel, error, lockout or an empty password. oldState is
     * captured first, so every callback reports to MfRAMService based on the app state at the
     * moment encryption began.
     */
    private fun startBiometricEncryption() {
        authSucceeded = false
        val oldState = MfAppStateContext.getInstance().currentState
        val activity = activity ?: return
        MfPreferences.getInstance().setBoolean("mfprefs_touchid_on", true)
        var passwordToEncrypt = newPassword
        if (passwordToEncrypt == null) {
            passwordToEncrypt = Configuration.getPassword()
        }
        if (StringUtils.isNonEmptyString(passwordToEncrypt)) {
            // If FingerprintLogin already has a prompt, only its callback is replaced and no new
            // encryption starts. In that callback onDelayedEncryption does nothing, so only
            // onEncryptionSuccess counts as success there.
            if (FingerprintLogin.instance.hasPrompt()) {
                FingerprintLogin.instance.setCallback(object : FingerprintLogin.Callback2 {
                    override fun incorrectBiometric() {
                        when {
                            // Restart the prompt after cancelling it
                            FingerprintLogin.isOnePlusDevice -> {
                                onCancelBiometricPrompt()
                                startBiometricEncryption()
                            }
                        }
                    }

                    // Cancel does not dismiss this fragment or close the parent. It turns the
                    // preference off, cancels the prompt and reports a failure when a biometric
                    // password change was in progress.
                    override fun onCancel() {
                        MfPreferences.getInstance().setBoolean("mfprefs_touchid_on", false)
                        onCancelBiometricPrompt()
                        when (oldState) {
                            is MfAppStateChangePasswordBiometric -> {
                                MfRAMService.getInstance().sendBiometricFailure()
                            }
                        }
                    }

                    override fun onDelayedEncryption(cipher: Cipher?) {
                    }

                    override fun onEncryptionSuccess() {
                        authSucceeded = true
                        authCompleted = true
                        onDismiss()
                        val text = LobbyTranslations.translate("TXTMOB_Your_biometric_authentication__ELL")
                        App.showToast(text, Toast.LENGTH_LONG)
                        // Passing false tells the parent the biometrics succeeded.
                        closeAuthenticationFragment(false)
                    }

                    override fun onError() {
                        MfPreferences.getInstance().setBoolean("mfprefs_touchid_on", false)
                        onDismiss()
                        closeAfterBiometricFailure()
                        when (oldState) {
                            is MfAppStateChangePasswordBiometric -> {
                                MfRAMService.getInstance().sendBiometricFailure()
                            }
                        }
                    }

                    override fun onLockout() {
                        MfPreferences.getInstance().setBoolean("mfprefs_touchid_on", false)
                        App.showToast(LobbyTranslations.translate("TXTMOB_Too_many_biometric_attemptsX_P_ELL"), Toast.LENGTH_LONG)
                        onDismiss()
                        closeAfterBiometricFailure()
                        when (oldState) {
                            is MfAppStateChangePasswordBiometric -> {
                                MfRAMService.getInstance().sendBiometricFailure()
                            }
                        }
                    }

                    // Permanent lockout sends the user to the device credential screen and closes
                    // the parent as a failure at the same time.
                    override fun onPermanentLockout() {
                        MfPreferences.getInstance().setBoolean("mfprefs_touchid_on", false)
                        startDeviceCredentialConfirmation()
                        closeAfterBiometricFailure()
                        when (oldState) {
                            is MfAppStateChangePasswordBiometric -> {
                                MfRAMService.getInstance().sendBiometricFailure()
                            }
                        }
                    }
                })
            } else {
                // The password to encrypt is passed with the callback, and the non-empty check
                // above guarantees it is set.
                FingerprintLogin.instance.authenticateForEncryption(activity, object : FingerprintLogin.Callback2 {

                    override fun incorrectBiometric() {
                        when {
                            // Restart the prompt after cancelling it
                            FingerprintLogin.isOnePlusDevice -> {
                                onCancelBiometricPrompt()
                                startBiometricEncryption()
                            }
                        }
                    }

                    override fun onCancel() {
                        MfPreferences.getInstance().setBoolean("mfprefs_touchid_on", false)
                        onCancelBiometricPrompt()
                        when (oldState) {
                            is MfAppStateChangePasswordBiometric -> {
                                MfRAMService.getInstance().sendBiometricFailure()
                            }
                        }
                    }

                    // Treated as a full success. When a biometric password change was in progress,
                    // the cipher is also handed to MfRAMService.
                    override fun onDelayedEncryption(cipher: Cipher?) {
                        authSucceeded = true
                        authCompleted = true
                        onDismiss()
                        val text = LobbyTranslations.translate("TXTMOB_Your_biometric_authentication__ELL")
                        App.showToast(text, Toast.LENGTH_LONG)
                        closeAuthenticationFragment(false)
                        when (oldState) {
                            is MfAppStateChangePasswordBiometric -> {
                                MfRAMService.getInstance().sendBiometricSuccessWithCipher(cipher)
                            }
                        }
                    }

                    override fun onEncryptionSuccess() {
                        authSucceeded = true
                        authCompleted = true
                        onDismiss()
                        val text = LobbyTranslations.translate("TXTMOB_Your_biometric_authentication__ELL")
                        App.showToast(text, Toast.LENGTH_LONG)
                        closeAuthenticationFragment(false)
                    }

                    override fun onError() {
                        MfPreferences.getInstance().setBoolean("mfprefs_touchid_on", false)
                        onDismiss()
                        closeAfterBiometricFailure()
                        when (oldState) {
                            is MfAppStateChangePasswordBiometric -> {
                                MfRAMService.getInstance().sendBiometricFailure()
                            }
                        }
                    }

                    override fun onLockout() {
                        MfPreferences.getInstance().setBoolean("mfprefs_touchid_on", false)
                        App.showToast(LobbyTranslations.translate("TXTMOB_Too_many_biometric_attemptsX_P_ELL"), Toast.LENGTH_LONG)
                        onDismiss()
                        closeAfterBiometricFailure()
                        when (oldState) {
                            is MfAppStateChangePasswordBiometric -> {
                                MfRAMService.getInstance().sendBiometricFailure()
                            }
                        }
                    }

                    override fun onPermanentLockout() {
                        MfPreferences.getInstance().setBoolean("mfprefs_touchid_on", false)
                        startDeviceCredentialConfirmation()
                        closeAfterBiometricFailure()
                        when (oldState) {
                            is MfAppStateChangePasswordBiometric -> {
                                MfRAMService.getInstance().sendBiometricFailure()
                            }
                        }
                    }
                }, passwordToEncrypt)
            }
        } else {
            // There's no password to encrypt, so we just dismiss the prompt.
            MfPreferences.getInstance().setBoolean("mfprefs_touchid_on", false)
            onDismiss()
        }
    }

    /**
     * Runs only with an attached activity and a usable biometric cipher; otherwise it dismisses
     * after the 100 ms delay. On success, the decrypted data is sent as the password, together
     * with the stored starsid preference, in a login request.
     */
    private fun biometricAuthentication() {
        authSucceeded = false
        val activity = activity
        if (activity != null && FingerprintLogin.instance.canUseBiometricCipher(activity)) {
            val callback = object : FingerprintLogin.Callback2 {
                override fun incorrectBiometric() {
                    // Restart the prompt after cancelling it
                    if (FingerprintLogin.isOnePlusDevice) {
                        onCancelBiometricPrompt()
                        biometricAuthentication()
                    }
                }

                override fun onCancel() {
                    onCancelBiometricPrompt()
                }

                // Logs in with the decrypted password
                override fun onDecryptionSuccess(data: String?) {
                    authSucceeded = true
                    AnalyticsTracker.trackScreen("biometric-login-success")
                    onDismiss()
                    val starsId = MfPreferences.getInstance().getString("mfprefs_starsid")
                    val isPlayStore = PlayStoreHelper.isPlayStoreBuild
                    // Play Store builds with country filtering must pass a last-location check
                    // before logging in. On failure a message box is shown, and dismissing it
                    // closes the parent as a biometric failure.
                    if (isPlayStore && FeatureFlag.COUNTRY_FILTERING.on()) {
                        MfLocationUtils.requestLastLocationCheck(activity, object : SimpleResultCallback {
                            override fun onSimpleResult(isCheckPassed: Boolean) {
                                if (isCheckPassed) {
                                    // The returned id is kept so that onLoginError only acts on
                                    // errors from this request.
                                    loginRequestId = MfRAMService.getInstance().requestLogin(starsId, data)
                                } else {
                                    val message = LobbyTranslations.translate("TXTMOB_To_continueX_we_need_to_verify_ELL")
                                    // The dismiss runnable holds only a weak reference, so the
                                    // message box does not keep this fragment alive.
                                    MessageBoxHelper.showMessageBox(message, this@BiometricAuthenticationFragment, false, getDismissAuthRunnable(this@BiometricAuthenticationFragment))
                                }
                            }
                        })
                    } else {
                        loginRequestId = MfRAMService.getInstance().requestLogin(starsId, data)
                    }
                }

                override fun onDelayedEncryption(cipher: Cipher?) {
                }

                override fun onError() {
                    // In login mode errors and lockouts dismiss the current app state instead of
                    // closing the parent fragment.
                    MfAppStateContext.getInstance().dismissState()
                }

                override fun onLockout() {
                    App.showToast(LobbyTranslations.translate("TXTMOB_Too_many_biometric_attemptsX_P_ELL"), Toast.LENGTH_LONG)
                    MfAppStateContext.getInstance().dismissState()
                }

                override fun onPermanentLockout() {
                    // Only the device credential screen is started; its outcome is handled in
                    // onActivityResult.
                    startDeviceCredentialConfirmation()
                }
            }
            FingerprintLogin.instance.authenticateForLogin(activity, callback)
        } else {
            dismissAfterDelay()
        }
    }

    /**
     * Does nothing unless the parent is an AuthenticationFragment; biometricsFailed is passed
     * through unchanged.
     */
    private fun closeAuthenticationFragment(biometricsFailed: Boolean) {
        val parentFragment = parentFragment
        var authenticationFragment: AuthenticationFragment? = null
        if (parentFragment is AuthenticationFragment) {
            authenticationFragment = parentFragment
        }
        authenticationFragment?.closeAuthenticationFragment(biometricsFailed)
    }

    private fun closeAfterBiometricFailure() {
        closeAuthenticationFragment(true)
    }

    companion object {
        const val ARG_MODE = "ARG_MODE"
        const val ARG_NEW_PASSWORD = "NEW_PASSWORD"
        const val MODE_ACTIVATE = 1
        const val MODE_AUTHENTICATE = 2
        /**
         * Identifies the device-credential confirmation result in onActivityResult.
         */
        const val REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 3

        /**
         * If the fragment has already been collected, the reference is empty and nothing happens.
         */
        private fun dismissFromReference(reference: WeakReference<BiometricAuthenticationFragment?>) {
            val fragment = reference.get()
            fragment?.closeAfterBiometricFailure()
        }

        fun getDismissAuthRunnable(fragment: BiometricAuthenticationFragment): Runnable {
            val reference = WeakReference<BiometricAuthenticationFragment?>(fragment)
            return Runnable { dismissFromReference(reference) }
        }

        @JvmStatic
        fun newInstance(mode: Int, newPassword: String?): BiometricAuthenticationFragment {
            val fragment = BiometricAuthenticationFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_MODE, mode)
            bundle.putString(ARG_NEW_PASSWORD, newPassword)
            fragment.arguments = bundle
            return fragment
        }
    }
}
