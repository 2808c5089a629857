/*
 * Runs a two-step phone verification: the user picks a calling code and enters a number, which
 * validate submits through Authentication.updateUserData. If SMS validation is enabled, a code
 * field then appears with a resend countdown, and the SMS user consent API listens for the
 * incoming message. A second validate submits the code through validateMobilePhone. The
 * VerificationState field decides what validate and requestFocus do, and each request installs a
 * one-shot Authentication.Listener that moves the state on and then removes itself. bind must run
 * first to install the text watchers that copy input into the R2DData from getData, and unbind
 * releases the listener, receiver and timer.
 */
package com.elmedor

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.elmedor.casinog.fragments.choice.PhoneCodeChoiceFragment
import com.elmedor.casinog.models.PhoneCodeInfo
import com.elmedor.casinog.models.R2DData
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRErrCodes
import com.elmedor.mpsrv.PYRUserFlags

/**
 * The number and the code live in the R2DData returned by getData, not in the views. The watchers
 * added in bind keep mobileNumber and mobileValidationCode in step with what the user types.
 */
class SmsValidationWidget(view: View, screenId: String, fragment: Fragment?) : BaseWidget(view, screenId, fragment) {
    /**
     * Only one countdown runs at a time: startResendCountdown cancels the previous timer, and
     * cancelResendTimer and unbind cancel it and null it.
     */
    private var resendTimer: CountDownTimer? = null
    /**
     * Non-null only while a request is outstanding. setupAuthListener replaces it, and the
     * listener's own onRequestDone clears it.
     */
    private var authListener: Authentication.Listener? = null
    /**
     * bind sets this again from the user's verified flag, so this initial value only matters
     * before bind.
     */
    private var state = VerificationState.NO_PHONE_NUMBER

    // Views
    private val layout: ConstraintLayout? = view.findViewById(R.id.smsWidgetContainer)
    private val buttonContainer: LinearLayoutCompat? = view.findViewById(R.id.phoneCodeButton)
    private val countryCodeView: TextView? = view.findViewById(R.id.phoneCodeText)
    val phoneLayout: TextInputLayout? = view.findViewById(R.id.phoneNumberLayout)
    private val phoneInput: TextInputEditText? = view.findViewById(R.id.phoneNumberInput)
    /**
     * getFields always includes this phone validator.
     */
    private val phoneField: EditTextValidator = EditTextValidator(FieldType.SMS_VALIDATION_PHONE_NUMBER, phoneInput)
    val codeLayout: TextInputLayout? = view.findViewById(R.id.codeLayout)
    val codeInput: TextInputEditText? = view.findViewById(R.id.codeInput)
    /**
     * Reported by getFields only while the code layout is visible.
     */
    private val codeField: EditTextValidator = EditTextValidator(FieldType.SMS_VALIDATION_CODE, codeInput)
    val resendView: TextView? = view.findViewById(R.id.resendText)

    /**
     * Used as the prefix of the countdown label; buildCountdownText appends the remaining time.
     */
    private val resendText: String = LobbyTranslations.translate("TXTMOB_Resend_code_in_N0")
    private val resendFailedText: String = LobbyTranslations.translate("TXTMOB_Resend_sms_failedX_Please_try__ELL")

    /**
     * Hides the resend view along with stopping the timer, so neither the countdown nor the resend
     * link is left showing.
     */
    private fun cancelResendTimer() {
        ViewHelper.hide(resendView)
        resendTimer?.cancel()
        resendTimer = null
    }

    /**
     * Clearing the input fires the code watcher, and "" gives a null mobileValidationCode.
     * updateTextFields is called because getFields drops the code validator once the layout is
     * hidden.
     */
    private fun resetCodeField() {
        ViewHelper.hide(codeLayout)
        cancelResendTimer()
        codeInput?.setText("")
        getWidgetListener()?.updateTextFields()
    }

    /**
     * Counts as not verified when no user info is loaded.
     */
    private fun isMobileVerified(): Boolean {
        return MfRAMService.getInstance().getUserInfo()?.hasUserFlag(PYRUserFlags.PYRFLG_LicenseMobileVerified)
                ?: false
    }

    /**
     * Applied only when the stored mobile both parses and maps to a known calling code. The
     * national part is passed on its own, and applyPhoneNumber adds the calling code back for
     * formatting.
     */
    private fun prefillPhoneNumber() {
        val phoneNumber = PhoneNumbers.parseNumber(StringUtils.nullToEmpty(getUserMobilePhone()))
        if (phoneNumber != null) {
            val codeInfo = PhoneNumbers.findCodeInfoForNumber(phoneNumber)
            if (codeInfo != null) {
                applyPhoneNumber(phoneNumber.nationalNumber.toString(), codeInfo)
            }
        }
    }

    /**
     * startSmsUserConsent(null) accepts a message from any sender. The receiver is registered only
     * after the consent request succeeds, with SEND_PERMISSION so only a sender holding that
     * permission can deliver to it.
     */
    private fun startSmsRetriever() {
        val fragmentContext = getFragment()?.context
        if (fragmentContext != null) {
            SmsRetriever.getClient(fragmentContext)
                .startSmsUserConsent(null)
                .addOnSuccessListener {
                    val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
                    // From Tiramisu on, the exported flag is passed explicitly, because the
                    // broadcast comes from outside this app.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getFragment()?.activity?.registerReceiver(
                            smsReceiver,
                            intentFilter,
                            SmsRetriever.SEND_PERMISSION,
                            null,
                            Context.RECEIVER_EXPORTED
                        )
                    } else {
                        getFragment()?.activity?.registerReceiver(
                            smsReceiver,
                            intentFilter,
                            SmsRetriever.SEND_PERMISSION,
                            null
                        )
                    }
                }
        }
    }

    /**
     * Called from success, error and unbind paths, possibly when nothing is registered.
     * Unregistering an unknown receiver throws, and that exception is swallowed here.
     */
    private fun unregisterSmsReceiver() {
        try {
            getFragment()?.activity?.unregisterReceiver(smsReceiver)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Reformats the typed number, writes the display form back to the input, and stores the digits
     * of the full international form. Any formatting failure clears mobileNumber, so
     * validatePhoneNumber then fails on parsing.
     */
    private fun applyPhoneNumber(number: String, phoneCodeInfo: PhoneCodeInfo) {
        try {
            // The calling code is left off only for a Channel Island code when the typed number
            // already starts with that region's prefix.
            val addPhoneCode = !PhoneNumbers.isChannelIsland(phoneCodeInfo.countryCode) || !number.startsWith(
                PhoneNumbers.getRegionPrefix(
                    phoneCodeInfo.countryCode
                )
            )
            val formatted = PhoneNumbers.formatInternational(number, phoneCodeInfo)
            val formatted2 = PhoneNumbers.stripCountryCode(formatted, phoneCodeInfo, addPhoneCode)

            // setText fires the phone watcher, which calls this method again. Writing only when
            // the text differs ends that loop once the text is stable.
            if (phoneInput != null && phoneInput.text.toString() != formatted2) {
                phoneInput.setText(formatted2)
                phoneInput.setSelection(phoneInput.length())
            }

            val data: R2DData? = getData()
            // Store only the digits of the number
            data?.mobileNumber = formatted.trimStart('+').filter { it.isDigit() }
        } catch (ignored: Exception) {
            getData()?.mobileNumber = null
        }
    }

    /**
     * If no calling code is selected yet, one is derived from the user's stored mobile, or else
     * from the user's country, and saved in MfRAMService. The selected code is then compared with
     * the displayed one. When either the shown code or the data's country differs, the number
     * entry is reset, so a number is never kept under the wrong code.
     */
    private fun updateCountryCode() {
        var phoneCodeInfo: PhoneCodeInfo? = null
        val mfRAMService: MfRAMService = MfRAMService.getInstance()
        if (mfRAMService.getSelectedPhoneCodeInfo() == null) {
            val userPhoneNumber = PhoneNumbers.parseNumber(StringUtils.nullToEmpty(getUserMobilePhone()))
            if (userPhoneNumber != null) {
                phoneCodeInfo = PhoneNumbers.findCodeInfoForNumber(userPhoneNumber)
            } else {
                phoneCodeInfo = PhoneNumbers.findCodeInfoByCountry(mfRAMService.getUserInfoCountryCode())
            }
            mfRAMService.setSelectedPhoneCodeInfo(phoneCodeInfo)
        }

        phoneCodeInfo = mfRAMService.getSelectedPhoneCodeInfo()

        phoneCodeInfo?.let {
            // For example, a phone code of "+44" is shown as "44".
            val phoneCode = it.phoneCode.replace("+", "")
            if (phoneCode != countryCodeView?.text || getData()?.phoneCountryCode != it.countryCode) {
                getData()?.phoneCountryCode = it.countryCode
                clearPhoneNumber()
                countryCodeView?.text = phoneCode
                phoneInput?.setText("")
                // Focus moves only while the widget is active, so a change while it is off screen
                // does not grab the keyboard.
                if (isActive()) {
                    phoneInput?.requestFocus()
                }
            }
        }
    }

    /**
     * Every edit of the phone number runs this, so changing the number after a code was requested
     * hides the code step and forces the number to be submitted again.
     */
    private fun clearPhoneNumber() {
        state = VerificationState.NO_PHONE_NUMBER
        codeLayout?.isEnabled = true
        codeInput?.setText("")
        resetCodeField()
    }

    /**
     * Three checks run in order, and each failure shows its own hint on phoneLayout: the field is
     * non-empty, a Channel Island number is not typed with its region prefix, and libphonenumber
     * accepts the stored digits for the region.
     */
    private fun validatePhoneNumber(): Boolean {
        if (!StringUtils.isNonEmptyString(phoneInput?.text.toString())) {
            phoneLayout?.let {
                updateFieldHint(it, LobbyTranslations.translate("TXTMOB_Field_cannot_be_empty"), false)
            }
            return false
        }

        // Falls back to the user's country when no calling code has been selected.
        var countryCode = MfRAMService.getInstance().getSelectedPhoneCodeInfo()?.countryCode
            ?: MfRAMService.getInstance().getUserInfoCountryCode()
        if (PhoneNumbers.isChannelIsland(countryCode) &&
            phoneInput?.text.toString().startsWith(PhoneNumbers.getRegionPrefix(countryCode))
        ) {
            phoneLayout?.let {
                updateFieldHint(it, LobbyTranslations.translate("TXTWCL_Invalid_phone_number"), false)
            }
            return false
        }

        val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
        try {
            // Verify that the number is valid for the country
            val phoneNumber: Phonenumber.PhoneNumber = phoneUtil.parse(
                StringUtils.nullToEmpty(getData()?.mobileNumber),
                countryCode
            )
            if (phoneUtil.isValidNumberForRegion(phoneNumber, countryCode)) {
                return true
            } else {
                phoneLayout?.let {
                    updateFieldHint(it, LobbyTranslations.translate("TXTWCL_Invalid_phone_number"), false)
                }
                return false
            }
        } catch (e: Exception) {
            phoneLayout?.let {
                updateFieldHint(it, LobbyTranslations.translate("TXTWCL_Invalid_phone_number"), false)
            }
            return false
        }
    }

    /**
     * Checks only that the code watcher produced a number. For example, blank text gives "cannot
     * be empty", while "12a4" makes toLongOrNull return null and gives "Code is invalid".
     */
    private fun validateCode(): Boolean {
        if (getData()?.mobileValidationCode == null) {
            val errorString: String = when (codeInput?.text.isNullOrBlank()) {
                true -> "TXTMOB_Field_cannot_be_empty"
                false -> "TXTWCL_Code_is_invalid"
            }
            codeLayout?.let {
                updateFieldHint(it, LobbyTranslations.translate(errorString), false)
            }
            return false
        }
        return true
    }

    /**
     * The previous listener is removed first, so only one listener exists. Each callback sets the
     * state and then calls onRequestDone, which releases the listener, so each listener serves
     * exactly one request.
     */
    private fun setupAuthListener() {
        removeAuthListener()
        authListener = object : Authentication.Listener() {
            override fun onUpdateUserData(value: Long) {
                super.onUpdateUserData(value)
                // Once the number is accepted, the next step depends on configuration: either show
                // the code field or finish straight away.
                state = when (R2dConfig.INSTANCE.isSmsValidationEnabled()) {
                    true -> VerificationState.CODE_SUBMISSION
                    false -> VerificationState.FINISHED
                }
                if (state == VerificationState.CODE_SUBMISSION) {
                    onCodeRequested()
                } else {
                    getWidgetListener()?.moveForward()
                }
                onRequestDone()
            }

            override fun onUpdateUserDataError(error: Error) {
                super.onUpdateUserDataError(error)
                state = VerificationState.NO_PHONE_NUMBER
                phoneLayout?.let {
                    updateFieldHint(it, LobbyTranslations.translate("TXTWCL_Invalid_phone_number"), false)
                }
                // A duplicate mobile number also shows the server's message in a dialog, on top of
                // the field hint.
                if (error.code.toInt() == PYRErrCodes.PYRERR_UserMobileAlreadyExists.swigValue()) {
                    MessageBoxHelper.showMessageBox(error.message, null, true)
                }
                onRequestDone()
            }

            // The code was accepted: the code field is locked, the countdown stops and the SMS
            // receiver is released before moving on.
            override fun onValidateMobilePhone(value: Long) {
                super.onValidateMobilePhone(value)
                state = VerificationState.FINISHED
                codeLayout?.isEnabled = false
                cancelResendTimer()
                getWidgetListener()?.moveForward()
                unregisterSmsReceiver()
                onRequestDone()
            }

            // A rejected code returns to CODE_SUBMISSION so the user can retry. The receiver is
            // registered again only through onCodeRequested, after a resend.
            override fun onValidateMobilePhoneError(error: Error) {
                super.onValidateMobilePhoneError(error)
                state = VerificationState.CODE_SUBMISSION
                codeLayout?.let {
                    updateFieldHint(it, LobbyTranslations.translate("TXTWCL_Code_is_invalid"), false)
                }
                unregisterSmsReceiver()
                onRequestDone()
            }

            // A successful resend reuses onCodeRequested, which restarts both the countdown and
            // the SMS retriever.
            override fun onResendMobileValidationCode(value: Long) {
                super.onResendMobileValidationCode(value)
                state = VerificationState.CODE_SUBMISSION
                onCodeRequested()
                onRequestDone()
            }

            // On failure the state stays at CODE_SUBMISSION, so a code already received can still
            // be entered. The timer is not restarted, so the resend link remains.
            override fun onResendMobileValidationCodeError(error: Error) {
                super.onResendMobileValidationCodeError(error)
                state = VerificationState.CODE_SUBMISSION
                MessageBoxHelper.showMessageBox(resendFailedText, null, true)
                onRequestDone()
            }

            // This is the last step of every callback, so the listener is released only after it
            // has updated the state and the views.
            private fun onRequestDone() {
                removeAuthListener()
                getWidgetListener()?.showLoadingAnimation(false)
            }
        }
    }

    private fun removeAuthListener() {
        authListener?.delete()
        authListener = null
    }

    private fun submitPhoneNumber() {
        getWidgetListener()?.showLoadingAnimation(true)
        // The listener is installed before the request is issued.
        setupAuthListener()
        Authentication.updateUserData(DocumentInfoMapper.forMobileNumber(getData()))
    }

    private fun submitValidationCode() {
        getWidgetListener()?.showLoadingAnimation(true)
        setupAuthListener()
        // validateCode has already made sure the code is non-null, so 0 is used only when getData
        // returns null.
        val code: Long = getData()?.mobileValidationCode ?: 0
        Authentication.validateMobilePhone(code)
    }

    /**
     * updateTextFields is called because getFields now includes the code validator once the code
     * layout is visible.
     */
    private fun onCodeRequested() {
        ViewHelper.show(codeLayout)
        startResendCountdown()
        if (isActive()) {
            codeInput?.requestFocus()
        }
        startSmsRetriever()
        getWidgetListener()?.updateTextFields()
    }

    /**
     * The duration comes from configuration and the timer ticks every second. The label counts
     * down until a tick arrives with at most 1000 ms left; that tick shows the resend link early,
     * and onFinish shows it again.
     */
    private fun startResendCountdown() {
        resendTimer?.cancel()
        resendTimer = object : CountDownTimer(R2dConfig.INSTANCE.smsResendCountdownMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val shouldHideTimer = millisUntilFinished <= 1000

                if (shouldHideTimer) {
                    showResendLink()
                } else {
                    resendView?.let {
                        val resendLabel = buildCountdownText(millisUntilFinished)
                        it.setText(resendLabel, TextView.BufferType.SPANNABLE)
                    }
                }
            }

            override fun onFinish() {
                showResendLink()
            }

            // Switches the view to the link style. A tap clears the old code and sets
            // WAITING_FOR_CONFIRMATION, so validate ignores submits while the resend request is
            // outstanding.
            private fun showResendLink() {
                resendView?.let {
                    StyleBinder.applyStyleElement(
                        it,
                        StyleManager2.getInstance().getStyle("@r2d-sms-validation-widget-resend-link-style")
                    )
                    it.text = LobbyTranslations.translate("TXTCLI_Resend_Code")
                    it.setOnClickListener { _ ->
                        ViewHelper.animateClick(it) { _, _, _ ->
                            codeInput?.setText("")
                            getWidgetListener()?.showLoadingAnimation(true)
                            state = VerificationState.WAITING_FOR_CONFIRMATION
                            setupAuthListener()
                            Authentication.resendMobileValidationCode(true)
                        }
                    }
                }
            }
        }.start()


        // This runs as soon as the timer starts: it shows the view in countdown style and removes
        // any click handler left from a previous link.
        resendView?.let {
            ViewHelper.show(it)
            StyleBinder.applyStyleElement(
                it,
                StyleManager2.getInstance().getStyle("@r2d-sms-validation-widget-resend-text-style")
            )
            it.setOnClickListener(null)
        }
    }

    /**
     * Bolds everything from the time text to the end. For example, with a prefix of "Resend in"
     * and a time of "0:45", the full text is "Resend in 0:45" and the bold span runs from 10 to
     * 14.
     */
    private fun buildCountdownText(liveTimeMillis: Long): SpannableString {
        val timeText = TimeFormatUtils.INSTANCE.formatMinutesSeconds(liveTimeMillis)
        val fullText = "$resendText $timeText"
        val spannableString = SpannableString(fullText)
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            fullText.indexOf(timeText),
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    // Helpers
    private fun getUserMobilePhone(): String? {
        return MfRAMService.getInstance().getUserInfo()?.mobilePhone
    }

    /**
     * WAITING_FOR_CONFIRMATION marks an outstanding request. submit does nothing in this state,
     * and requestFocus defers to the base class.
     */
    private enum class VerificationState {
        NO_PHONE_NUMBER,
        /**
         * Set after the number is accepted, or after a code request or resend returns.
         */
        CODE_SUBMISSION,
        WAITING_FOR_CONFIRMATION,
        /**
         * validate only calls moveForward in this state. It is reached on bind when the user is
         * already verified, after the code is accepted, or when SMS validation is disabled.
         */
        FINISHED
    }

    // Listeners
    private val smsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            onSmsRetrieved(intent)
        }
    }

    /**
     * Only a SUCCESS status is acted on; any other status is ignored. The consent intent is
     * launched through the widget listener, and its result comes back in onActivityResult.
     */
    private fun onSmsRetrieved(intent: Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras: Bundle? = intent.extras
            val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
            when (smsRetrieverStatus.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Get consent intent
                    val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    if (consentIntent != null) {
                        getWidgetListener()?.launchForActivityResult(consentIntent)
                    }
                }
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // If the user declines consent, nothing changes, and the code can still be typed by hand.
        if (Activity.RESULT_OK == result.resultCode) {
            val message: String? = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            // The first run of digits in the SMS is taken as the code. setText must come before
            // validate, because the code watcher fills mobileValidationCode that validateCode reads.
            val code: String? = PhoneNumbers.getFirstDigits(message.orEmpty())
            if (code != null) {
                codeInput?.setText(code)
                validate()
            }
        }
    }

    /**
     * Focuses the input for the current step and opens the keyboard.
     */
    override fun requestFocus(): Boolean {
        when (state) {
            VerificationState.NO_PHONE_NUMBER -> {
                phoneInput?.requestFocus()
                UiUtils.showSoftInput2(phoneInput)
                return true
            }
            VerificationState.CODE_SUBMISSION -> {
                codeInput?.requestFocus()
                UiUtils.showSoftInput2(codeInput)
                return true
            }
            else -> {
                return super.requestFocus()
            }
        }
    }

    // Widget implementation
    fun getScreenId(): String {
        return "sn.r2d.sms"
    }

    override fun getFields(): MutableList<EditTextValidator> {
        val validatedFields: MutableList<EditTextValidator> = mutableListOf(phoneField)
        if (codeLayout?.visibility == View.VISIBLE) {
            validatedFields.add(codeField)
        }
        return validatedFields
    }

    /**
     * Always returns false. Progress is reported through the moveForward calls in the auth
     * callbacks, not through the return value. WAITING_FOR_CONFIRMATION falls into the empty
     * branch, so repeated submits are ignored while a request runs.
     */
    override fun validate(): Boolean {
        when (state) {
            VerificationState.NO_PHONE_NUMBER -> {
                if (validatePhoneNumber()) {
                    state = VerificationState.WAITING_FOR_CONFIRMATION
                    submitPhoneNumber()
                }
            }
            VerificationState.CODE_SUBMISSION -> {
                if (validateCode()) {
                    state = VerificationState.WAITING_FOR_CONFIRMATION
                    submitValidationCode()
                }
            }
            VerificationState.FINISHED -> {
                getWidgetListener()?.moveForward()
            }
            else -> {}
        }
        return false
    }

    /**
     * updateCountryCode runs before prefillPhoneNumber so a calling code is selected before the
     * number is applied. The prefill happens before the phone watcher is added, so it does not
     * reset the state set on the next line.
     */
    override fun bind(body: JsonObject, index: Int) {
        super.bind(body, index)

        updateCountryCode()
        prefillPhoneNumber()
        state = if (isMobileVerified()) VerificationState.FINISHED else VerificationState.NO_PHONE_NUMBER

        // The button stays disabled until the overlay completes, which stops a second overlay
        // opening. updateCountryCode, run again when the widget becomes visible, applies whatever
        // code is selected in MfRAMService at that point.
        buttonContainer?.setOnClickListener { btn ->
            btn.isEnabled = false
            ViewHelper.animateClick(btn) { _, _, _ ->
                NavigatorFacade.presentOverlay2(PhoneCodeChoiceFragment.newInstance(),
                    Navigator.AnimationType.DEFAULT,
                    object : Navigator.OnCompletedListener {
                        override fun onCompleted(result: Navigator.ActionResult) {
                            btn.isEnabled = true
                        }
                    })
            }
        }

        // Phone validation
        phoneInput?.let { phoneEditText ->
            phoneEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(R2dConfig.INSTANCE.phoneLimitMax))
            // Each edit restores the normal hint, resets the flow to the first step and reformats
            // the text. The equality check in applyPhoneNumber stops the re-entry this setText
            // causes.
            phoneEditText.addTextChangedListener(object : TextChangeListener() {
                override fun onTextChange(text: String) {
                    phoneLayout?.let {
                        updateFieldHint(it, LobbyTranslations.translate("TXTCLI_Phone_Number"), true)
                    }
                    clearPhoneNumber()
                    MfRAMService.getInstance().getSelectedPhoneCodeInfo()?.let {
                        applyPhoneNumber(text, it)
                    }
                }
            })

            phoneEditText.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    phoneEditText.hint = LobbyTranslations.translate("TXTCLI_Phone_Number")
                    UiUtils.showSoftInput2(view)
                }
            }
        }

        // Phone code
        updateCountryCode()

        // Code
        codeInput?.addTextChangedListener(object : TextChangeListener() {
            // Non-numeric or blank text stores null, which validateCode reports as an error.
            override fun onTextChange(text: String) {
                codeLayout?.let {
                    updateFieldHint(it, LobbyTranslations.translate("TXTWCL_Enter_code"), true)
                }
                getData()?.mobileValidationCode = text.toLongOrNull()
            }
        })

        // Resend
        resendView?.let {
            it.text = ""
            it.visibility = View.GONE
        }

        // Populate with existing number if available
        if (R2dConfig.INSTANCE.isPhoneNumberDisplayedEnabled()) {
            val userInfo = MfRAMService.getInstance().getUserInfo()
            if (userInfo != null) {
                    val mobilePhone = userInfo.mobilePhone
                    if (mobilePhone != null && !mobilePhone.isBlank()) {
                        // setText fires the phone watcher, so the existing number is reformatted
                        // and stored in the data like typed input.
                        phoneInput?.setText(userInfo.mobilePhone)
                    }
            }
        }
    }

    /**
     * Each time the widget is shown, the screen is tracked and the calling code is rechecked.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            SessionTracker.trackScreen(getScreenId())
            AnalyticsTracker.trackScreen(getScreenId())

            updateCountryCode()
        }
    }

    /**
     * Releases the auth listener, the SMS receiver and the timer, so no callback reaches the views
     * after unbind.
     */
    override fun unbind() {
        super.unbind()

        removeAuthListener()
        unregisterSmsReceiver()

        resendTimer?.cancel()
        resendTimer = null
    }
}
