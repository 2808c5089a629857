/*
 * Runs a manual address form in which user flags and config decide the inputs: a single address
 * line, or street name plus house number, then town, an optional region and a postcode. Each input
 * is wrapped in a FormTextField validator. bind fills each field from the step's data, falls back
 * to user info held by MfRAMService, and wires the region and town pickers, which keep their
 * selection in MfRAMService. isValid runs local validation and compares the entered address text
 * with text built from the saved user info. When the two differ and nothing is confirmed, it
 * starts a remote lookup whose callback opens a confirm dialog instead of moving on. On each
 * activation a pending addressId in the data is resolved into the fields; on deactivation or
 * unbind, changed fields are written back to the data.
 */
package com.elmedor

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.elmedor.appupdate.MfRAMService
import com.elmedor.casinog.fragments.choice.CityChoiceFragment
import com.elmedor.casinog.fragments.choice.ProvinceChoiceFragment
import com.elmedor.casinog.fragments.dialogs.ConfirmAddressBottomSheetDialog
import com.elmedor.casinog.fragments.dialogs.ConfirmAddressDialog
import com.elmedor.casinog.models.City
import com.elmedor.casinog.models.Province
import com.elmedor.casinog.models.loqate.LoqateFullAddress
import com.elmedor.casinog.models.loqate.LoqateAddress
import com.elmedor.casinog.models.r2d.Address
import com.elmedor.casinog.models.r2d.MfPostcodeValidationConfig
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.MfCountryPickerViewLockedView
import java.lang.ref.WeakReference

/**
 * The "Address" registration step. Renders the manual address entry form
 * (address line 1 or street name + house number, town, region, postcode and
 * country picker) and drives the address lookup / confirm flow.
 */
class AddressEntryWidget(view: View, tag: String, fragment: Fragment?) :
    AddressViewHolder(view, tag, fragment) {

    /**
     * These helpers take the widget as an argument so that listeners built in the instance can
     * call them. AddressTextBuilder has no fields, so one shared instance serves every widget.
     */
    companion object {
        private val addressTextBuilder = AddressTextBuilder()

        /**
         * Records the button event first, then asks the address listener, if one is set, to show
         * the postcode address view. The view argument is unused.
         */
        private fun onFindPostcodeClick(widget: AddressEntryWidget, ignored: View) {
            AnalyticsTracker.trackButton("postCode")
            widget.addressListener?.displayPostcodeAddress()
        }

        /**
         * The layout and field stay disabled while the province picker is open, so neither view
         * delivers further clicks. They are enabled again only when ProvinceChoiceFragment invokes
         * the first lambda. The current data object is handed to the picker.
         */
        private fun onRegionClicked(widget: AddressEntryWidget, ignored: View) {
            widget.regionLayout?.isEnabled = false
            widget.regionField?.isEnabled = false
            ProvinceChoiceFragment.present(
                {
                    widget.regionLayout?.isEnabled = true
                    widget.regionField?.isEnabled = true
                },
                AddressFormatter.ProvinceScope.ALL,
                false,
                widget.getData()
            )
        }

        private fun onTownClicked(widget: AddressEntryWidget, ignored: View) {
            // Same disable and re-enable pattern as the region picker. The picked city's name is
            // restored once the picker has closed.
            widget.townLayout?.isEnabled = false
            widget.townField?.isEnabled = false
            // restoreCityName does nothing unless the town picker is enabled in config. With no
            // selected city in MfRAMService it clears the town text.
            CityChoiceFragment.present({ widget.restoreCityName() }) {
                widget.townLayout?.isEnabled = true
                widget.townField?.isEnabled = true
            }
        }

        /**
         * Goes through setPostcodeIfValid, so a looked-up postcode is dropped unless the data's
         * postcodeError is exactly false; with null data it is also dropped.
         */
        private fun setPostcodeFromLookup(widget: AddressEntryWidget, value: String) {
            widget.setPostcodeIfValid(value)
        }
    }

    // ----- UI fields ----------------------------------------------

    private val addressLayout: ConstraintLayout? = view.findViewById(R.id.ca)

    private val addressLine1Layout: TextInputLayout? = view.findViewById(R.id.qg)
    private val addressLine1Field: EditText? = view.findViewById(R.id.U3)
    private val addressLine1Label = when {
        UserDataUpdateBuilder.instance.isUserFlagS ->
            LobbyTranslations.translate("TXTCLI_Address")
        else ->
            LobbyTranslations.translate("TXTCLI_Street_Address")
    }
    private val addressLine1Rule = DocumentFieldFormatter(DocumentFieldKind.AddressLine1)
    /**
     * Each FormTextField bundles a FieldType, the input, its layout, a label and a rule. getFields
     * picks which of these validators take part in validation. bind calls bindEvents on each one,
     * whether or not it is listed.
     */
    private val addressLine1Validator = FormTextField(
        FieldType.ADDRESS1,
        addressLine1Field,
        addressLine1Layout,
        addressLine1Label,
        addressLine1Rule
    )

    private val streetNameLabelView: View? = view.findViewById(R.id.Wk)
    private val streetNameLayout: TextInputLayout? = view.findViewById(R.id.bh)
    private val streetNameField: EditText? = view.findViewById(R.id.M4)
    private val streetNameLabel = LobbyTranslations.translate("TXTWCL_Street_Name")
    private val streetNameRule = DocumentFieldFormatter(DocumentFieldKind.AddressStreetName)
    private val streetNameValidator = FormTextField(
        FieldType.STREET_NAME,
        streetNameField,
        streetNameLayout,
        streetNameLabel,
        streetNameRule
    )

    private val houseNumberLayout: TextInputLayout? = view.findViewById(R.id.Fg)
    private val houseNumberField: EditText? = view.findViewById(R.id.m4)
    private val houseNumberLabel = LobbyTranslations.translate("TXTWCL_House_number")
    private val houseNumberRule = DocumentFieldFormatter(DocumentFieldKind.AddressHouseNumber)
    private val houseNumberValidator = FormTextField(
        FieldType.HOUSE_NUMBER,
        houseNumberField,
        houseNumberLayout,
        houseNumberLabel,
        houseNumberRule
    )

    private val townLayout: TextInputLayout? = view.findViewById(R.id.eh)
    private val townField: EditText? = view.findViewById(R.id.P4)
    private val townLabel = LobbyTranslations.translate(
        when {
            UserDataUpdateBuilder.instance.isUserFlagS -> "TXTCLI_City"
            else -> "TXTMOB_Town_city"
        }
    )
    private val townRule = DocumentFieldFormatter(DocumentFieldKind.AddressCity)
    private val townValidator = FormTextField(
        FieldType.TOWN,
        townField,
        townLayout,
        townLabel,
        townRule
    )

    private val regionLayout: TextInputLayout? = view.findViewById(R.id.Yg)
    private val regionField: EditText? = view.findViewById(R.id.J4)
    /**
     * The first matching flag wins, in the order Q, N, R or M, O. For example, with both Q and N
     * set the County key is used; with none of them set, the State_territory key is used.
     */
    private val regionLabel = LobbyTranslations.translate(
        when {
            UserDataUpdateBuilder.instance.isUserFlagQ -> "TXTCLI_County"
            UserDataUpdateBuilder.instance.isUserFlagN -> "TXTCLI_Department"
            UserDataUpdateBuilder.instance.isUserFlagR || UserDataUpdateBuilder.instance.isUserFlagM -> "TXTCLI_Province"
            UserDataUpdateBuilder.instance.isUserFlagO -> "TXTMOB_State_District"
            else -> "TXTCLI_State_territory"
        }
    )
    /**
     * The province setting is read once here, so the rule keeps the value it had when the widget
     * was built even if the config changes later.
     */
    private val regionRule = RegionRule(isProvinceEnabled())
    private val regionValidator = FormTextField(
        FieldType.REGION,
        regionField,
        regionLayout,
        regionLabel,
        regionRule
    )
    /**
     * Its visibility follows isProvinceEnabled, the same as the region layout.
     */
    private val regionLabelView: View? = view.findViewById(R.id.Vk)

    private val countryPicker: MfCountryPickerViewLockedView? = view.findViewById(R.id.R2)

    private val postcodeLayout: TextInputLayout? = view.findViewById(R.id.Ug)
    private val postcodeField: EditText? = view.findViewById(R.id.E4)
    /**
     * With isUserFlagQ the label is the literal Eircode and is not translated. Otherwise
     * isUserFlagO picks the zip and postcode key over the plain postcode key.
     */
    private val postcodeLabel = if (UserDataUpdateBuilder.instance.isUserFlagQ) {
        "Eircode"
    } else {
        LobbyTranslations.translate(
            if (UserDataUpdateBuilder.instance.isUserFlagO) "TXTWCL_Zip_Postcode" else "TXTWCL_Postcode"
        )
    }
    private val postcodeRule = PostcodeValidator()
    private val postcodeValidator = FormTextField(
        FieldType.POSTCODE,
        postcodeField,
        postcodeLayout,
        postcodeLabel,
        postcodeRule
    )

    private val findPostcodeButton: TextView? = view.findViewById(R.id.rj)
    /**
     * This text is applied in bind and again on every activation. The button's visibility is
     * decided elsewhere.
     */
    private val findPostcodeLabel = LobbyTranslations.translate(
        if (UserDataUpdateBuilder.instance.isUserFlagQ) {
            "TXTMOB_Search_by_Eircode"
        } else {
            "TXTMOB_Search_by_Postcode"
        }
    )

    /**
     * Read once from the rule. Its prefix decides whether the field allows long press and whether
     * it is refocused after postcode events. It is also why a field holding only the prefix is
     * left out of the entered address.
     */
    private val postcodeConfig: MfPostcodeValidationConfig = postcodeRule.config

    // ----- Bind ---------------------------------------------------

    private fun bindAddressLine1() {
        addressLine1Validator.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.Address, "addressLine1")
        val field = addressLine1Field ?: return

        // Data's value wins only while no authentication is requested. Otherwise the user info
        // street is used. If both are empty the field keeps whatever text it had.
        if (StringUtils.isNonEmptyString(getData()?.addressLine1) && !isAuthenticationRequested()) {
            field.setText(getData()?.addressLine1)
        } else if (StringUtils.isNonEmptyString(MfRAMService.getInstance().getUserInfo()?.getStreet())) {
            field.setText(StringUtils.nullToEmpty(MfRAMService.getInstance().getUserInfo()?.getStreet()))
        }
    }

    private fun bindHouseNumber() {
        houseNumberValidator.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.Address, "houseNumber")
        val field = houseNumberField ?: return

        if (StringUtils.isNonEmptyString(getData()?.houseNumber)) {
            field.setText(getData()?.houseNumber)
        } else if (StringUtils.isNonEmptyString(MfRAMService.getInstance().getUserInfo()?.getHouseNumber())) {
            field.setText(StringUtils.nullToEmpty(MfRAMService.getInstance().getUserInfo()?.getHouseNumber()))
        }
    }

    private fun setupPostcodeField() {
        // The callback ignores its argument and refocuses the postcode field only when a prefix is
        // configured.
        postcodeValidator.bindEvents(postcodeRule.postcodeType, "postCode") { _ ->
            if (postcodeConfig.prefix != null) {
                postcodeField?.let { TextInputHelper.focus(it) }
            }
        }

        val field = postcodeField ?: return
        field.isLongClickable = postcodeConfig.prefix == null

        // The lambda reads the prefix on each call, so the watcher always sees the config's
        // current value.
        val prefixSupplier: () -> String? = { postcodeConfig.prefix }
        field.addTextChangedListener(PostcodeTextWatcher(field, this, prefixSupplier))

        // Both sources go through setPostcodeIfValid, so neither is written while postcodeError is
        // not exactly false.
        if (StringUtils.isNonEmptyString(getData()?.postcode)) {
            setPostcodeIfValid(getData()?.postcode.orEmpty())
        } else if (StringUtils.isNonEmptyString(MfRAMService.getInstance().getUserInfo()?.getZipCode())) {
            setPostcodeIfValid(MfRAMService.getInstance().getUserInfo()?.getZipCode().orEmpty())
        }
    }

    private fun setupRegionField() {
        regionValidator.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.Address, "region")
        val field = regionField
        if (field != null) {
            // The data's region text is used as it stands. The user info fallback is a state code,
            // which selectProvinceByCode turns into a province name. An unmatched code leaves the
            // field unchanged.
            if (StringUtils.isNonEmptyString(getData()?.region)) {
                field.setText(getData()?.region)
            } else if (StringUtils.isNonEmptyString(MfRAMService.getInstance().getUserInfo()?.getStateCode())) {
                selectProvinceByCode(MfRAMService.getInstance().getUserInfo()?.getStateCode())
            }
            // Prefill happens before the field is made read-only. After this, both the field and
            // its layout open the province picker on click.
            TextInputHelper.makeReadOnly(field)
        }

        val clickHandler = View.OnClickListener { view -> onRegionClicked(this, view) }
        regionLayout?.setOnClickListener(clickHandler)
        regionField?.setOnClickListener(clickHandler)
    }

    private fun bindStreetName() {
        streetNameValidator.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.Address, "streetName")
        val field = streetNameField ?: return

        if (StringUtils.isNonEmptyString(getData()?.streetName) && !isAuthenticationRequested()) {
            field.setText(getData()?.streetName)
        } else if (StringUtils.isNonEmptyString(MfRAMService.getInstance().getUserInfo()?.getStreetName())) {
            field.setText(StringUtils.nullToEmpty(MfRAMService.getInstance().getUserInfo()?.getStreetName()))
        }
    }

    private fun bindTown() {
        townValidator.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.Address, "townCity")
        val field = townField
        if (field != null) {
            if (StringUtils.isNonEmptyString(getData()?.town)) {
                field.setText(getData()?.town)
            } else if (StringUtils.isNonEmptyString(MfRAMService.getInstance().getUserInfo()?.getCity())) {
                field.setText(StringUtils.nullToEmpty(MfRAMService.getInstance().getUserInfo()?.getCity()))
            }
        }

        // The province must be synced before the city, because syncSelectedCity looks cities up
        // under the selected province's code.
        if (isCityLookupEnabled()) {
            townField?.let { TextInputHelper.makeReadOnly(it) }
            val handler = View.OnClickListener { view -> onTownClicked(this, view) }
            syncSelectedProvince()
            syncSelectedCity()
            townLayout?.setOnClickListener(handler)
            townField?.setOnClickListener(handler)
        }
    }

    // ----- Address lookup flow ------------------------------------

    private fun showAddressSuggestions(suggestions: List<LoqateAddress>?, enteredAddress: String?) {
        // Fields are saved before the dialog is built. This also clears addressId, so the dialog
        // receives the data as currently entered.
        getWidgetListener()?.setNextButtonEnabled(true)
        saveFieldsToData()

        // Phones get a bottom sheet; other devices get a dialog shown through fragmentManager with
        // the configured style. Both hold the listener through a WeakReference. Both receive a
        // lambda that shows the notice dialog. Null suggestions and entered address become empty.
        if (DisplayUtils.isPhone) {
            ConfirmAddressBottomSheetDialog(
                getData(),
                suggestions.orEmpty(),
                enteredAddress.orEmpty(),
                WeakReference(addressListener),
                { InfoDialogs.showNotice(fragmentManager) }
            ).show()
        } else {
            ConfirmAddressDialog(
                getData(),
                suggestions.orEmpty(),
                enteredAddress.orEmpty(),
                WeakReference(addressListener),
                { InfoDialogs.showNotice(fragmentManager) }
            ).show(fragmentManager, R2dConfig.INSTANCE.dialogStyle)
        }
    }

    private fun validateAddressRemotely() {
        var hasEmpty = false
        // Stops at the first validator whose text is present but empty. A null text is not counted
        // as empty.
        for (field in getFields()) {
            val text = field.editText?.text
            if (text != null && text.isEmpty()) {
                hasEmpty = true
                break
            }
        }
        // With isUserFlagQ and any empty field, the lookup is sent an empty entered address
        // together with the postcode.
        val enteredAddress = if (UserDataUpdateBuilder.instance.isUserFlagQ && hasEmpty) {
            ""
        } else {
            buildEnteredAddress()
        }
        val postcode = postcodeField?.text.toString()
        val postcodeOnly = hasOnlyPostcode()

        // The reset is posted to the main thread before the request starts, and the callback posts
        // finish. Both calls therefore run on the main thread whichever thread the callback uses.
        MainThreadRunner.post { ProgressService.reset() }

        AddressLookup.findAddress(
            enteredAddress,
            postcode,
            postcodeOnly,
            null,
            object : RequestCallback {
                override fun callback(signature: Any?, data: Any?, error: com.elmedor.mpsrv.Error?) {
                    MainThreadRunner.post { ProgressService.finish() }
                    // Any result that is not an Address still opens the confirm dialog. That
                    // covers an error, since the error argument is never read. In that case there
                    // are no suggestions, and the entered address is rebuilt from the current
                    // fields.
                    if (data is Address) {
                        showAddressSuggestions(data.suggestedAddresses, data.enteredAddress)
                    } else {
                        showAddressSuggestions(emptyList(), buildEnteredAddress())
                    }
                }
            }
        )
    }

    private fun retrieveAddressById(addressId: String) {
        AddressLookup.retrieveAddress(
            addressId,
            object : RequestCallback {
                override fun callback(signature: Any?, data: Any?, error: com.elmedor.mpsrv.Error?) {
                    // Fields are filled only for a LoqateFullAddress result. Each field is focused
                    // before its text is set, and blank values are written as empty strings.
                    if (data is LoqateFullAddress) {
                        if (UserDataUpdateBuilder.instance.isUserFlagP) {
                            streetNameField?.let { field ->
                                field.requestFocus()
                                val street = data.street
                                field.setText(if (street.isBlank()) "" else street)
                            }
                            houseNumberField?.let { field ->
                                field.requestFocus()
                                val house = data.buildingNumber
                                field.setText(if (house.isBlank()) "" else house)
                            }
                        } else {
                            addressLine1Field?.let { field ->
                                field.requestFocus()
                                val line = data.getStreetAddress()
                                field.setText(if (line.isBlank()) "" else line)
                            }
                        }

                        townField?.let { field ->
                            field.requestFocus()
                            val city = data.city
                            field.setText(if (city.isBlank()) "" else city)
                            // The selected city is updated with the raw city value, not the
                            // blank-normalised one.
                            AddressViewHolder.updateSelectedCity(data.city)
                        }

                        regionField?.let { field ->
                            field.requestFocus()
                            val province = data.provinceName
                            field.setText(if (province.isBlank()) "" else province)
                        }

                        postcodeField?.let { field ->
                            if (getData()?.postcodeError == false) {
                                field.requestFocus()
                                val postcode = data.postalCode
                                setPostcodeFromLookup(
                                    this@AddressEntryWidget,
                                    if (postcode.isBlank()) "" else postcode
                                )
                            }
                        }
                    }

                    // Runs for every result type. If the address counts as confirmed, the widget
                    // moves forward. The callback passed to moveForward clears
                    // mobileNumberAuthenticated, while manualAddressSuggestedConfirmed is cleared
                    // straight after the call.
                    if (isManualAddressConfirmed()) {
                        getWidgetListener()?.moveForward(true) {
                            getData()?.mobileNumberAuthenticated = false
                        }
                        getData()?.manualAddressSuggestedConfirmed = false
                    }
                }
            }
        )
    }

    // ----- Validation ---------------------------------------------

    private fun buildEnteredAddress(): String {
        // Each non-blank part is followed by one space, and the country name comes last with no
        // trailing space. For example, with isUserFlagP, street Main, house 12, town Town,
        // province disabled and postcode P1, the result is "Main 12 Town P1 " followed by the
        // country name.
        val value = StringBuilder()

        if (UserDataUpdateBuilder.instance.isUserFlagP) {
            addressTextBuilder.appendEditText(value, streetNameField)
            addressTextBuilder.appendEditText(value, houseNumberField)
        } else {
            addressTextBuilder.appendEditText(value, addressLine1Field)
        }

        addressTextBuilder.appendEditText(value, townField)
        if (isProvinceEnabled()) {
            addressTextBuilder.appendEditText(value, regionField)
        }

        var postcode = postcodeField?.text?.toString().orEmpty()
        postcode = StringUtils.dedupeSpaces(postcode)
        // A postcode equal to the configured prefix alone counts as empty, so a field holding only
        // the prefix adds nothing.
        if (postcode.isNotBlank() && postcode != postcodeConfig.prefix) {
            value.append("$postcode ")
        }

        MfRAMService.getInstance().getUserInfo()?.getCountryCode()
            ?.let { value.append(AddressFormatter.getCountryName(it)) }

        return value.toString()
    }

    /**
     * Built in the same order as buildEnteredAddress, but from user info. The region comes from
     * the state code through getProvinceName. The postcode is appended without space deduplication
     * or the prefix check. hasAddressChanged compares the two strings, so any spacing difference
     * counts as a change.
     */
    private fun buildSavedAddress(): String {
        val value = StringBuilder()
        val userInfo = MfRAMService.getInstance().getUserInfo()
        val isFlagP = UserDataUpdateBuilder.instance.isUserFlagP

        if (isFlagP) {
            addressTextBuilder.appendString(value, userInfo?.getStreetName())
            addressTextBuilder.appendString(value, userInfo?.getHouseNumber())
        } else {
            addressTextBuilder.appendString(value, userInfo?.getStreet())
        }

        addressTextBuilder.appendString(value, userInfo?.getCity())
        if (isProvinceEnabled()) {
            addressTextBuilder.appendString(
                value,
                AddressLookup.getProvinceName(isProvinceEnabled(), userInfo?.getStateCode())
            )
        }
        addressTextBuilder.appendString(value, userInfo?.getZipCode())
        userInfo?.getCountryCode()?.let { value.append(AddressFormatter.getCountryName(it)) }

        return value.toString()
    }

    /**
     * Null or blank values are skipped; any other value is appended followed by one space.
     */
    private class AddressTextBuilder {
        fun appendEditText(sb: StringBuilder, field: EditText?) {
            appendValue(sb, field?.text?.toString())
        }

        fun appendString(sb: StringBuilder, candidate: String?) {
            appendValue(sb, candidate)
        }

        private fun appendValue(sb: StringBuilder, candidate: String?) {
            if (!candidate.isNullOrBlank()) {
                sb.append("$candidate ")
            }
        }
    }


    private fun currentSelectedCity(): City? =
        MfRAMService.getInstance().getSelectedCity()

    /**
     * The flip button is offered only when the address picker is enabled and the consent type is
     * not ChangeAddress.
     */
    private fun shouldShowFlipButton(): Boolean =
        R2dConfig.INSTANCE.isAddressPickerEnabled &&
            getConsentType() != ConsentType.ChangeAddress

    private fun getCountryCodeOrEmpty(): String {
        return MfRAMService.getInstance().getUserInfo()?.getCountryCode().orEmpty()
    }

    private fun isProvinceEnabled(): Boolean =
        R2dConfig.INSTANCE.isCountyLabelEnabled

    private fun isCityLookupEnabled(): Boolean =
        R2dConfig.INSTANCE.isAddressTownPickerEnabled

    // True when only the postcode was entered (or, for Eircode, when the postcode is valid).
    private fun hasOnlyPostcode(): Boolean {
        // For isUserFlagQ, only the postcode rule's verdict counts; the other fields are not
        // checked.
        if (UserDataUpdateBuilder.instance.isUserFlagQ) {
            val postcode = postcodeField?.text.toString()
            return postcodeRule.validate(postcode) == ValidationResult.Valid
        }

        return listOfNotNull(
            if (UserDataUpdateBuilder.instance.isUserFlagP) null else addressLine1Field?.text?.isBlank(),
            if (UserDataUpdateBuilder.instance.isUserFlagP) streetNameField?.text?.isBlank() else null,
            if (UserDataUpdateBuilder.instance.isUserFlagP) houseNumberField?.text?.isBlank() else null,
            townField?.text?.isBlank(),
            postcodeField?.text?.isNotBlank()
        ).all { it }
    }

    /**
     * The data's authenticationRequested flag counts only when resubmission is enabled in config.
     */
    private fun isAuthenticationRequested(): Boolean =
        R2dConfig.INSTANCE.isRmfResubmissionEnabled &&
            getData()?.authenticationRequested == true

    // ----- Province / City sync -----------------------------------

    private fun syncSelectedCity() {
        // Prefer the entered town over the city stored in the user info.
        val town = getData()?.town
            ?: MfRAMService.getInstance().getUserInfo()?.getCity().orEmpty().ifEmpty { null }
        // Only a null data town falls back to user info. An empty but non-null data town is kept,
        // so the lookup then searches for an empty name.
        MfRAMService.getInstance().setSelectedCity(
            GeoLocations.findCityByName(
                town.orEmpty(),
                MfRAMService.getInstance().getUserInfoCountryCode(),
                MfRAMService.getInstance().getSelectedProvince()?.code
            )
        )
    }

    private fun syncSelectedProvince() {
        val region = getData()?.region
            ?: MfRAMService.getInstance().getUserInfo()?.getStateCode().orEmpty().ifEmpty { null }
        // The same null-only fallback applies here: the data's region, else the user info state
        // code, with empty treated as absent. The result is looked up as a province code.
        MfRAMService.getInstance().setSelectedProvince(GeoLocations.findProvinceByCode(region.orEmpty()))
    }

    private fun setPostcodeIfValid(postcode: String) {
        // Writes only when postcodeError is exactly false, so null data writes nothing. The cursor
        // is then moved to the end of the text.
        if (getData()?.postcodeError == false) {
            postcodeField?.let { field ->
                field.setText(postcode)
                field.setSelection(field.length())
            }
        }
    }

    private fun selectProvinceByCode(code: String?) {
        var province: Province? = null
        // The match ignores case and the first match wins. A null code is compared as an empty
        // string. Without a match the region field is left unchanged.
        for (candidate in AddressFormatter.getProvinces()) {
            if (candidate.code.equals(
                    StringUtils.nullToEmpty(code),
                    ignoreCase = true
                )
            ) {
                province = candidate
                break
            }
        }

        if (province != null) {
            val field = regionField
            if (field != null) {
                field.setText(province.name)
            }
        }
    }

    // ----- Styles -------------------------------------------------

    private fun applyValidationStyles() {
        // bind calls this only on tablets. The layout changes only when the province is hidden,
        // the screen is portrait and the consent type is not ChangeAddress.
        val constraints = addressLayout ?: return
        if (!isProvinceEnabled() &&
            DisplayUtils.isPortrait &&
            getConsentType() != ConsentType.ChangeAddress
        ) {
            ConstraintBuilder()
                .constrain(R.id.eh, constraints)
                .startToStartOf(ConstraintBuilder.parentId())
                .topToTopOf(R.id.f6)
                .bottomToBottomOf(R.id.qg)
                .commit()

            // The postcode layout's end is attached to f6's end and then to the parent's end. Both
            // its start and its end end up on the parent.
            ConstraintBuilder()
                .constrain(R.id.Ug, constraints)
                .endToEndOf(R.id.f6)
                .startToStartOf(ConstraintBuilder.parentId())
                .endToEndOf(ConstraintBuilder.parentId())
                .commit()
        }
    }

    private fun fillFieldsFromData() {
        postcodeField?.let { it.setText(getData()?.postcode) }
        addressLine1Field?.let { it.setText(getData()?.addressLine1) }
        townField?.let { it.setText(getData()?.town) }
    }

    fun isManualAddressConfirmed(): Boolean {
        // Any one of three flags is enough. The mobile authentication flag counts only on tablets.
        return getData()?.manualAddressSuggestedConfirmed == true ||
            (getData()?.mobileNumberAuthenticated == true && DisplayUtils.isTablet) ||
            getData()?.manualAddressEnteredConfirmed == true
    }

    private fun saveFieldsToData() {
        // Clearing addressId stops a pending retrieval on the next activation. The region is saved
        // from the selected province's name, not from the field text. Resetting postcodeError to
        // false lets setPostcodeIfValid write again.
        getData()?.let { data ->
            data.addressId = null
            if (UserDataUpdateBuilder.instance.isUserFlagP) {
                data.streetName = streetNameField?.text?.toString()
                data.houseNumber = houseNumberField?.text?.toString()
            } else {
                data.addressLine1 = addressLine1Field?.text?.toString()
            }
            data.region = MfRAMService.getInstance().getSelectedProvince()?.name
            data.town = townField?.text?.toString()
            val postcode = postcodeField?.text?.toString().orEmpty()
            data.postcode = StringUtils.dedupeSpaces(postcode)
            data.postcodeError = false
        }
    }

    private fun restoreSelectedProvince() {
        if (isProvinceEnabled()) {
            // A selected province that does not belong to the user's country is dropped first. The
            // fallback to the user info state code below then applies.
            if (!AddressFormatter.containsProvince(
                    getCountryCodeOrEmpty(),
                    MfRAMService.getInstance().getSelectedProvince()
                )
            ) {
                MfRAMService.getInstance().setSelectedProvince(null)
            }
            // The field is filled only when the country has provinces. The selected province's
            // code is preferred over the user info state code.
            if (AddressFormatter.getProvinces(getCountryCodeOrEmpty()).size > 0) {
                val code = MfRAMService.getInstance().getSelectedProvince()?.code
                    ?: MfRAMService.getInstance().getUserInfo()?.getStateCode()
                selectProvinceByCode(code)
            }
        }
    }

    private fun updateFieldVisibility() {
        val isFlagP = UserDataUpdateBuilder.instance.isUserFlagP
        addressLine1Layout?.visibility = if (isFlagP) View.GONE else View.VISIBLE
        streetNameLayout?.visibility = if (isFlagP) View.VISIBLE else View.GONE
        streetNameLabelView?.visibility = if (isFlagP) View.VISIBLE else View.GONE
        houseNumberLayout?.visibility = if (isFlagP) View.VISIBLE else View.GONE
        regionLayout?.visibility = if (isProvinceEnabled()) View.VISIBLE else View.GONE

        findPostcodeButton?.visibility =
            if (shouldShowFlipButton()) View.VISIBLE else View.GONE

        regionLabelView?.visibility =
            if (isProvinceEnabled()) View.VISIBLE else View.GONE
    }

    private fun restoreCityName() {
        if (isCityLookupEnabled()) {
            townField?.let {
                val city = currentSelectedCity()
                it.setText(city?.name ?: "")
            }
        }
    }

    /**
     * Compares the text built from the current fields with text built from the saved user info.
     * Any difference, including spacing or a missing part, counts as a change.
     */
    private fun hasAddressChanged(): Boolean =
        buildEnteredAddress() != buildSavedAddress()

    override fun validate(): Boolean {
        // For isUserFlagQ with only a valid postcode, validation passes at once. This skips both
        // the blocked province check and the base validation.
        if (UserDataUpdateBuilder.instance.isUserFlagQ && hasOnlyPostcode()) {
            return true
        }

        val selectedProvinceCode = MfRAMService.getInstance().getSelectedProvince()?.code
        // A blocked province shows the notice dialog and fails without running the base
        // validation. A null code is passed to the check unchanged.
        return if (R2DFormUtils.isNotBlockedProvince(selectedProvinceCode)) {
            super.validate()
        } else {
            InfoDialogs.showNotice(fragmentManager)
            false
        }
    }

    override fun requestFocus(): Boolean {
        if (UserDataUpdateBuilder.instance.isUserFlagP &&
            !StringUtils.isNonEmptyString(streetNameField?.text?.toString())
        ) {
            streetNameField?.requestFocus()
            UiUtils.showSoftInput2(streetNameField)
            return true
        }

        if (!UserDataUpdateBuilder.instance.isUserFlagP &&
            !StringUtils.isNonEmptyString(addressLine1Field?.text?.toString())
        ) {
            addressLine1Field?.requestFocus()
            UiUtils.showSoftInput2(addressLine1Field)
            return true
        }

        if (!StringUtils.isNonEmptyString(postcodeField?.text?.toString())) {
            postcodeField?.requestFocus()
            return true
        }

        return super.requestFocus()
    }

    override fun getFields(): List<FormTextField> {
        // isUserFlagP is checked first, so it takes priority over isUserFlagL. The L list leaves
        // out the region validator; the default list keeps it.
        return when {
            UserDataUpdateBuilder.instance.isUserFlagP -> listOf(
                streetNameValidator,
                houseNumberValidator,
                townValidator,
                regionValidator,
                postcodeValidator
            )

            UserDataUpdateBuilder.instance.isUserFlagL -> listOf(
                addressLine1Validator,
                townValidator,
                postcodeValidator
            )
            else -> listOf(
                addressLine1Validator,
                townValidator,
                regionValidator,
                postcodeValidator
            )
        }
    }

    override fun isValid(): Boolean {
        // setValid records only the local result, even when the method then returns false to wait
        // for the remote lookup.
        val locallyValid = validateFields()
        val addressChanged = hasAddressChanged()
        val data = getData()
        // This calls the data object's own isManualAddressConfirmed, not the widget's method. It
        // is null when there is no data, and then the method returns false.
        val manuallyConfirmed = data?.isManualAddressConfirmed()

        setValid(locallyValid)

        // Passes when the fields are valid and either match the saved address or are already
        // confirmed. For example, valid fields with an unchanged address return true without a
        // lookup.
        if ((locallyValid && !addressChanged) ||
            (locallyValid && manuallyConfirmed == true)
        ) {
            return true
        }

        if (locallyValid && manuallyConfirmed == false) {
            // A changed, unconfirmed address starts the remote lookup and returns false; the
            // confirm dialog decides later. The only exception is when authentication is requested
            // and retrying the lookup is disabled: then it returns true.
            if (!isAuthenticationRequested() || R2dConfig.INSTANCE.isRmfRetryAddressLookupEnabled) {
                validateAddressRemotely()
                return false
            }
            return true
        }

        return false
    }

    // ----- BaseWidget overrides -----------------------------------

    override fun bind(json: JsonObject, step: Int) {
        super.bind(json, step)

        UiUtils.setTouchFeedback(addressLayout)
        updateFieldVisibility()

        findPostcodeButton?.let {
            // This runs after updateFieldVisibility, so during bind the phone check decides the
            // button's visibility. Every later activation calls updateFieldVisibility again, and
            // shouldShowFlipButton decides instead.
            it.visibility = if (DisplayUtils.isPhone) View.VISIBLE else View.GONE
            it.text = findPostcodeLabel
            it.setOnClickListener { view -> onFindPostcodeClick(this, view) }
        }

        // Each setup call binds its validator's events and prefills its field. bindTown comes
        // last, when province sync and the picker are enabled.
        setupPostcodeField()
        bindAddressLine1()
        bindStreetName()
        bindHouseNumber()
        setupRegionField()
        bindTown()

        countryPicker?.configure(navigatorTag)

        if (DisplayUtils.isTablet) {
            applyValidationStyles()
        }

        // For address changes the action button reads Apply, or the key itself when
        // translateOrSelf finds no translation.
        if (getConsentType() == ConsentType.ChangeAddress) {
            getWidgetListener()?.overrideActionButtonText(
                LobbyTranslations.translateOrSelf("TXTCLI_Apply__forChanges")
            )
        }
    }

    override fun onVisibilityChanged(isActive: Boolean) {
        super.onVisibilityChanged(isActive)

        if (isActive) {
            // Refilling from data comes first, so the steps below work on the data's values.
            if (isAuthenticationRequested()) {
                fillFieldsFromData()
            }
            if (shouldShowFlipButton()) {
                getWidgetListener()?.withFlipButton(flipButtonEnabled, flipButtonText)
            }

            updateFieldVisibility()
            findPostcodeButton?.text = findPostcodeLabel
            restoreSelectedProvince()
            restoreCityName()

            if (!isAuthenticationRequested()) {
                // A pending addressId is handled once. The postcode is cleared if allowed, the
                // full address is requested, and the id is removed at once. The lookup answers
                // later through its callback.
                getData()?.addressId?.let { addressId ->
                    setPostcodeIfValid("")
                    retrieveAddressById(addressId)
                    getData()?.addressId = null
                }
            }

            addressLine1Field?.let { ViewUtils2.trimText(it) }
            townField?.let { ViewUtils2.trimText(it) }

            // A confirmed address moves forward straight away. manualAddressEnteredConfirmed is
            // cleared after the call, while mobileNumberAuthenticated is cleared inside the
            // callback passed to moveForward.
            if (isManualAddressConfirmed()) {
                getWidgetListener()?.moveForward(true) {
                    getData()?.mobileNumberAuthenticated = false
                }
                getData()?.manualAddressEnteredConfirmed = false
            }

            getWidgetListener()?.setNextButtonEnabled(true)

            // The focus order is set only when all five views exist.
            addressLine1Field?.let { addr ->
                townField?.let { town ->
                    postcodeField?.let { pc ->
                        houseNumberField?.let { house ->
                            regionField?.let { region ->
                                AccessibilityHelper.setFocusOrder(addr, town, pc, house, region)
                            }
                        }
                    }
                }
            }
        } else if (hasAddressChanged() && !isAuthenticationRequested()) {
            // Leaving the step saves only a changed address, and only while no authentication is
            // requested.
            saveFieldsToData()
        }
    }

    override fun unbind() {
        // Unbinding saves changed fields only on tablets or when the step keeps its widgets' data.
        if (hasAddressChanged() && (DisplayUtils.isTablet || saveData)) {
            saveFieldsToData()
        }
        super.unbind()
    }

    class PostcodeTextWatcher(
        field: EditText,
        private val widget: AddressEntryWidget,
        prefixSupplier: () -> String?
    ) : PrefixTextWatcher(field, prefixSupplier) {
        override fun onTextChanged(postcode: String) {
            if (UserDataUpdateBuilder.instance.isUserFlagQ) {
                widget.addressLine1Layout?.let { layout ->
                    widget.updateFieldHint(layout, widget.addressLine1Label, true)
                }
                widget.regionLayout?.let { layout ->
                    widget.updateFieldHint(layout, widget.regionLabel, true)
                }
                widget.townLayout?.let { layout ->
                    widget.updateFieldHint(layout, widget.townLabel, true)
                }
            }
        }
    }
}
