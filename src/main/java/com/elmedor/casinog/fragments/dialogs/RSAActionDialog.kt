/*
 * Shows a bottom-sheet dialog that asks for a 6-character RSA token code and then either enables
 * RSA or reconnects it, depending on `action`. On Continue the input is validated, the button is
 * disabled, and the code goes to a new `RsaActivationManager` built with `listener`. A text
 * watcher compares each edit with `tokenCode`, showing an error and disabling Continue while they
 * match. `shouldLogoutOnDestroy` is shared by the click handler, the login listener and
 * `onDestroyView`: unless something clears it, destroying the view requests a logout.
 * `loginListener` forwards a login success to `listener`, while a login error logs out and closes.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.UiUtils
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.elmedor.ActionListener
import com.elmedor.AccessibilityHelper
import com.elmedor.AnalyticsTracker
import com.elmedor.EventListener
import com.elmedor.LobbyTranslations
import com.elmedor.RsaActivationManager
import com.elmedor.RsaDialogBinding
import com.elmedor.TextChangeListener
import com.elmedor.ViewUtils2
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.BaseBottomSheetDialog
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.PYRLoginAction
import com.elmedor.mpsrv.PYRPinAction

class RSAActionDialog(val action: String, val pinCode: String, val tokenCode: String, val password: String, val listener: ActionListener) : BaseBottomSheetDialog() {
    private var binding: RsaDialogBinding? = null
    private val errorMessage: String by lazy { LobbyTranslations.translate("TXTCLI_You_have_already_used_this_RSA_ELL") }
    private var enteredCode: String = ""
    private var loginListener: EventListener? = null
    /**
     * Starts true, so leaving the dialog logs out unless `action` is "ENABLE" or a login event has
     * arrived.
     */
    private var shouldLogoutOnDestroy = true
    override fun applyStyle(view: View) {
        StyleBinder.applyStyleObject(view, MfJson.asObject(StyleManager2.getInstance().getStyle("@native-action-rsa-dialog-style")))
    }

    override fun onCreateView(inf: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RsaDialogBinding.inflate(inf, container, false)

        return binding?.root as View
    }

    override fun onDestroy() {
        // The login listener is released in `onDestroy`, which runs after `onDestroyView`, so
        // login events can still reach the dialog while its view is being torn down.
        loginListener?.destroy()
        loginListener = null

        super.onDestroy()
    }

    override fun onDestroyView() {
        if (shouldLogoutOnDestroy) {
            //logout
            Authentication.requestLogout(true)
        }
        // From here on, the helpers that go through `binding?.let` do nothing.
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsTracker.trackScreen("sn.confirm_address")

        binding?.let { viewBinding ->
            viewBinding.titleText.text = LobbyTranslations.translate("TXTCLI_Enable_RSA_Security_Token")
            // For "ENABLE" the logout flag is cleared as soon as the view is built, so dismissing
            // the dialog before Continue does not log out. Any other action keeps the flag set.
            if (action == "ENABLE") {
                shouldLogoutOnDestroy = false
                viewBinding.messageText.text = LobbyTranslations.translate("TXTMOB_To_activate_your_RSA_Security__ELL")
            } else {
                viewBinding.messageText.text = LobbyTranslations.translate("TXTMOB_Final_stepX_please_wait_until__ELL")
            }

            viewBinding.continueButton.setTag(AccessibilityHelper.instance.tagKey(), "continue")
            viewBinding.continueButton.setOnClickListener { view ->
                if(validateInput()) {
                    // This blocks repeat submissions. The text watcher turns the button back on
                    // after the next edit that does not match `tokenCode`.
                    toggleButton(false)
                    enteredCode = viewBinding.tokenInput.text.toString()
                    AnalyticsTracker.trackButton("continue")
                    if (action == "ENABLE") {
                        shouldLogoutOnDestroy = false
                        RsaActivationManager(listener).changeRsaState(pinCode, enteredCode, PYRPinAction.PYRPA_Enable, password)
                    }
                    if (action == "RECONNECT") {
                        RsaActivationManager(listener).reconnectRsa(pinCode, enteredCode)
                    }
                }
            }

            val token = viewBinding.tokenInput
            // Input is capped at 6 characters, and `validateInput` rejects anything shorter, so
            // only a code of exactly 6 characters is sent.
            token.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
            token.setTag(AccessibilityHelper.instance.tagKey(), "RSA Token Code")
            token.requestFocus()
            // The keyboard is shown 500 ms after focus is requested, not straight away.
            App.sHandler.postDelayed({ showKeyboard(token) }, 500L)

            token.addTextChangedListener(object : TextChangeListener() {
                override fun onTextChange(string: String) {
                    // Example: if `tokenCode` is "123456", typing "123456" shows `errorMessage`
                    // and disables Continue. Changing one digit hides the error and enables the
                    // button again.
                    if (string == tokenCode) {
                        setErrorShown(true)
                        viewBinding.continueButton.isEnabled = false
                    } else {
                        // This also clears any invalid label left behind by an earlier
                        // `validateInput` failure.
                        updateLabel(LobbyTranslations.translate("TXTMOB_Token_Code"), true)
                        setErrorShown(false)
                        viewBinding.continueButton.isEnabled = true
                    }
                }
            })

            AccessibilityHelper.instance.linkViews(viewBinding.continueButton, viewBinding.tokenInput)
        }

        loginListener = object: EventListener() {
            override fun onEventLogin(userName: String) {
                shouldLogoutOnDestroy = false
                listener.onLoginSuccess()
            }

            override fun onLoginError(error: com.elmedor.mpsrv.Error, loginAction: PYRLoginAction, extAuthUrl: String) {
                // The flag is cleared before the explicit logout, so `onDestroyView` does not
                // request a second one.
                shouldLogoutOnDestroy = false
                Authentication.requestLogout(true)
                listener.onClose()
            }
        }
    }

    private fun showKeyboard(text: TextInputEditText) = UiUtils.showSoftInput2(text)

    private fun setErrorShown(show: Boolean) {
        binding?.let {
            if (show) {
                it.errorView.showError(errorMessage)
            } else {
                it.errorView.hide()
            }
        }
    }

    private fun updateHintLayout(layout: TextInputLayout, labelString: String, isValid: Boolean) {
        layout.hint = labelString

        // A non-null, single-space error puts the layout into its error state without showing any
        // error text.
        val errorString: String? = if (isValid) null else " "
        layout.error = errorString
        // When the input is invalid the hint does not expand, so the label stays in its floating
        // position.
        layout.isExpandedHintEnabled = isValid
        // The inner field's own hint is cleared, so only the layout's label is displayed.
        layout.editText?.hint = null
    }

    private fun updateLabel(label: String, isValid: Boolean) {
        binding?.let {
            updateHintLayout(it.tokenInputLayout, label, isValid)
        }
    }

    // The token code must be exactly 6 characters long
    private fun validateInput(): Boolean {
        var result = true

        // If the binding is already gone, nothing is checked and the result stays true.
        binding?.let { viewBinding ->
            if (viewBinding.tokenInput.text.toString().isBlank()) {
                updateLabel(LobbyTranslations.translate("TXTMOB_Field_cannot_be_empty"), false)
                result = false
            } else if (viewBinding.tokenInput.text.toString().length != 6) {
                // Example: "12345" is not blank but has length 5, so the label becomes the
                // translated text followed by ": 6".
                updateLabel(LobbyTranslations.translate("TXTMOB_Min_characters") + ": " + 6, false)
                result = false
            }
        }

        return result
    }

    /**
     * The continue handler calls this with false, and nothing here calls it with true.
     */
    fun toggleButton(isBtnEnabled: Boolean) {
        binding?.continueButton?.isEnabled = isBtnEnabled
    }
}
