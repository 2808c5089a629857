/*
 * Runs the RSA security token form, which can activate a token or switch it on or off, using the
 * RSA_ACTION fragment argument as the mode. bindData sets the title, the instruction text and
 * which inputs are visible. validate checks the visible inputs and copies their text into the
 * credential fields. It then either submits straight away or first runs device authentication
 * through the companion's startAuth, whose success replaces the password and submits. Requests go
 * through a lazily created RsaActivationManager, and the ActionListener overrides drive what comes
 * next: dialogs in actionDialog, snackbars, error boxes, and turning the Next button back on.
 */
package com.elmedor

import androidx.core.content.ContextCompat
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.MfMessageBoxFragment
import com.elmedor.casinog.fragments.dialogs.RSAActionDialog
import com.elmedor.casinog.models.RSAData
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.PYRPinAction
import com.elmedor.mpsrv.PYRPinStatus
import java.lang.ref.WeakReference

/**
 * The page passes itself as the ActionListener to RsaActivationManager in getPresenter, so that
 * manager's results come back through the override methods further down.
 */
class RsaActionPage(view: View, type: String, fragment: Fragment?) : BaseWidget(view, type, fragment), ActionListener {
    private val binding = RegistrationFormBinding.bind(view)
    /**
     * Read once at construction and used only for titles and texts in showMode; resolveAction and
     * onStateChanged read the status again instead.
     */
    private val rsaEnabled = Authentication.getRsaStatus() == PYRPinStatus.PYRPS_EnabledRSA
    /**
     * Decides two things: whether the password input is shown and validated, and whether validate
     * submits directly or goes through startAuth.
     */
    private val touchIdOn = MfPreferences.getInstance().getBooleanOrDefault("mfprefs_touchid_on")
    /**
     * Empty when there is no fragment or no argument; then showMode sets no title, action stays
     * empty and submitAction sends nothing.
     */
    private val mode = fragment?.arguments?.getString("RSA_ACTION") ?: ""
    private val activating = mode == "ACTIVATE"

    /**
     * Holds at most one dialog; every callback that opens or closes one dismisses the previous
     * dialog first.
     */
    private var actionDialog: RSAActionDialog? = null
    private var presenter: RsaActivationManager? = null
    private var shown = false

    /**
     * These four are filled from the inputs in validate and reused by every later step; on the
     * device-auth path, password is overwritten with the auth result.
     */
    private var tokenSerial: String = ""
    private var token: String = ""
    private var pin: String = ""
    private var password: String = ""

    /**
     * Set by showMode to the page mode; submitAction dispatches on it.
     */
    private var action: String = ""
    private var pinAction = PYRPinAction.PYRPA_Disable

    /**
     * The registration layout is reused: the phone slot holds the serial, last name holds the PIN,
     * first name holds the password and email holds the token code. validate and
     * onVisibilityChanged read through binding with this same mapping.
     */
    private val serialLayout = view.findViewById<TextInputLayout>(ResourceIds2.phone_layout)
    private val serialInput = view.findViewById<TextInputEditText>(ResourceIds2.phone_input)
    private val serialSource = DocumentFieldFormatter(DocumentFieldKind.RsaSerialTokenNum)
    private val serialHint = LobbyTranslations.translate("TXTMOB_Token_Serial_Number")
    private val serialField = FormTextField(FieldType.RSA_SERIAL_NUMBER, serialInput, serialLayout, serialHint, serialSource)

    private val pinLayout = view.findViewById<TextInputLayout>(ResourceIds2.last_name_layout)
    private val pinInput = view.findViewById<TextInputEditText>(ResourceIds2.last_name_input)
    private val pinSource = DocumentFieldFormatter(DocumentFieldKind.RsaPin)
    private val pinHint = LobbyTranslations.translate("TXTMOB_PIN_Code")
    private val pinField = FormTextField(FieldType.RSA_PIN, pinInput, pinLayout, pinHint, pinSource, PinRule())

    private val passwordLayout = view.findViewById<TextInputLayout>(ResourceIds2.first_name_layout)
    private val passwordInput = view.findViewById<TextInputEditText>(ResourceIds2.first_name_input)
    private val passwordHint = LobbyTranslations.translate("TXTCLI_Password")
    private val passwordSource = DocumentFieldFormatter(DocumentFieldKind.Password)
    private val passwordField = FormTextField(FieldType.RSA_PASSWORD, passwordInput, passwordLayout, passwordHint, passwordSource, PasswordRule())

    private val tokenLayout = view.findViewById<TextInputLayout>(ResourceIds2.email_layout)
    private val tokenInput = view.findViewById<TextInputEditText>(ResourceIds2.email_input)
    private val tokenSource = DocumentFieldFormatter(DocumentFieldKind.RsaToken)
    private val tokenHint = LobbyTranslations.translate("TXTMOB_Token_Code")
    private val tokenField = FormTextField(FieldType.RSA_TOKEN, tokenInput, tokenLayout, tokenHint, tokenSource, TokenRule())

    /**
     * First step of ACTIVATE; its outcome arrives through onSerialNumberValidated.
     */
    private fun submitTokenSerial() = getPresenter().validateRsaSerialNumber(tokenSerial)

    /**
     * Password and serial are validated only while their rows are visible, while PIN and token are
     * always validated. The return values of these calls are ignored, and the verdict comes from
     * the inherited validateFields.
     */
    private fun validateShownFields(): Boolean {
        if (binding.firstNameLayout.isVisible) passwordField.validate()
        if (binding.phoneLayout.isVisible) serialField.validate()
        pinField.validate()
        tokenField.validate()
        return validateFields()
    }

    private fun sendPinAction(action: PYRPinAction) {
        getPresenter().changeRsaState(pin, token, action, password)
    }

    /**
     * Worked cases: a status of PYRPS_Created gives PYRPA_Enable, and PYRPS_EnabledRSA or any
     * other status gives PYRPA_Disable.
     */
    private fun resolveAction(): PYRPinAction = when (Authentication.getRsaStatus()) {
        PYRPinStatus.PYRPS_Created -> PYRPinAction.PYRPA_Enable
        else -> PYRPinAction.PYRPA_Disable
    }

    /**
     * Creates the manager on first use and reuses it for the rest of the page's life.
     */
    private fun getPresenter(): RsaActivationManager {
        if (presenter == null) presenter = RsaActivationManager(this)
        return presenter!!
    }

    /**
     * pinAction is recomputed on every submit so it follows the current status. An action other
     * than ACTIVATE or ENABLE sends nothing.
     */
    private fun submitAction() {
        pinAction = resolveAction()
        when (action) {
            "ACTIVATE" -> submitTokenSerial()
            "ENABLE" -> sendPinAction(pinAction)
        }
    }

    /**
     * Title and text depend on the mode, then on rsaEnabled, then on touchIdOn. For example,
     * ENABLE with the token already enabled and touch ID off uses the Disable title and the
     * "_T_ELL_1" disable text.
     */
    private fun showMode(mode: String) {
        var text = ""

        if (mode == "ACTIVATE") {
            widgetListener?.onWebViewTitleUpdated(LobbyTranslations.translate("TXTCLI_Activate_RSA_Token"))
            text = LobbyTranslations.translate(if (touchIdOn) "TXTMOB_To_activate_your_RSA_Security__ELL_1" else "TXTMOB_To_activate_your_RSA_Security__ELL_2")
        } else if (mode == "ENABLE") {
            widgetListener?.onWebViewTitleUpdated(LobbyTranslations.translate(if (rsaEnabled) "TXTWCL_Disable_RSA_Token" else "TXTMOB_Enable_RSA_Token"))
            text = if (touchIdOn) {
                LobbyTranslations.translate(if (rsaEnabled) "TXTMOB_To_disable_your_RSA_Security_T_ELL" else "TXTMOB_To_enable_your_RSA_Security_To_ELL_1")
            } else {
                LobbyTranslations.translate(if (rsaEnabled) "TXTMOB_To_disable_your_RSA_Security_T_ELL_1" else "TXTMOB_To_enable_your_RSA_Security_To_ELL")
            }
        }

        action = mode

        // The part between '>' and '<' becomes a tappable link appended to the plain text
        var textLink = ""
        // Worked example: "Press <a>here</a>" gives textLink "here", and cutting from the first
        // '<' leaves text "Press ". The result is "Press here", with the link spanning characters
        // 6 to 10.
        if (text.contains(">") && text.contains("<")) {
            textLink = text.substringAfter(">").substringBefore("<")
            text = text.replaceRange(text.indexOf("<"), text.length, "")
        }

        val newText = "$text$textLink"
        // newReg holds the same characters as newText; its length is the end index of both spans.
        val newReg = newText.toString()
        val spanWhichYouWantToTap: Spannable = SpannableString(newText)
        val spanClickable = object : ClickableSpan() {
            override fun onClick(widget: View) = showHelpDialog()
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        // Spans and text are applied only when a context is available; without one the title text
        // is left unchanged.
        binding.root.context?.let {
            spanWhichYouWantToTap.setSpan(spanClickable, text.length, newReg.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanWhichYouWantToTap.setSpan(ForegroundColorSpan(ContextCompat.getColor(it, R.color.v)), text.length, newReg.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val added = binding.titleText
            // LinkMovementMethod is what makes the ClickableSpan respond to taps.
            added.movementMethod = LinkMovementMethod.getInstance()
            added.setText(spanWhichYouWantToTap, TextView.BufferType.SPANNABLE)
            // A transparent highlight hides the selection colour that a tapped link would
            // otherwise show.
            added.highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Builds one HTML message with three headed sections: serial number, PIN code and token code.
     */
    private fun showHelpDialog() {
        InfoDialogs.showInfoDialog(
            "<b><h2>" + LobbyTranslations.translate("TXTMOB_Serial_number") + "</h2></b>" + LobbyTranslations.translate("TXTCLI_The_serial_number_is_a_9_digit_ELL") + "<br /> " +
                    "<b><h2>" + LobbyTranslations.translate("TXTMOB_PIN_Code") + "</h2></b>" + LobbyTranslations.translate("TXTMOB_Your_RSA_Security_PIN_is_the_f_ELL") + "<br />" +
                    "<b><h2>" + LobbyTranslations.translate("TXTMOB_Token_Code") + "</h2></b>" + LobbyTranslations.translate("TXTMOB_The_Token_Code_is_displayed_on_ELL")
            , isHtml = true, styleName = "@rsa-serial-number-dialog-style", tag = navigatorTag
        )
    }

    /**
     * This is an inner class, so it reads the page's activating flag. The "incorrect PIN" text
     * replaces the too-short result only outside ACTIVATE; every other result, and Min during
     * activation, uses the base validator's message.
     */
    private inner class PinRule : FieldValidator() {
        override fun create(field: FormTextField, result: ValidationResult): FieldValidationResult {
            if (result == ValidationResult.Min && !activating) {
                return FieldValidationResult(false, LobbyTranslations.translate("TXTMOB_Incorrect_PIN_Code"))
            }
            return super.create(field, result)
        }
    }

    /**
     * Any Invalid password result gets the "password is incorrect" text, whatever the mode.
     */
    private inner class PasswordRule : FieldValidator() {
        override fun create(field: FormTextField, result: ValidationResult): FieldValidationResult {
            if (result == ValidationResult.Invalid) {
                return FieldValidationResult(false, LobbyTranslations.translate("TXTCLI_The_password_is_incorrectX"))
            }
            return super.create(field, result)
        }
    }

    /**
     * Works like PinRule, for the token code: Min outside activation becomes the "incorrect token
     * code" text.
     */
    private inner class TokenRule : FieldValidator() {
        override fun create(field: FormTextField, result: ValidationResult): FieldValidationResult {
            if (result == ValidationResult.Min && !activating) {
                return FieldValidationResult(false, LobbyTranslations.translate("TXTMOB_Incorrect_Token_Code"))
            }
            return super.create(field, result)
        }
    }

    /**
     * validate turns Next off. onError, a failed auth start, an auth onFail and the page becoming
     * shown turn it back on.
     */
    private fun setNextEnabled(enabled: Boolean) {
        widgetListener?.setNextButtonEnabled(enabled)
    }

    /**
     * Only ConstraintLayout params are changed; views with other params keep their margins. The
     * margin is converted from dp to pixels.
     */
    private fun setTopMargin(view: View, margin: Float) {
        val params = view.layoutParams
        if (params != null && params is ConstraintLayout.LayoutParams) {
            params.setMargins(0, DisplayUtils.dpToPx(view.context, margin), 0, 0)
            view.layoutParams = params
        }
    }

    /**
     * Mirrors the visibility set in bindData, in the order password (without touch ID), serial
     * (ACTIVATE only), PIN, token. It re-reads the argument rather than using mode, but the value
     * is the same.
     */
    override fun getFields(): List<FormTextField> {
        val list = mutableListOf<FormTextField>()
        val actionType = fragment?.arguments?.getString("RSA_ACTION") ?: ""

        if (!touchIdOn) list.add(passwordField)
        if (actionType == "ACTIVATE") list.add(serialField)
        list.add(pinField)
        list.add(tokenField)

        return list
    }

    /**
     * Always returns false; the flow goes on asynchronously through the auth callback or the
     * manager's listener calls instead. Next is disabled first, so no second submission can start
     * until something turns it back on.
     */
    override fun validate(): Boolean {
        if (validateShownFields()) {
            setNextEnabled(false)
            pin = "${binding.lastNameInput.text}"
            token = "${binding.emailInput.text}"
            tokenSerial = "${binding.phoneInput.text}"
            password = "${binding.firstNameInput.text}"

            // With touch ID on, the typed password is not used: the password row is hidden, and a
            // successful auth replaces the password before submitAction runs.
            if (touchIdOn) {
                startAuth(this)
            } else {
                submitAction()
            }
        }
        return false
    }

    /**
     * Second step of ACTIVATE: the serial passed, so the token is activated with the captured PIN,
     * token and serial.
     */
    override fun onSerialNumberValidated() = getPresenter().activateRsa(pin, token, tokenSerial)

    /**
     * After activation, the page opens a non-cancelable ENABLE dialog carrying the same
     * credentials, so the user must act in it.
     */
    override fun onActivated() {
        actionDialog?.dismiss()
        actionDialog = RSAActionDialog("ENABLE", pin, token, password, this)
        actionDialog?.setCancelable(false)
        actionDialog?.show()
    }

    /**
     * Closes the dialog and shows the enabled snackbar; showSnackbarDelayed also dismisses the
     * page.
     */
    override fun onLoginSuccess() {
        actionDialog?.dismiss()
        showSnackbarDelayed(LobbyTranslations.translate("TXTMOB_Your_RSA_Security_Token_is_ena_ELL"))
    }

    /**
     * The status is read fresh after the change. If the token is now enabled, a non-cancelable
     * RECONNECT dialog opens; otherwise the "disabled" snackbar is shown.
     */
    override fun onStateChanged() {
        actionDialog?.dismiss()
        if (Authentication.getRsaStatus() == PYRPinStatus.PYRPS_EnabledRSA) {
            actionDialog = RSAActionDialog("RECONNECT", pin, token, password, this)
            actionDialog?.setCancelable(false)
            actionDialog?.show()
        } else {
            showSnackbarDelayed(LobbyTranslations.translate("TXTMOB_Your_RSA_token_is_now_disabled_ELL"))
        }
    }

    /**
     * showMode runs first so that action is set before any submit can happen.
     */
    override fun bindData(json: JsonObject, globalIndex: Int) {
        super.bindData(json, globalIndex)

        showMode(mode)

        // The serial row and its number events exist only when activating; in other modes the
        // serial input stays hidden and is not bound.
        binding.phoneLayout.isVisible = if (activating) {
            serialField.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.Number)
            true
        } else {
            false
        }

        pinField.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.Number)
        tokenField.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.Number)

        // With touch ID, the password row is hidden and the serial row takes the S0 background
        // with a 16dp top margin. The button row gets 22dp.
        if (touchIdOn) {
            binding.firstNameLayout.isVisible = false
            val context = binding.phoneLayout.context
            binding.phoneLayout.background = ContextCompat.getDrawable(context, R.drawable.S0)
            setTopMargin(binding.phoneLayout,16f)
            setTopMargin(binding.buttonRow, 22f)
        } else {
            binding.firstNameLayout.isVisible = true
            // Worked cases: ACTIVATE gets S0 and other modes get T0, but the ENABLE branch below
            // resets it to S0. T0 therefore stays only when the mode is neither ACTIVATE nor
            // ENABLE.
            binding.firstNameLayout.background = ContextCompat.getDrawable(binding.firstNameLayout.context, if(activating) R.drawable.S0 else R.drawable.T0)
            if (mode == "ENABLE") {
                setTopMargin(binding.buttonRow, 22f)
                binding.firstNameLayout.background = ContextCompat.getDrawable(binding.firstNameLayout.context, R.drawable.S0)
            }
            passwordField.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.Password)
            binding.firstNameLayout.isEndIconVisible = true
            // Masks the typed password; the end icon shown above sits beside it.
            binding.firstNameInput.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    /**
     * Closes any open dialog and then the page.
     */
    override fun onClose() {
        actionDialog?.dismiss()
        widgetListener?.dismiss()
    }

    /**
     * Re-enables both the dialog's button and Next so the user can retry, then shows the message
     * in an error box.
     */
    override fun onError(error: String) {
        actionDialog?.toggleButton(true)
        setNextEnabled(true)
        showErrorDialog(error)
    }

    override fun onVisibilityChanged(shown: Boolean) {
        super.onVisibilityChanged(shown)

        if (shown) {
            // Sets the accessibility traversal order across the form inputs.
            AccessibilityHelper.setTraversalOrder(binding.phoneInput, binding.emailInput, binding.firstNameInput, binding.firstNameInput, binding.lastNameInput)
            setNextEnabled(true)

            // Focus and the soft keyboard go to the first visible input: password, then serial,
            // then PIN.
            if (binding.firstNameLayout.isVisible) {
                binding.firstNameInput.requestFocus()
                UiUtils.showSoftInput2(binding.firstNameInput)
            } else if (binding.phoneLayout.isVisible) {
                binding.phoneInput.requestFocus()
                UiUtils.showSoftInput2(binding.phoneInput)
            } else {
                binding.lastNameInput.requestFocus()
                UiUtils.showSoftInput2(binding.lastNameInput)
            }

            // Prefills each input from RSAData only when the stored value is non-null and
            // non-blank; otherwise the input keeps its text.
            RSAData.password?.let {
                if (it.isNotBlank()) binding.firstNameInput.setText(RSAData.password)
            }

            RSAData.pin?.let {
                if (it.isNotBlank()) binding.lastNameInput.setText(RSAData.pin)
            }

            RSAData.token?.let {
                if (it.isNotBlank()) binding.emailInput.setText(RSAData.token)
            }

            RSAData.tokenSerial?.let {
                if (it.isNotBlank()) binding.phoneInput.setText(RSAData.tokenSerial)
            }

            this.shown = true

            // When the user is not logged in, the page closes itself straight after this setup.
            if (!MfRAMService.getInstance().isLoggedIn) {
                onClose()
            }
        }
    }

    private fun dismissAlert() {}

    /**
     * Shows an error box with one OK button, on top of the current fragment with a fade animation.
     */
    fun showErrorDialog(message: String) {
        val buttons: MutableList<MessageBoxFragment.AlertScreenButton> = ArrayList()
        buttons.add(MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_Ok"), "ok") { dismissAlert() })

        NavigatorFacade.presentTopDialog(MfMessageBoxFragment().init(
                LobbyTranslations.translate("TXTCLI_Error"), message, true,
            buttons, false),
            NavigatorFacade.getCurrentFragment(),
            Navigator.AnimationType.FADE_IN_OUT, null
        )
    }

    /**
     * The page is dismissed at once, and the snackbar is posted 500 ms later on App.sHandler. A
     * null message only dismisses.
     */
    fun showSnackbarDelayed(message: CharSequence?) {
        widgetListener?.dismiss()

        if (message != null) {
            App.sHandler.postDelayed({ showGreenSnackbar(message) }, 500)
        }
    }

    private fun showGreenSnackbar(message: CharSequence) {
        UiUtils.showSnackbar(message, "alert-snackbar-green-style")
    }

    /**
     * These fields are static, so only one authentication is tracked at a time; calling startAuth
     * again replaces both. The callback holds the page only weakly, so if the page is collected
     * the callbacks do nothing.
     */
    companion object {
        private var authHelper: AuthHelper? = null
        private var authCallback: WeakCallback? = null

        private fun updateNextEnabled(fragment: RsaActionPage, enabled: Boolean) = fragment.setNextEnabled(enabled)

        private fun setPassword(fragment: RsaActionPage, password: String) { fragment.password = password }

        private fun proceedAfterAuth(fragment: RsaActionPage) = fragment.submitAction()

        /**
         * When isStarted is not true, including when it is null, onFail runs at once and Next is
         * enabled again.
         */
        fun startAuth(fragment: RsaActionPage) {
            authCallback = WeakCallback()
            authCallback?.let {
                it.setFragment(fragment)
                // The helper gets only a WeakReference to the callback; the static authCallback
                // field is the strong reference that keeps it reachable.
                authHelper  = AuthHelper(WeakReference(authCallback))

                if (authHelper?.isStarted != true) it.onFail()
            }
        }

        class WeakCallback : AuthHelper.Callback {
            private var fragmentRef = WeakReference<RsaActionPage>(null)
            fun setFragment(fragment: RsaActionPage) { this.fragmentRef = WeakReference(fragment) }

            /**
             * Returns the hosting Fragment of the page, or null once the page is gone or has no
             * fragment.
             */
            override fun getFragment() = fragmentRef.get()?.fragment

            override fun onFail() { fragmentRef.get()?.let { updateNextEnabled(it, true) } }

            /**
             * The auth result becomes the password, and submitAction then sends it along with the
             * PIN and token captured in validate.
             */
            override fun onSuccess(value: String) {
                fragmentRef.get()?.let {
                    setPassword(it, value)
                    proceedAfterAuth(it)
                }
            }
        }
    }
}
