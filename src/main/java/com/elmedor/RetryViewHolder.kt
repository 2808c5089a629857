/*
 * A sign-up form item that collects first and last name, date of birth, mobile number and address,
 * and writes each edit into the object returned by getData(). bindData wires the submit button,
 * the mode toggle, debounced postcode lookups and the date of birth; each time the item becomes
 * active, onVisibilityChanged rebinds the other fields and prefills them from getData() or from
 * MfRAMService user info. Address entry runs in one of two modes set by isManualEntry: typed
 * street and town, or postcode plus property number, which calls AddressLookup and copies the
 * result into getData(). validate checks getFields(), then the phone, then sends the number
 * through Authentication.updateUserData. phoneState and authListener hold the submit in progress
 * until the listener either advances the widget or resets.
 */
package com.elmedor

import androidx.core.content.ContextCompat
import android.graphics.Typeface
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.elmedor.casinog.models.PhoneCodeInfo
import com.elmedor.casinog.models.loqate.LoqateFullAddress
import com.elmedor.casinog.models.r2d.PostcodeAddress
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRErrCodes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The field wrappers below are built when the holder is created, and each one pairs an input with
 * its layout, a translated label and a formatter or validator.
 */
class RetryViewHolder(
    view: View, itemTag: String, hostFragment: Fragment?
) : BaseWidget(view, itemTag, hostFragment) {

    /**
     * Only NO_PHONE_NUMBER lets validate submit. Submitting sets WAITING_FOR_CONFIRMATION, a
     * successful update sets FINISHED, and a phone edit, a country code change or an update error
     * returns the state to NO_PHONE_NUMBER.
     */
    private enum class PhoneState {
        NO_PHONE_NUMBER,
        WAITING_FOR_CONFIRMATION,
        FINISHED
    }

    private val firstNameLayout = view.findViewById<TextInputLayout>(R.id.firstNameLayout)
    private val firstNameInput = view.findViewById<TextInputEditText>(R.id.firstNameInput)
    private val firstNameField = FormTextField(
        FieldType.FIRST_NAME,
        firstNameInput, firstNameLayout,
        LobbyTranslations.translate("TXTCLI_First_Name"),
        DocumentFieldFormatter(DocumentFieldKind.NameFirst)
    )

    private val lastNameLayout = view.findViewById<TextInputLayout>(R.id.lastNameLayout)
    private val lastNameInput = view.findViewById<TextInputEditText>(R.id.lastNameInput)
    private val lastNameField = FormTextField(
        FieldType.LAST_NAME,
        lastNameInput, lastNameLayout,
        LobbyTranslations.translate("TXTCLI_Last_Name"),
        DocumentFieldFormatter(DocumentFieldKind.NameLast)
    )

    private val dobLayout = view.findViewById<TextInputLayout>(R.id.dobLayout)
    private val dobInput = view.findViewById<TextInputEditText>(R.id.dobInput)
    /**
     * The same date config supplies the hint, the pattern for the text watcher and prefill, and
     * the format used to parse typed text, so all three read and write dates in one layout.
     */
    private val dobFormat = R2dConfig.INSTANCE.dateConfig
    private val dobFormatter = DateFormatter(dobFormat)
    private val dobField = FormTextField(
        FieldType.DATE_OF_BIRTH,
        dobInput, dobLayout,
        LobbyTranslations.translate("TXTCLI_Date_of_Birth"),
        dobFormatter,
        DateFormatValidator()
    )

    private val phoneLayout = view.findViewById<TextInputLayout>(R.id.phoneLayout)
    private val phoneInput = view.findViewById<TextInputEditText>(R.id.phoneInput)

    private val addressSearchLayout = view.findViewById<TextInputLayout>(R.id.addressSearchLayout)
    private val townLayout = view.findViewById<TextInputLayout>(R.id.townLayout)
    private val propertyNumberLayout = view.findViewById<TextInputLayout>(R.id.propertyNumberLayout)
    private val propertyNumberInput = view.findViewById<TextInputEditText>(R.id.propertyNumberInput)
    private val propertyNumberLabel =
        LobbyTranslations.translate("TXTMOB_Property_Number")
    private val propertyNumberField = FormTextField(
        FieldType.PROPERTY_NUMBER,
        propertyNumberInput, propertyNumberLayout,
        propertyNumberLabel,
        DocumentFieldFormatter(DocumentFieldKind.AddressHouseNumber)
    )

    private val postcodeLayout = view.findViewById<TextInputLayout>(R.id.postcodeLayout)
    private val postcodeInput = view.findViewById<EditText>(R.id.postcodeInput)
    /**
     * postcodeRule is the validator of postcodeField and also supplies the postcode event type and
     * the config whose prefix changes focus and long-click behaviour.
     */
    private val postcodeRule = PostcodeValidator()
    private val postcodeField = FormTextField(
        FieldType.POSTCODE,
        postcodeInput, postcodeLayout,
        LobbyTranslations.translate("TXTWCL_Postcode"),
        postcodeRule
    )

    private val addressCard = view.findViewById<MaterialCardView>(R.id.addressCard)
    private val addressLine1Input = view.findViewById<TextInputEditText>(R.id.addressLine1Input)
    /**
     * This field uses addressSearchLayout, so hiding that layout in postcode mode hides the street
     * input too.
     */
    private val addressLine1Field = FormTextField(
        FieldType.ADDRESS1,
        addressLine1Input, addressSearchLayout,
        LobbyTranslations.translate("TXTCLI_Street_Address"),
        DocumentFieldFormatter(DocumentFieldKind.AddressLine1)
    )

    private val townField = FormTextField(
        FieldType.TOWN,
        view.findViewById<TextInputEditText>(R.id.townInput),
        townLayout,
        LobbyTranslations.translate("TXTMOB_Town_city"),
        DocumentFieldFormatter(DocumentFieldKind.AddressCity)
    )

    private val phoneCodeView = view.findViewById<TextView>(R.id.phoneCode)
    private val submitButton = view.findViewById<LinearLayoutCompat>(R.id.submitButton)
    private val manualEntryToggle = view.findViewById<TextView>(R.id.manualEntryToggle)
    private val verifyFailedText = view.findViewById<TextView>(R.id.verifyFailedText)
    private val troubleVerifyingText = view.findViewById<TextView>(R.id.troubleVerifyingText)
    private val spacerView = view.findViewById<Space>(R.id.spacerView)
    private val addressErrorText = view.findViewById<TextView>(R.id.addressErrorText)
    private val addressErrorIcon = view.findViewById<ImageView>(R.id.addressErrorIcon)

    /**
     * Kept so the previous listener can be deleted before a new one is made, and deleted again
     * once a result arrives.
     */
    private var authListener: Authentication.Listener? = null
    /**
     * Kept so bindMobileNumber can remove the old watcher before adding a new one, because
     * onVisibilityChanged calls it on every activation.
     */
    private var phoneWatcher: TextChangeListener? = null

    private var phoneState = PhoneState.NO_PHONE_NUMBER
    private val postcodeConfig = postcodeRule.config
    /**
     * Starts in manual mode, so postcode edits do not trigger a lookup until the toggle switches
     * to postcode search.
     */
    private var isManualEntry: Boolean = true

    companion object TextChangeBinder {

        // Invokes the handler with the field's text once typing has paused
        @OptIn(FlowPreview::class)
        private fun bindDebounced(
            field: EditText,
            scope: CoroutineScope,
            handler: (CharSequence) -> Unit
        ) {
            // Each text change is pushed with trySend, which does not suspend, so the text watcher
            // callback never blocks the UI thread.
            val changes = callbackFlow<CharSequence> {
                val watcher = field.doAfterTextChanged { text ->
                    if (text != null) trySend(text)
                }
                // awaitClose keeps the flow open until its collector is cancelled and then removes
                // the watcher, so the EditText does not keep a listener whose scope has ended.
                awaitClose { field.removeTextChangedListener(watcher) }
            }
                .debounce(R2dConfig.INSTANCE.addressPickerDebounceTimeoutMillis)
                .onEach { sequence ->
                    handler(sequence)
                }
            // Collection runs in the scope passed in, so it stops when that scope is cancelled.
            // After debounce, only the last text of a burst reaches the handler: with a 500 ms
            // timeout, typing several characters quickly gives one call 500 ms after the last
            // keystroke.
            changes.launchIn(scope)
        }
    }

    /**
     * Sets up the parts that need the bound data and the host fragment; the per-field prefill runs
     * in onVisibilityChanged instead.
     */
    override fun bindData(data: JsonObject?, sectionTag: Int) {
        super.bindData(data, sectionTag)
        // The country code is synced before the phone is prefilled, because syncing can clear
        // phoneInput and would wipe a number set earlier.
        syncPhoneCountryCode()
        prefillPhoneFromUser()

        // The button only disables itself for the pulse and is re-enabled in the pulse callback;
        // the actual submit goes through validate.
        submitButton?.setOnClickListener { clicked ->
            clicked.isEnabled = false
            ViewHelper.pulse(clicked) { clicked.isEnabled = true }
        }

        // Set up manual toggle
        manualEntryToggle?.text = LobbyTranslations.translate("TXTMOB_Search_by_Postcode")
        // Flipping the mode only changes visibility. No lookup starts until the postcode or
        // property number text changes again.
        manualEntryToggle?.setOnClickListener {
            // With no fragment, neither debounced lookup below is bound, so postcode and property
            // number edits never start a search.
            isManualEntry = !isManualEntry
            updateFieldsVisibility()
        }
        // Bind manual text changes to search
        getFragment()?.let { fragment ->
            // Property Number: when updated do search
            propertyNumberInput?.let { bindDebounced(it, fragment.lifecycleScope) { onPostcodeChanged() } }

            // Postcode field
            postcodeInput?.let { bindDebounced(it, fragment.lifecycleScope) { onPostcodeChanged() } }
        }

        // Sorry, we're having trouble verifying
        troubleVerifyingText?.text =
            LobbyTranslations.translate("TXTWCL_We_are_having_trouble_verifyin_ELL")
        // These texts are set here but shown or hidden elsewhere; the field focus callbacks hide
        // verifyFailedText when a field becomes active.
        verifyFailedText?.text =
            LobbyTranslations.translate("TXTWCL_Please_check_that_your_persona_ELL")

        bindDateOfBirth()
    }

    /**
     * Binds the date field events, attaches the masking watcher, then prefills the date, in that
     * order so the prefilled text is parsed too.
     */
    private fun bindDateOfBirth() {
        // Each text change reformats the field. On focus change, the failure text is hidden when
        // the field is active and the format hint is shown only while it is active.
        dobField.bindEvents(
            FormTextField.ProofFieldEvents.ProofFieldEventType.NumberSigned,
            "dateOfBirth",
            { reformatField(dobField) },
            { active ->
                if (active) verifyFailedText?.visibility = View.GONE
                dobInput?.hint = if (active) dobFormat.hint else ""
            }
        )
        dobInput?.apply {
            typeface = Typeface.MONOSPACE
            addTextChangedListener(object :
                DateTextWatcher(dobInput, dobFormat.pattern, dobFormat.hint) {
                // Receives the text after the watcher has applied the date pattern.
                override fun onTextChange(text: String, cursor: Int) {
                    try {
                        // Any text that does not fully parse, including a half-typed date, sets
                        // the value to null, so a stale date never stays in getData().
                        getData()?.dateOfBirth = dobFormat.format.parse(text)
                    } catch (e: ParseException) {
                        getData()?.dateOfBirth = null
                    }
                }
            })

            // The user info date of birth is in seconds, and -1 marks it as absent.
            val timestamp =
                MfRAMService.getInstance().userInfo?.dateOfBirth ?: -1L
            // A date already in getData() takes priority over the user info date.
            var date = getData()?.dateOfBirth
            if (date == null && timestamp != -1L)
                // Seconds are converted to milliseconds, so 86400 becomes Date(86400000).
                date = Date(timestamp * 1000)

            // The watcher is attached before this setText, so the prefilled date is also parsed
            // into getData().dateOfBirth. If there is no fallback date, the field is left as it is.
            date?.let { d ->
                val formatter = SimpleDateFormat(dobFormat.pattern, Locale.getDefault())
                dobInput.setText(formatter.format(d))
            }
        }
    }

    /**
     * Only changes the text while the field has focus. It always uses dobFormatter, whatever field
     * is passed, and only the date field calls it.
     */
    private fun reformatField(field: FormTextField) {
        if (field.hasFocus()) {
            val text = field.editText?.text.toString().trim()
            // selectionEnd is null when the field has no EditText, and then nothing is
            // reformatted.
            val cursor = field.editText?.selectionEnd
            if (cursor != null) {
                // The cursor is passed along so the formatter can work out where the caret goes
                // after the reformat.
                field.formattedValue = dobFormatter.format(text, cursor)
            }
        }
    }

    /**
     * The rebinding runs only when the item becomes active. The phone code is synced again because
     * selectedPhoneCodeInfo lives in the shared MfRAMService and can change while the item is
     * hidden.
     */
    override fun onVisibilityChanged(active: Boolean) {
        super.onVisibilityChanged(active)
        if (!active) return
        syncPhoneCountryCode()
        bindFirstName()
        bindLastName()
        bindMobileNumber()
        bindAddressLine1()
        bindTownCity()
        bindPostcode()
        bindPropertyNumber()
    }


    /**
     * Prefills from getData() first, otherwise from the user's street. The change listener is
     * added after setText, so a street taken from user info is not written into
     * getData().addressLine1 until the user edits it.
     */
    private fun bindAddressLine1() {
        addressLine1Field.bindEvents(
            FormTextField.ProofFieldEvents.ProofFieldEventType.Address,
            "addressLine1"
        ) { active ->
            if (active) verifyFailedText?.visibility = View.GONE
        }
        addressLine1Input?.apply {
            if (StringUtils.isNonEmptyString(getData()?.addressLine1))
                this.setText(getData()?.addressLine1)
            else if (StringUtils.isNonEmptyString(
                    MfRAMService.getInstance().userInfo?.street
                )
            )
                setText(
                    StringUtils.nullToEmpty(
                        MfRAMService.getInstance().userInfo?.street
                    )
                )
            addTextChangedListener(object : TextChangeListener() {
                override fun onTextChange(text: String) {
                    getData()?.addressLine1 = text
                }
            })
        }
    }

    /**
     * Each change is written straight into getData().firstName. When the field loses focus with
     * empty text, an analytics event is logged, and the field itself is not changed.
     */
    private fun bindFirstName() {
        firstNameField.bindEvents(
            FormTextField.ProofFieldEvents.ProofFieldEventType.Name,
            "firstName",
            { x -> getData()?.firstName = x },
            { active ->
                if (active) {
                    // Only the first name field hides the spacer when it becomes active.
                    spacerView?.visibility = View.GONE
                    verifyFailedText?.visibility = View.GONE
                }
                if (!active) {
                    val firstNameString = firstNameInput?.text?.toString()
                    if (!StringUtils.isNonEmptyString(firstNameString)) {
                        AnalyticsTracker.trackEventDetails(
                            "FIELD_CANNOT_BE_EMPTY",
                            null,
                            "signUp",
                            "firstName"
                        )
                    }
                }
            })
        firstNameInput?.apply {
            // Prefill comes only from getData(), not from user info.
            if (StringUtils.isNonEmptyString(getData()?.firstName)) {
                setText(getData()?.firstName)
            }
        }
    }

    /**
     * Works like bindFirstName but writes getData().lastName and does not touch the spacer.
     */
    private fun bindLastName() {
        lastNameField.bindEvents(
            FormTextField.ProofFieldEvents.ProofFieldEventType.Name,
            "lastName",
            { x -> getData()?.lastName = x },
            { active ->
                if (active) verifyFailedText?.visibility = View.GONE
                if (!active) {
                    val lastNameString = lastNameInput?.text?.toString()
                    if (!StringUtils.isNonEmptyString(lastNameString)) {
                        AnalyticsTracker.trackEventDetails(
                            "FIELD_CANNOT_BE_EMPTY",
                            null,
                            "signUp",
                            "lastName"
                        )
                    }
                }
            })
        lastNameInput?.apply {
            if (StringUtils.isNonEmptyString(getData()?.lastName)) {
                setText(getData()?.lastName)
            }
        }
    }

    /**
     * Caps the input length from config, swaps in a fresh watcher, then prefills from getData(),
     * so the prefill also goes through the new watcher.
     */
    private fun bindMobileNumber() {
        phoneInput?.apply {
            val maxLength = R2dConfig.INSTANCE.phoneLimitMax
            // Assigning filters replaces every input filter already on the field with this single
            // length limit.
            filters = arrayOf(InputFilter.LengthFilter(maxLength))
            phoneWatcher?.let { removeTextChangedListener(it) }
            phoneWatcher = object : TextChangeListener() {
                override fun onTextChange(text: String) {
                    phoneLayout?.let { layout ->
                        updateFieldHint(layout, LobbyTranslations.translate("TXTCLI_Phone_Number"), true)
                    }
                    // Any edit returns the state to NO_PHONE_NUMBER, so an edited number can be
                    // submitted again after a failed or finished submit.
                    resetPhoneState()
                    // With no selected country code, the text is never normalised and
                    // getData().mobileNumber is not updated.
                    MfRAMService.getInstance().selectedPhoneCodeInfo?.let { phoneCode ->
                        applyPhoneNumber(text, phoneCode)
                    }
                }
            }.also { addTextChangedListener(it) }
            if (StringUtils.isNonEmptyString(getData()?.mobileNumber))
                setText(getData()?.mobileNumber)
        }
    }

    /**
     * Property number edits only reset the field hint. The value is not stored in getData();
     * lookupPostcodeAddress reads it straight from the input.
     */
    private fun bindPropertyNumber() {
        propertyNumberInput?.addTextChangedListener(object : TextChangeListener() {
            override fun onTextChange(text: String) {
                propertyNumberLayout?.let { layout ->
                    updateFieldHint(layout, LobbyTranslations.translate("TXTMOB_Property_Number"), true)
                }
            }
        })
        propertyNumberLayout?.hint = propertyNumberLabel
    }

    /**
     * When the postcode config has a prefix, each focus change sends focus through
     * TextInputHelper, and long-click is disabled below.
     */
    private fun bindPostcode() {
        postcodeField.bindEvents(
            postcodeRule.postcodeType,
            "postCode"
        ) { active ->
            if (active) verifyFailedText?.visibility = View.GONE
            if (postcodeConfig.prefix != null) {
                postcodeInput?.let { ti ->
                    TextInputHelper.focus(ti)
                }
            }
        }

        postcodeInput?.let { ti ->
            ti.isLongClickable =
                postcodeConfig.prefix == null
            // Prefills from getData() first, otherwise from the user's zip code. The listener is
            // added afterwards, so a zip code taken from user info is not copied into
            // getData().postcode by it.
            if (StringUtils.isNonEmptyString(getData()?.postcode))
                setPostcodeText(
                    (getData()?.postcode ?: "")
                )
            else if (StringUtils.isNonEmptyString(
                    MfRAMService.getInstance().userInfo?.zipCode
                )
            )
                setPostcodeText(
                    (MfRAMService.getInstance().userInfo?.zipCode ?: "")
                )
            ti.addTextChangedListener(object : TextChangeListener() {
                override fun onTextChange(text: String) {
                    getData()?.postcode = text
                }
            })
        }
    }

    /**
     * Moves the cursor to the end so typing continues after the prefilled text.
     */
    private fun setPostcodeText(text: String) {
        postcodeInput?.apply {
            setText(text)
            setSelection(length())
        }
    }

    /**
     * Called after debounced postcode or property number edits.
     */
    private fun onPostcodeChanged() {
        // The previous lookup result is cleared before anything else, so a stale address never
        // stays in getData() while a new lookup runs or manual entry is on.
        setAddressOnData(null)
        // A blank postcode or manual mode hides the result card and skips the lookup, leaving
        // getData().address null.
        if (postcodeInput?.text.toString().isBlank() || isManualEntry) {
            addressCard?.visibility = View.GONE
        } else {

            lookupPostcodeAddress()
        }
    }

    // Bind town/city input
    private fun bindTownCity() {
        // Prefills from getData() first, otherwise from the user's city, and stores later edits in
        // getData().town.
        townField.bindEvents(
            FormTextField.ProofFieldEvents.ProofFieldEventType.Address,
            "townCity"
        ) { active ->
            if (active) verifyFailedText?.visibility = View.GONE
        }

        townField.editText?.apply {
            if (StringUtils.isNonEmptyString(getData()?.town))
                setText(getData()?.town)
            else if (StringUtils.isNonEmptyString(
                    MfRAMService.getInstance().userInfo?.city
                )
            )
                setText(
                    StringUtils.nullToEmpty(
                        MfRAMService.getInstance().userInfo?.city
                    )
                )
            addTextChangedListener(object : TextChangeListener() {
                override fun onTextChange(text: String) {
                    getData()?.town = text
                }
            })
        }
    }

    // Show/hide the correct inputs
    private fun updateFieldsVisibility() {
        // Manual mode shows street and town and hides the property number; postcode mode does the
        // reverse. The postcode field shows in both modes.
        addressSearchLayout?.visibility =
            if (isManualEntry) View.VISIBLE else View.GONE
        townLayout?.visibility = if (isManualEntry) View.VISIBLE else View.GONE
        propertyNumberLayout?.visibility =
            if (isManualEntry) View.GONE else View.VISIBLE

        // The toggle text names the mode it will switch to.
        manualEntryToggle?.text = LobbyTranslations.translate(
            if (isManualEntry) "TXTMOB_Search_by_Postcode"
            else "TXTWCL_Enter_address_manually"
        )

        // Switching to postcode mode leaves the card as it was until the next lookup result.
        if (isManualEntry) {
            addressCard?.visibility = View.GONE
        }
    }

    // Call postcode lookup API

    private fun lookupPostcodeAddress() {
        // The search uses the postcode text, and the property number defaults to an empty string
        // when its input is missing.
        val search = postcodeInput?.text?.toString()
        val propertyNumber = propertyNumberInput?.text?.toString() ?: ""
        // Returns before the loading animation starts, so a blank search never leaves it spinning.
        if (search.isNullOrBlank()) {
            return
        }
        MainThreadRunner.post {}
        getWidgetListener()?.showLoadingAnimation(true)

        // The result is handled in the callback below, and both of its branches hide the loading
        // animation.
        AddressLookup.searchAddresses(
            search,
            propertyNumber,
            null,
            object : RequestCallback {
                override fun callback(
                    request: Any?,
                    address: Any?,
                    e: Error?
                ) {
                    // Only a PostcodeAddress counts as success. Any other value, including null
                    // with an error, goes to the failure branch.
                    if (address is PostcodeAddress) {
                        // Structured fields are copied only when fullAddress is present, but the
                        // display string is stored and shown in either case.
                        address.fullAddress?.let { applyLoqateAddress(it) }
                        setAddressOnData(address.address)
                        showAddressResult(address.address)
                    } else {
                        // showAddressResult(null) hides the animation again and clears every
                        // address field in getData().
                        getWidgetListener()?.showLoadingAnimation(false)
                        setAddressOnData(null)
                        showAddressResult(null)
                    }
                    MainThreadRunner.post {}
                }
            }
        )
    }

    private fun setAddressOnData(addr: String?) {
        getData()?.address = addr
    }

    /**
     * A null address counts as failure: the address data is cleared, setActive gets false, the
     * card gets the addressInvalid stroke, the text shows the translated invalid-address message
     * and the icon shows the invalid drawable. A non-null string such as "10 Main St" is shown as
     * the text with the addressValid stroke, and the card pulses.
     */
    private fun showAddressResult(address: String?) {
        val hasError =
            address == null
        getWidgetListener()?.showLoadingAnimation(false)
        addressCard?.isEnabled = !hasError

        val errorColor =
            ContextCompat.getColor(itemView.context, R.color.addressValid)
        val addressColor =
            ContextCompat.getColor(itemView.context, R.color.addressInvalid)
        val colorPrimary =
            ContextCompat.getColor(itemView.context, R.color.addressText)

        if (hasError) {
            // A failed lookup clears every address field in getData(), including postcode, while the
            // postcode input keeps its text.
            clearAddressData()
        }

        setActive(!hasError)

        addressCard?.apply {
            // The card is shown whenever the postcode has text, whatever the lookup result was, so
            // a failure is shown on the card too.
            visibility =
                if (postcodeInput == null || postcodeInput?.text.isNullOrBlank()) View.GONE else View.VISIBLE
            strokeColor = if (hasError) addressColor else errorColor
        }

        if (addressCard?.visibility != View.GONE) {
            addressCard?.strokeColor = if (hasError) addressColor else errorColor
        }

        if (!hasError) {
            ViewHelper.pulse(addressCard)
        }

        addressErrorText?.apply {
            text = if (hasError) LobbyTranslations.translate(
                "TXTMOB_Invalid_Address_Please_check_y_ELL"
            ) else StringUtils.nullToEmpty(address)
            setTextColor(if (!hasError) colorPrimary else addressColor)
        }

        addressErrorIcon?.apply {
            val drawableId =
                if (hasError) R.drawable.icAddressInvalid else R.drawable.icAddressValid
            setImageDrawable(ContextCompat.getDrawable(context, drawableId))
        }
    }

    /**
     * Clears the structured address fields, including those the manual inputs write.
     * getData().address is left alone; setAddressOnData handles it.
     */
    private fun clearAddressData() {
        getData()?.apply {
            addressId = null
            addressLine1 = null
            streetName = null
            houseNumber = null
            region = null
            town = null
            postcode = null
        }
    }

    /**
     * Copies the lookup result into getData() only, not into the visible inputs. It also passes
     * the new region and city to AddressViewHolder's selection.
     */
    private fun applyLoqateAddress(full: LoqateFullAddress) {
        getData()?.apply {
            addressLine1 = full.street
            region = full.province
            // The selected province is set to the region that was just assigned.
            AddressViewHolder.updateSelectedProvince(region)
            town = full.city
            AddressViewHolder.updateSelectedCity(town)
            postcode = full.postalCode
            addressId = full.id
        }
    }

    private fun getUserMobilePhone() = MfRAMService.getInstance().userInfo?.mobilePhone

    /**
     * Parses the user's stored mobile number and, when a matching code is found, applies its
     * national part. That sets both phoneInput and getData().mobileNumber.
     */
    private fun prefillPhoneFromUser() {
        val userNumber = PhoneNumbers.parseNumber(
            StringUtils.nullToEmpty(getUserMobilePhone())
        )
        userNumber?.let { nu ->
            PhoneNumbers.findCodeInfoForNumber(nu)?.let { info ->
                applyPhoneNumber(nu.nationalNumber.toString(), info)
            }
        }
    }

    /**
     * Picks a country code when none is selected, taking it from the user's phone number or else
     * from the user's country. The phone input is reset only when the shown code or the stored
     * country code differs from the selection.
     */
    private fun syncPhoneCountryCode() {
        val service = MfRAMService.getInstance()
        if (service.selectedPhoneCodeInfo == null) {
            val userPhone = PhoneNumbers.parseNumber(
                StringUtils.nullToEmpty(getUserMobilePhone())
            )
            service.selectedPhoneCodeInfo = if (userPhone != null)
                PhoneNumbers.findCodeInfoForNumber(userPhone)
            else PhoneNumbers.findCodeInfoByCountry(
                service.userInfoCountryCode
            )
        }

        val phoneCodeInfo = service.selectedPhoneCodeInfo ?: return
        // The code is shown without its plus sign, so "+44" is shown as "44".
        val codeWithoutPlus = phoneCodeInfo.phoneCode.replace("+", "")
        // Returns early when the view and the data already match, so a repeat activation does not
        // clear a number the user has typed.
        if (codeWithoutPlus == phoneCodeView?.text &&
            getData()?.phoneCountryCode == phoneCodeInfo.countryCode
        ) return

        getData()?.phoneCountryCode = phoneCodeInfo.countryCode
        resetPhoneState()

        phoneCodeView?.text = codeWithoutPlus
        // Clearing the input drops a number typed for the previous country.
        phoneInput?.setText("")

        // Focus is requested only while the item is active, so a hidden item does not take focus.
        if (isActive()) phoneInput?.requestFocus()
    }

    /**
     * Normalises the raw text for the given country, writes the stripped form back to the input
     * and stores the digits. For a Channel Island country whose text starts with the region
     * prefix, stripCountryCode gets false as its third argument.
     */
    private fun applyPhoneNumber(raw: String, codeInfo: PhoneCodeInfo) {
        try {
            val isInside = PhoneNumbers.isChannelIsland(codeInfo.countryCode) &&
                raw.startsWith(
                    PhoneNumbers.getRegionPrefix(codeInfo.countryCode)
                )

            val formatted = PhoneNumbers.formatInternational(raw, codeInfo)
            val stripped = PhoneNumbers.stripCountryCode(formatted, codeInfo, !isInside)


            // setText here fires the phone watcher again, which calls this method again. The
            // equality check makes that second call leave the input unchanged, so the loop stops.
            phoneInput?.let { input ->
                if (input.text.toString() != stripped) {
                    input.apply {
                        setText(stripped)
                        setSelection(length())
                    }
                }
            }

            // Only the digits of the international form are stored, with the country code kept, so
            // "+1 555 0100" is stored as "15550100".
            getData()?.mobileNumber = formatted.trimStart('+').filter { it.isDigit() }
        } catch (e: Exception) {
            // Any formatting failure clears the stored number, so validatePhoneNumber then fails
            // on the empty value.
            getData()?.mobileNumber = null
        }
    }

    /**
     * Checks, in order, for empty input, a Channel Island number typed with its region prefix, and
     * then libphonenumber validity for the region. Each failure sets an error hint and returns
     * false.
     */
    private fun validatePhoneNumber(): Boolean {
        if (!StringUtils.isNonEmptyString(phoneInput?.text.toString())) {
            phoneLayout?.let { layout ->
                updateFieldHint(layout, LobbyTranslations.translate("TXTMOB_Field_cannot_be_empty"), false)
            }
            return false
        }

        // Uses the selected code's country, or the user's country when nothing is selected.
        val codeCountry = MfRAMService.getInstance().selectedPhoneCodeInfo?.countryCode
            ?: MfRAMService.getInstance().userInfoCountryCode
        if (PhoneNumbers.isChannelIsland(codeCountry) &&
            phoneInput?.text.toString().startsWith(
                PhoneNumbers.getRegionPrefix(codeCountry)
            )
        ) {
            phoneLayout?.let { layout ->
                updateFieldHint(layout, LobbyTranslations.translate("TXTWCL_Invalid_phone_number"), false)
            }
            return false
        }
        val util = PhoneNumberUtil.getInstance()
        // PhoneNumberUtil.parse throws on text it cannot read, and the catch reports that as an
        // invalid number.
        return try {
            // This checks the stored digits in getData(), not the visible input text.
            val parsed = util.parse(
                StringUtils.nullToEmpty(getData()?.mobileNumber), codeCountry
            )
            if (util.isValidNumberForRegion(parsed, codeCountry)) true
            else {
                phoneLayout?.let { layout ->
                    updateFieldHint(layout, LobbyTranslations.translate("TXTWCL_Invalid_phone_number"), false)
                }
                false
            }
        } catch (e: Exception) {
            phoneLayout?.let { layout ->
                updateFieldHint(layout, LobbyTranslations.translate("TXTWCL_Invalid_phone_number"), false)
            }
            false
        }
    }

    private fun resetPhoneState() {
        phoneState = PhoneState.NO_PHONE_NUMBER
    }

    /**
     * Manual entry asks for street and town; postcode search asks for property number instead. The
     * phone is validated separately in validate.
     */
    override fun getFields(): List<FormTextField> {
        // getFields() lists the fields for the current address mode, as the doc comment above
        // describes.
        return if (isManualEntry) {
            listOf(
                firstNameField,
                lastNameField,
                addressLine1Field,
                townField,
                postcodeField,
                dobField
            )
        } else {
            listOf(
                firstNameField,
                lastNameField,
                postcodeField,
                dobField,
                propertyNumberField
            )
        }
    }

    /**
     * Returns false on every path. Moving on happens only through moveForward in the auth listener
     * after a successful update.
     */
    override fun validate(): Boolean {

        if (validateFields()) {
            // In WAITING_FOR_CONFIRMATION or FINISHED nothing is submitted, so repeated taps while
            // a request runs do nothing.
            when (phoneState) {
                PhoneState.NO_PHONE_NUMBER -> {
                    if (validatePhoneNumber()) {
                        // The state is changed before the request is sent, so a second validate
                        // during the request cannot submit again.
                        phoneState = PhoneState.WAITING_FOR_CONFIRMATION
                        submitUserData()
                    }
                }
                else -> {}
            }
        }
        return false
    }

    /**
     * The listener is created before the update call, so its result callback has a receiver.
     */
    private fun submitUserData() {
        getWidgetListener()?.showLoadingAnimation(true)
        createAuthListener()
        Authentication.updateUserData(
            DocumentInfoMapper.forMobileNumber(getData())
        )
    }

    /**
     * Removes any earlier listener first, so at most one listener is held. Both callbacks end in
     * resetLoadingState, which deletes this listener.
     */
    private fun createAuthListener() {
        removeAuthListener()
        authListener = object : Authentication.Listener() {
            override fun onUpdateUserData(flags: Long) {
                super.onUpdateUserData(flags)
                phoneState = PhoneState.FINISHED
                getWidgetListener()?.moveForward()
                resetLoadingState()
            }

            override fun onUpdateUserDataError(error: Error) {
                super.onUpdateUserDataError(error)

                // Returning to NO_PHONE_NUMBER lets the user correct the number and submit again.
                phoneState = PhoneState.NO_PHONE_NUMBER
                phoneLayout?.let { layout ->
                    updateFieldHint(layout, LobbyTranslations.translate("TXTWCL_Invalid_phone_number"), false)
                }
                // The error code is compared with the enum's numeric value. Only the
                // duplicate-mobile error shows a message box; every error sets the invalid-number
                // hint.
                if (error.code.toInt() == PYRErrCodes.PYRERR_UserMobileAlreadyExists.swigValue()) {
                    MessageBoxHelper.showMessageBox(error.message, null, true)
                }
                resetLoadingState()
            }
        }
    }

    /**
     * Drops the listener before hiding the animation, so the same listener cannot be reached again
     * after a result.
     */
    private fun resetLoadingState() {
        removeAuthListener()
        getWidgetListener()?.showLoadingAnimation(false)
    }

    /**
     * delete is called on the held listener, and the field is then nulled so it cannot be deleted
     * twice.
     */
    private fun removeAuthListener() {
        authListener?.delete()
        authListener = null
    }
}
