/*
 * Collects a mobile number, formats it as the user types against the selected dial code, checks it
 * for the chosen region and sends it to the server through Authentication.updateUserData. bind
 * wires the field and button listeners and picks the starting state from the profile's verified
 * flag or the shared authenticated flag. onVisibilityChanged refreshes the dial code and restores
 * cached text. validate drives a two-state machine and, in NO_PHONE_NUMBER, submits the number
 * with a temporary auth listener that sets the outcome and then releases itself. Progress is
 * shared through getData(): mobileNumber holds digits with the country code, mobileNumberCache
 * holds the field text, plus mobileNumberAuthenticated and phoneCountryCode.
 */
package com.elmedor

import android.text.InputFilter
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.elmedor.casinog.fragments.choice.PhoneCodeChoiceFragment
import com.elmedor.casinog.models.PhoneCodeInfo
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.PYRErrCodes
import com.elmedor.mpsrv.PYRUserFlags
import com.elmedor.mpsrv.UserInfo

class MobileNumberWidget(root: View, name: String, parentFragment: Fragment?) : BaseWidget(root, name, parentFragment) {

    /**
     * NO_PHONE_NUMBER means the number still has to be validated and submitted; FINISHED means the
     * server accepted it or the profile is already verified. validate and consumeBack branch on
     * this value.
     */
    private enum class VerificationState {
        NO_PHONE_NUMBER, FINISHED
    }

    private val countryCodeButton: LinearLayoutCompat? = root.findViewById(R.id.t9)
    private val phoneCodeTextView: TextView? = root.findViewById(R.id.nj)
    private val inputLayout: TextInputLayout? = root.findViewById(R.id.Lg)
    private val phoneInput: TextInputEditText? = root.findViewById(R.id.t4)

    private var authListener: Authentication.Listener? = null
    /**
     * The only validator returned by getFields.
     */
    private val phoneValidator = EditTextValidator(FieldType.SMS_VALIDATION_PHONE_NUMBER, phoneInput)

    private var state = VerificationState.NO_PHONE_NUMBER

    /**
     * Holds the last value given to onVisibilityChanged; the success callback moves the flow
     * forward only while this is true.
     */
    private var visible = false



    private fun cancelAuthListener() = releaseAuthListener()

    private fun getInputLayout() = inputLayout

    private fun isVisible() = visible

    private fun checkPhoneNumberChanged() = isPhoneNumberChanged()

    private fun setState(verificationState: VerificationState) {
        state = verificationState
    }

    private fun onPhoneTextChanged(text: String, phoneCodeItem: PhoneCodeInfo) {
        formatPhoneNumber(text, phoneCodeItem)
    }

    /**
     * The button is disabled before the picker opens and re-enabled only when the overlay
     * completes, so quick taps cannot stack pickers. Clearing mobileNumberCache stops the next
     * onVisibilityChanged from putting the old text back.
     */
    private fun onCountryCodeClicked(view: View) {
        view.isEnabled = false
        getData()?.mobileNumberCache = null
        ViewHelper.withClickLock(view) { _, _, _ ->
            NavigatorFacade.presentOverlay2(PhoneCodeChoiceFragment.newInstance(), Navigator.AnimationType.DEFAULT, object : Navigator.OnCompletedListener { override fun onCompleted(actionResult: Navigator.ActionResult) { view.isEnabled = true } })
        }
    }

    /**
     * The hint text is set only while focused and cleared on blur.
     */
    private fun onPhoneFocusChanged(textInput: TextInputEditText, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            textInput.hint = LobbyTranslations.translate("TXTCLI_Phone_Number")
            UiUtils.showSoftInput2(view)
        } else {
            textInput.hint = ""
        }
    }

    /**
     * Any earlier listener is released first, so only one is held at a time. On success the state
     * becomes FINISHED, the number is marked authenticated and, if visible, moveForward gets a
     * callback that resets that flag. On error the state returns to NO_PHONE_NUMBER with an
     * invalid-number hint, and a dialog appears only for the mobile-already-exists code.
     */
    private fun createAuthListener() {
        releaseAuthListener()
        authListener = object : Authentication.Listener() {
            override fun onUpdateUserData(userFlags: Long) {
                super.onUpdateUserData(userFlags)
                setState(VerificationState.FINISHED)

                getData()?.mobileNumberAuthenticated = true

                if (isVisible()) {
                    getWidgetListener()?.moveForward(true) {
                        getData()?.mobileNumberAuthenticated = false
                    }
                }

                onAuthFinished()
            }

            override fun onUpdateUserDataError(error: com.elmedor.mpsrv.Error) {
                super.onUpdateUserDataError(error)
                setState(VerificationState.NO_PHONE_NUMBER)

                getData()?.mobileNumberAuthenticated = false
                getInputLayout()?.let { updateFieldHint(it, LobbyTranslations.translate("TXTWCL_Invalid_phone_number"), false) }

                if (error.code.toInt() == PYRErrCodes.PYRERR_UserMobileAlreadyExists.swigValue()) {
                    InfoDialogs.showMessage(error.message)
                }

                onAuthFinished()
            }

            // Both outcomes end here, so the listener releases itself and hides the spinner that
            // submitPhoneNumber showed.
            private fun onAuthFinished() {
                cancelAuthListener()
                getWidgetListener()?.showLoadingAnimation(false)
            }
        }
    }

    /**
     * Calls delete before dropping the reference; does nothing when no listener is held.
     */
    private fun releaseAuthListener() {
        authListener?.delete()
        authListener = null
    }

    private fun getMobilePhone(): String? {
        return MfRAMService.getInstance().userInfo?.mobilePhone
    }

    /**
     * A missing userInfo counts as not verified.
     */
    private fun hasMobileVerifiedFlag(): Boolean {
        val userInfo = MfRAMService.getInstance().userInfo
        return userInfo?.hasUserFlag(PYRUserFlags.PYRFLG_LicenseMobileVerified) ?: false
    }

    /**
     * Decides whether an edit sends the state back to NO_PHONE_NUMBER. On phones it always returns
     * true and clears the authenticated flag. Otherwise a blank field with an authenticated
     * number, or text equal to the cached field text, counts as unchanged. Any other text counts
     * as changed when it differs from the stored mobileNumber.
     */
    private fun isPhoneNumberChanged(): Boolean {
        if (DisplayUtils.isPhone) {
            // on phone devices the phone number is always treated as changed
            getData()?.mobileNumberAuthenticated = false
            return true
        }

        val inputPhoneNumber = phoneInput?.text?.toString()
        if (inputPhoneNumber != null && inputPhoneNumber.isBlank() && getData()?.mobileNumberAuthenticated == true) {
            return false
        }

        if (inputPhoneNumber != null && inputPhoneNumber.isNotBlank() && inputPhoneNumber == getData()?.mobileNumberCache) {
            return false
        }

        return inputPhoneNumber != getData()?.mobileNumber
    }

    /**
     * Formats the profile's national number into the field only when both parsing and the
     * dial-code lookup succeed; otherwise the field is left as it is.
     */
    private fun prefillPhoneNumber() {
        val phoneNumber: Phonenumber.PhoneNumber? = PhoneNumbers.parseNumber(StringUtils.nullToEmpty(getMobilePhone()))
        if (phoneNumber != null) {
            val phoneCodeItem: PhoneCodeInfo? = PhoneNumbers.findCodeInfoForNumber(phoneNumber)
            if (phoneCodeItem != null) {
                val nationalNumber = phoneNumber.nationalNumber.toString()
                formatPhoneNumber(nationalNumber, phoneCodeItem)
            }
        }
    }

    /**
     * The listener is created before the request is sent so its callbacks are in place; the
     * spinner shown here is hidden by onAuthFinished.
     */
    private fun submitPhoneNumber() {
        getWidgetListener()?.showLoadingAnimation(true)

        createAuthListener()

        Authentication.updateUserData(DocumentInfoMapper.forMobileNumber(getData()))
    }

    /**
     * On phones a submit always happens; elsewhere only when the flag is exactly false, so missing
     * data means no submit.
     */
    private fun needsVerification(): Boolean {
        return DisplayUtils.isPhone || getData()?.mobileNumberAuthenticated == false
    }

    /**
     * The country code is dropped only for a Channel Island code whose text already starts with
     * the region prefix. The field is rewritten only when the text differs, which stops the text
     * watcher from calling back here forever. The cursor is then moved to the end. mobileNumber
     * keeps only digits, so a formatted "+44 7700 900123" is stored as "447700900123". Any
     * exception clears mobileNumber.
     */
    private fun formatPhoneNumber(text: String, phoneCodeItem: PhoneCodeInfo) {
        try {
            val isCountryCodeNeeded = (PhoneNumbers.isChannelIsland(phoneCodeItem.countryCode) && text.startsWith(PhoneNumbers.getRegionPrefix(phoneCodeItem.countryCode))).not()

            // format number without the country code
            val formattedPhoneNumber = PhoneNumbers.formatInternational(text, phoneCodeItem)
            val strippedPhoneNumber = PhoneNumbers.stripCountryCode(formattedPhoneNumber, phoneCodeItem, isCountryCodeNeeded)

            phoneInput?.let {
                if (it.text.toString() != strippedPhoneNumber) {
                    it.setText(strippedPhoneNumber)
                    it.setSelection(it.length())
                }
            }

            // format number with the country code
            val phoneNumber = formattedPhoneNumber.trimStart('+').filter { it.isDigit() }
            getData()?.mobileNumber = phoneNumber

            // save the information we will be needing during state restoring
            getData()?.mobileNumberCache = phoneInput?.text?.toString()

        } catch (e: Exception) {
            getData()?.mobileNumber = null
        }
    }

    /**
     * With no selected code, one is derived from the profile number, or from the profile country
     * if parsing fails. It returns early when both the label and the stored country already match,
     * so the typed text survives. A real change resets the state and clears the field, and focus
     * is requested only while active.
     */
    private fun updateCountryCode() {
        with (MfRAMService.getInstance()) {
            if (selectedPhoneCodeInfo == null) {
                val phoneNumber: Phonenumber.PhoneNumber? = PhoneNumbers.parseNumber(StringUtils.nullToEmpty(getMobilePhone()))
                selectedPhoneCodeInfo = if (phoneNumber != null) {
                    PhoneNumbers.findCodeInfoForNumber(phoneNumber)
                } else {
                    PhoneNumbers.findCodeInfoByCountry(userInfoCountryCode)
                }
            }

            selectedPhoneCodeInfo?.let {
                val dialCode = it.phoneCode.replace("+", "")
                if (dialCode == phoneCodeTextView?.text && getData()?.phoneCountryCode == it.countryCode) return

                getData()?.phoneCountryCode = it.countryCode
                phoneCodeTextView?.text = dialCode

                setState(VerificationState.NO_PHONE_NUMBER)
                phoneInput?.setText("")
                if (isActive()) {
                    phoneInput?.requestFocus()
                }
            }
        }
    }

    /**
     * If the country is channel islands, do an additional validation on the region prefix
     */
    private fun validatePhoneNumber(): Boolean {
        // The checks run in order: empty field, Channel Island prefix, then region validity. Each
        // failure sets a hint and returns false.
        if (!StringUtils.isNonEmptyString(phoneInput?.text.toString())) {
            inputLayout?.let { updateFieldHint(it, LobbyTranslations.translate("TXTMOB_Field_cannot_be_empty"), false) }
            return false
        }

        // Uses the selected code's country and falls back to the profile country.
        val countryCode = MfRAMService.getInstance().let {
            it.selectedPhoneCodeInfo?.countryCode ?: it.userInfoCountryCode
        }

        if (PhoneNumbers.isChannelIsland(countryCode)) {
            val phoneNumberText = phoneInput?.text.toString()
            if (phoneNumberText.startsWith(PhoneNumbers.getRegionPrefix(countryCode))) {
                inputLayout?.let { updateFieldHint(it, LobbyTranslations.translate("TXTWCL_Invalid_phone_number"), false) }
                return false
            }
        }

        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        try {
            // Parse failures and numbers that are not valid for the region both end with the same
            // invalid-number hint.
            val parsedNumber = phoneNumberUtil.parse(StringUtils.nullToEmpty(getData()?.mobileNumber), countryCode)

            if (!phoneNumberUtil.isValidNumberForRegion(parsedNumber, countryCode)) {
                inputLayout?.let { updateFieldHint(it, LobbyTranslations.translate("TXTWCL_Invalid_phone_number"), false) }
                return false
            }
        } catch (e: Exception) {
            inputLayout?.let { updateFieldHint(it, LobbyTranslations.translate("TXTWCL_Invalid_phone_number"), false) }
            return false
        }

        return true
    }

    /**
     * While no number is accepted, back is consumed and focus goes back to the input with the
     * keyboard shown.
     */
    override fun consumeBack(): Boolean {
        if (state == VerificationState.NO_PHONE_NUMBER) {
            phoneInput?.requestFocus()
            UiUtils.showSoftInput2(phoneInput)
            return true
        }

        return super.consumeBack()
    }

    override fun getFields(): List<EditTextValidator> {
        return listOf(phoneValidator)
    }

    /**
     * Returns true only when already authenticated, or on non-phone devices in FINISHED.
     * Submitting is asynchronous, so NO_PHONE_NUMBER always returns false. On a phone in FINISHED
     * it calls moveForward itself and still returns false, while a tablet in FINISHED returns
     * true.
     */
    override fun validate(): Boolean {
        if (getData()?.mobileNumberAuthenticated == true) {
            return true
        }

        when (state) {
            VerificationState.NO_PHONE_NUMBER -> {
                if (validatePhoneNumber() && needsVerification()) {
                    submitPhoneNumber()
                }
            }

            VerificationState.FINISHED -> {
                if (DisplayUtils.isPhone) {
                    getWidgetListener()?.moveForward()
                }
            }
        }

        return !DisplayUtils.isPhone && state == VerificationState.FINISHED
    }

    /**
     * Prefill runs before the text watcher is attached, so its setText does not trigger the
     * watcher. The state is set directly from the verified flag or the shared authenticated flag.
     */
    override fun bind(json: JsonObject, itemsPerPage: Int) {
        super.bind(json, itemsPerPage)

        prefillPhoneNumber()

        state = if (hasMobileVerifiedFlag() || getData()?.mobileNumberAuthenticated == true) {
            VerificationState.FINISHED
        } else {
            VerificationState.NO_PHONE_NUMBER
        }

        countryCodeButton?.setOnClickListener { onCountryCodeClicked(it) }

        phoneInput?.let {
            // Caps input length at the configured maximum.
            it.filters = arrayOf(InputFilter.LengthFilter(R2dConfig.INSTANCE.getPhoneLimitMax()))
            it.addTextChangedListener(object : TextChangeListener() {
                // Each edit restores the normal hint and may reset the state. It is then
                // reformatted with the selected code, and with no selected code it is not
                // reformatted.
                override fun onTextChange(text: String) {
                    getInputLayout()?.let { updateFieldHint(it, LobbyTranslations.translate("TXTCLI_Phone_Number"), true) }

                    if (checkPhoneNumberChanged()) {
                        setState(VerificationState.NO_PHONE_NUMBER)
                    }

                    MfRAMService.getInstance().selectedPhoneCodeInfo?.let {
                        onPhoneTextChanged(text, it)
                    }
                }
            })
            it.setOnFocusChangeListener { view, hasFocus -> onPhoneFocusChanged(it, view, hasFocus) }
        }

        // On tablets the dial code is refreshed unless the field already shows the cached text.
        if (DisplayUtils.isTablet && getData()?.mobileNumberCache != phoneInput?.text.toString()) {
            updateCountryCode()
        }

        // When enabled, the raw profile phone overwrites the field and passes through the watcher,
        // so it is reformatted when a code is selected.
        if (R2dConfig.INSTANCE.isPhoneNumberDisplayedEnabled()) {
            MfRAMService.getInstance().userInfo?.let { userInfo: UserInfo ->
                if (userInfo.mobilePhone.isNullOrBlank()) return@let
                phoneInput?.setText(userInfo.mobilePhone)
            }
        }
    }
    /**
     * One screen name is sent to both trackers.
     */
    fun getTrackingName(): String = "sn.r2d.sms"
    /**
     * The visible field is updated only after the restore, so setText here runs while the old
     * visibility is still stored.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            SessionTracker.trackScreen(getTrackingName())
            AnalyticsTracker.trackScreen(getTrackingName())
            updateCountryCode()

            // restore input
            val mobileNumber = getData()?.mobileNumberCache
            if (!mobileNumber.isNullOrBlank()) {
                phoneInput?.setText(mobileNumber)
            }
        }

        this.visible = visible
    }



    /**
     * Drops any pending auth listener along with the base unbinding.
     */
    override fun unbind() {
        super.unbind()

        releaseAuthListener()
    }

}
