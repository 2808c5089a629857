/*
 * Runs a sign-up step where the user picks either the spanishOption branch (second last name,
 * community and a national document labelled DNI or CNP by market) or the otherOption branch (a
 * country from a picker, plus its own community and document fields). bindData wires every
 * listener after the base bind. Option clicks swap which FormTextField list is enabled and which
 * section is shown. The pickers open as overlays, and their results are read back from the
 * MfRAMService singleton when the step becomes visible. validate checks the chosen branch locally
 * and with Authentication, then starts an asynchronous registration check whose callback moves the
 * flow forward. State is shared through data, the otherCitizenshipInvalid flag and MfRAMService.
 */
package com.elmedor

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.emoji.widget.EmojiTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.elmedor.FormTextField.ProofFieldEvents.ProofFieldEventType
import com.elmedor.casinog.fragments.choice.CitizenshipChoiceFragment
import com.elmedor.casinog.fragments.choice.CommunityChoiceFragment
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.MapUserDataUpdateToString
import com.elmedor.mpsrv.PYRAcceptanceCriterionType

class CitizenshipStep(view: View, stepId: String, fragment: Fragment?) :
    BaseWidget(view, stepId, fragment) {
    companion object {
        /**
         * Disables the country container so it cannot be tapped again while the overlay is open.
         * OtherCountryPickerCompleted re-enables it when the overlay completes. The view argument
         * is not used.
         */
        private fun openCountryPicker(step: CitizenshipStep, view: View) {
            step.otherCitizenshipContainer?.isEnabled = false
            AnalyticsTracker.trackButton("other country picker")
            NavigatorFacade.presentOverlay2(
                CitizenshipChoiceFragment.newInstance(),
                Navigator.AnimationType.DEFAULT,
                OtherCountryPickerCompleted(step)
            )
        }

        /**
         * Disables both the layout and the text so a second tap cannot open another overlay.
         * step.data is handed to the community picker, and CommunityPickerCompleted re-enables the
         * same two views on completion.
         */
        private fun openCommunityPicker(
            layout: TextInputLayout?,
            text: TextInputEditText?,
            step: CitizenshipStep,
            view: View
        ) {
            layout?.isEnabled = false
            text?.isEnabled = false
            NavigatorFacade.presentOverlay2(
                CommunityChoiceFragment.newInstance(step.data),
                Navigator.AnimationType.DEFAULT,
                CommunityPickerCompleted(layout, text)
            )
        }

    }

    private val secondLastNameInput: TextInputEditText? =
        view.findViewById(ResourceIds2.second_last_name_input)
    private val secondLastNameLayout: TextInputLayout? =
        view.findViewById(ResourceIds2.second_last_name_layout)
    /**
     * The label and the validator built here and below are passed into the FormTextField instances
     * created in init, which is why the fields themselves are declared without initialisers.
     */
    private val secondLastNameLabel: String = LobbyTranslations.translate("TXTMOB_Second_Last_Name")
    private val secondLastNameValidator = DocumentFieldFormatter(
        DocumentFieldKind.NameSecondLastMandatory
    )
    private val secondLastNameField: FormTextField
    private val communityInput: TextInputEditText? = view.findViewById(ResourceIds2.community_input)
    private val communityLayout: TextInputLayout? = view.findViewById(ResourceIds2.community_layout)
    private val communityLabel: String = LobbyTranslations.translate("TXTCLI_Community")
    /**
     * The same validator instance backs both communityField and otherCommunityField.
     */
    private val communityValidator = InputConfigProvider()

    private val communityField: FormTextField
    private val documentInput: TextInputEditText? = view.findViewById(ResourceIds2.document_input)
    private val documentLayout: TextInputLayout? =
        view.findViewById(ResourceIds2.document_layout)
    private val documentValidator = AllCapsFilter(DocumentFieldKind.NationalDocument)
    private val documentRule = NationalIdRuleValidator()
    /**
     * The label key depends on the market: TXTCLI_DNI in the Spanish market, otherwise TXTWCL_CNP.
     * getDocumentType makes the matching DNI/CNP choice for the registration check.
     */
    private val documentLabel: String = LobbyTranslations.translate(
        if (DocumentInfoMapper.isSpanishMarket()) "TXTCLI_DNI"
        else "TXTWCL_CNP"
    )
    private val documentField: FormTextField

    private val spanishOption: LinearLayoutCompat? =
        view.findViewById(ResourceIds2.spanish_option)
    private val spanishCheck: ImageView? =
        view.findViewById(ResourceIds2.spanish_info_icon)
    private val documentErrorIcon: ImageView? =
        view.findViewById(ResourceIds2.document_status_icon)

    private val citizenshipText: EmojiTextView? = view.findViewById(ResourceIds2.citizenship_text)
    private val citizenshipLabel: TextView? = view.findViewById(ResourceIds2.citizenship_label)
    private val otherOption: LinearLayoutCompat? =
        view.findViewById(ResourceIds2.other_option)
    private val otherCitizenshipContainer: RelativeLayout? =
        view.findViewById(ResourceIds2.other_citizenship_container)
    /**
     * Set by validateOther when no country is chosen, and cleared by clearSelectedCountry or when
     * a valid country is applied. selectOtherOption reads it to show the select prompt again.
     */
    private var otherCitizenshipInvalid = false
    /**
     * The lazy translation is looked up once, on first use, by validateOther or selectOtherOption.
     */
    private val selectPrompt = lazy {
        LobbyTranslations.translate("TXTCLI_Please_select_your_citizenship")
    }
    private fun getSelectPrompt(): String = selectPrompt.value
    private val otherDocumentSection: RelativeLayout? =
        view.findViewById(ResourceIds2.other_document_section)
    private val nationalDocumentSection: RelativeLayout? =
        view.findViewById(ResourceIds2.national_document_section)
    private val otherCheck: ImageView? =
        view.findViewById(ResourceIds2.other_document_status_icon)

    private val otherCommunityInput: TextInputEditText? =
        view.findViewById(ResourceIds2.other_community_input)
    private val otherCommunityLayout: TextInputLayout? =
        view.findViewById(ResourceIds2.other_community_layout)
    private val otherCommunityField: FormTextField

    private val otherDocumentInput: TextInputEditText? =
        view.findViewById(ResourceIds2.other_document_input)
    private val otherDocumentLayout: TextInputLayout? =
        view.findViewById(ResourceIds2.other_document_layout)
    private val otherDocumentRule = ForeignIdRuleValidator()
    private val nieLabel = LobbyTranslations.translate("TXTWCL_NIE")
    private val otherDocumentValidator = AllCapsFilter(DocumentFieldKind.OtherNationalDocument)
    private val otherDocumentField: FormTextField

    /**
     * Filled in init. The Spanish partner gets three fields, any other partner only documentField.
     * getFields and the option handlers enable or return these lists.
     */
    private val spanishFields: List<FormTextField>
    private val otherFields: List<FormTextField>
    /**
     * Despite its name, this validates whichever branch is active. With spanishOption selected it
     * runs validateSpanish. Otherwise it runs validateOther with the document check included. A
     * missing spanishOption counts as the other branch.
     */
    private fun isSpanishValid(): Boolean {
        return if (spanishOption != null && spanishOption.isSelected) {
            validateSpanish()
        } else validateOther(false)
    }
    private fun setupSpanishCitizenship() {
        // A text change writes the value into data.secondLastName. Losing focus with empty text
        // only logs an analytics event and does not block anything.
        secondLastNameField.bindEvents(
            ProofFieldEventType.Name, "secondLastName",
              { s -> data?.secondLastName = s },
            { hasFocus ->
                if (!hasFocus) {
                    val text = (secondLastNameInput?.text)?.toString()
                    val isValid = StringUtils.isNonEmptyString(text)
                    if (!isValid) {
                        AnalyticsTracker.trackEventDetails(
                            "FIELD_CANNOT_BE_EMPTY", null,
                            "citizenship", "secondLastName"
                        )
                    }
                }
            }
        )
        setupCommunityField(communityLayout, communityInput, communityField)
        // Once the typed length reaches the formatter's minimum, the whole branch is validated,
        // which includes the Authentication document check. For example, with a minimum of 8, the
        // eighth character triggers the check, as does every character after it.
        documentField.bindEvents(
            ProofFieldEventType.DocumentNumber,
            "documentNumber",
            { text ->
                if (text.length >= documentValidator.config.min) {
                    isSpanishValid()
                }
                // Reset citizenship selection when they type
                if (spanishOption != null && spanishOption.isSelected) {
                    clearSelectedCountry()
                }
            }
        )

        // The listener is attached in every market, but onCnpHelpClicked shows its dialog only for
        // the Romanian partner.
        if (spanishCheck != null) {
            spanishCheck.setOnClickListener {
                onCnpHelpClicked(
                    this, it
                )
            }
        }
        // The spanishOption branch is selected by default when data is bound, so isSpanishValid
        // and getFields start on the Spanish lists.
        if (spanishOption != null) {
            spanishOption.isSelected = true
            spanishOption.setOnClickListener {
                selectSpanishOption(
                    this,
                    spanishOption,
                    it
                )
            }
        }
    }

    private fun onCnpHelpClicked(step: CitizenshipStep, view: View) {
        // Any other partner gets no dialog and no analytics event from this tap.
        if (LicenseProfile.partner == RomanianLocale.INSTANCE) {
            AnalyticsTracker.trackButton("info")
            val title = LobbyTranslations.translate("TXTWCL_CNP")
            InfoDialogs.showInfoDialog(
                LobbyTranslations.translate("TXTWCL_Your_CNP_number_is_found_on_yo_ELL") + " " +
                    LobbyTranslations.translate("TXTWCL_Your_date_of_birth_and_CNP_mus_ELL"),
                true,
                title,
                styleName = "@r2d-cnp-dialog-style",
                fragment = step.fragment
            )
        }
    }

    /**
     * One listener instance is shared by the container and, in some layouts, by the document
     * section, so both open the same picker.
     */
    private fun setupOtherCitizenship() {
        val openCountryPicker = View.OnClickListener { v: View ->
            openCountryPicker(this, v)
        }

        otherCitizenshipContainer?.setOnClickListener(openCountryPicker)
        // Shows the country already held in data. When data has no citizenship, the text is set to
        // null and stays empty.
        citizenshipText?.text = data?.citizenship?.let { AddressFormatter.buildCountryLabel(it) }

        // When the community row is hidden, tapping the other-document section opens the country
        // picker instead. Blocking descendant focus stops the inner input from taking focus first.
        if (communityLayout != null && communityLayout.visibility != View.VISIBLE) {
            otherDocumentSection?.setOnClickListener(openCountryPicker)
            otherDocumentSection?.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
        }

        setupCommunityField(otherCommunityLayout, otherCommunityInput, otherCommunityField)
        // Validation starts at the formatter's minimum length, the same as for the national
        // document, but typing here does not clear the selected country.
        otherDocumentField.bindEvents(
            ProofFieldEventType.DocumentNumber, "otherDocumentNumber",
            { text ->
                if (text.length >= otherDocumentValidator.config.min) {
                    isSpanishValid()
                }
            }
        )

        otherOption?.setOnClickListener { v: View ->
            selectOtherOption(this, otherOption, v)
        }
    }

    /**
     * Shared by the national and the other-country community rows, each passing its own layout,
     * text and FormTextField.
     */
    private fun setupCommunityField(
        layout: TextInputLayout?,
        text: TextInputEditText?,
        eo: FormTextField
    ) {
        eo.bindEvents(
            ProofFieldEventType.Address, "community"
        )
        // The community text is read-only: its value comes only from data or from the community
        // picker.
        text?.let {
            // Prefills from data only when a non-empty community is stored. An empty or null value
            // leaves whatever text the view already has.
            if (StringUtils.isNonEmptyString(data?.community)) {
                text.setText(data?.community)
            }
            TextInputHelper.makeReadOnly(text)
        }

        val openCommunityPicker = View.OnClickListener { v: View ->
            openCommunityPicker(layout, text, this, v)
        }
            // Both the layout and the text open the picker, so a tap anywhere on the row works
            // even though the text cannot be edited.
            layout?.setOnClickListener(openCommunityPicker)
            text?.setOnClickListener(openCommunityPicker)
    }

    /**
     * The citizenship and document in data are cleared before any check. A failed validation
     * therefore leaves them null, and only a successful Romanian-partner run writes RO and the
     * document back. In the Spanish market, validateNationalDocument itself writes ES and the
     * typed value.
     */
    private fun validateSpanish(): Boolean {
        data?.citizenship = null
        data?.nationalDocument = null
        val dni = (documentInput?.text) ?: ""
        if (dni.isNotBlank()) {
            AnalyticsTracker.trackEventWithLabel("citizenship", InputField.InputType.kBEInputType_text, " ")
        }
        // Field-level validation runs before the server check, so a local failure returns false
        // without calling Authentication.
        if (!validateFields()) return false

        // Only the Spanish market sends a country code here. In other markets a null country is
        // passed, and validateNationalDocument ignores the country outside the Spanish market
        // anyway.
        val type = if (DocumentInfoMapper.isSpanishMarket()) "ES" else null
        val result = validateNationalDocument(documentLayout, dni.toString(), type)
        // The status icon is visible only after an accepted check and hidden after any rejection.
        documentErrorIcon?.let {
            it.visibility = if (result) View.VISIBLE else View.GONE
        }
        if (result && LicenseProfile.partner == RomanianLocale.INSTANCE) {
            data?.citizenship = "RO"
            data?.nationalDocument = dni.toString()
        }
        return result
    }

    /**
     * skipDocument true checks only that a country is chosen. onVisibilityChanged uses this right
     * after applying a picked country, before any document has been typed.
     */
    private fun validateOther(skipDocument: Boolean): Boolean {
        // Without the container view the country check is skipped entirely, so an empty
        // citizenship does not fail here.
        otherCitizenshipContainer?.let { container ->
            val citizenship = data?.citizenship ?: ""
            if (citizenship.isEmpty()) {
                container.background =
                    AppCompatResources.getDrawable(container.context, R.drawable.field_background_error)
                UiUtils.showAlertSnackbar(selectPrompt.value)
                AnalyticsTracker.trackEventDetails(
                    "INVALID_ADDRESS", " ",
                    "signUp", "otherCitizenship"
                )
                otherCitizenshipInvalid = true
                return false
            }
            container.background = AppCompatResources.getDrawable(container.context, R.drawable.field_background_default)
            otherCitizenshipInvalid = false
        }

        // Outside the Spanish partner, a chosen country is enough. The other-country document is
        // validated only for SpanishLocale, which matches getFields returning otherFields only for
        // that partner.
        if (skipDocument || LicenseProfile.partner != SpanishLocale) {
            return true
        }

        if (!validateFields()) return false
        val other = otherDocumentInput?.text ?: ""
        if (other.isNotBlank()) {
            AnalyticsTracker.trackEventWithLabel("citizenship", InputField.InputType.kBEInputType_text, " ")
        }
        // The country sent is whatever data.citizenship holds at this point, that is, the country
        // chosen in the picker.
        val result = validateNationalDocument(
            otherDocumentLayout, other.toString(), data?.citizenship
        )
        otherCheck?.let {
            it.visibility = if (result) View.VISIBLE else View.GONE
        }
        return result
    }

    /**
     * In the Spanish market the citizenship and document are written into data first, so the
     * mapper builds its details from the values being checked.
     */
    private fun validateNationalDocument(
        inputLayout: TextInputLayout?, nationalId: String, country: String?
    ): Boolean {
        // In the Spanish market, data is updated before the mapper reads it, so the details
        // describe the document being checked. Other markets send an empty
        // MapUserDataUpdateToString.
        val details = DocumentInfoMapper.let { mapper ->
            if (mapper.isSpanishMarket()) {
                val data = data
                data?.citizenship = country
                data?.nationalDocument = nationalId
                mapper.forCitizenship(data)
            } else MapUserDataUpdateToString()
        }

        // A new request id ties the analytics entry to this one document check.
        val requestId = Configuration.generateNewRequestId()
        AnalyticsTracker.putEntry(requestId, "signUp", "citizenship")
        val status = Authentication.checkNationalDocument(nationalId, details, requestId)
        // The first criterion that is not Accepted shows its own message and decides the result,
        // so at most one error is shown. With no failing criterion, the result is the accepted
        // flag, which also covers an empty criteria list.
        for (criterion in status.criteria) {
            if (criterion.type != PYRAcceptanceCriterionType.PYRAC_AcceptanceCriterionTypeAccepted) {
                showError(inputLayout, criterion.error.message)

                return false
            }
        }

        return status.accepted
    }

    /**
     * A blank message is passed to updateFieldHint with its empty flag set. This is how
     * onVisibilityChanged resets the other-document field by passing a single space.
     */
    private fun showError(inputLayout: TextInputLayout?, error: String) {
        val isEmpty = error.isBlank()
        inputLayout?.let { updateFieldHint(it, error, isEmpty) }
    }

    /**
     * The Next button and the loading state are switched off before the request. They are restored
     * at the end of the callback only on the failure paths; a true result calls moveForward and
     * returns without restoring them.
     */
    private fun checkDocumentRegistered(
        layout: TextInputLayout?,
        regionNumber: String,
        type: NationalDocumentType
    ) {
        widgetListener?.setNextButtonEnabled(false)
        widgetListener?.showLoadingAnimation(true)
        // ProgressService show and hide are both posted to the main thread, because the callback
        // is not assumed to run there.
        MainThreadRunner.post { ProgressService.show() }
        DocumentRegistrationChecker.checkAvailability(regionNumber, object : RequestCallback {
            override fun callback(request: Any?, result: Any?, error: com.elmedor.mpsrv.Error?) {
                MainThreadRunner.post { ProgressService.hide() }
                // A Boolean true means the document is free. False means it is already registered.
                // Any non-Boolean result, such as a null one, is treated as a failed lookup and
                // gets the cannot-validate message instead.
                if (result is Boolean) {
                    if (result) {
                        widgetListener?.moveForward()
                        return
                    }
                    // The message is three translated sentences joined by single spaces. Only the
                    // first sentence depends on the document type, and every type other than DNI
                    // and NIE falls back to the CNP text.
                    val errorMessage = StringBuilder().apply {
                        when (type) {
                            NationalDocumentType.DNI ->
                                append(LobbyTranslations.translate("TXTMOB_The_DNI_is_already_registered__ELL"))

                            NationalDocumentType.NIE ->
                                append(LobbyTranslations.translate("TXTMOB_The_NIE_is_already_registered__ELL"))

                            else ->
                                append(LobbyTranslations.translate("TXTWCL_The_CNP_is_already_registered__ELL"))
                        }
                        append(' ')
                        append(LobbyTranslations.translate("TXTWCL_You_may_only_own_a_single_Star_ELL"))
                        append(' ')
                        append(LobbyTranslations.translate("TXTWCL_Please_log_in_to_an_existing_X_ELL_1"))
                    }.toString()

                    layout?.let { l ->
                        updateFieldHint(l, errorMessage, false)
                    }
                    // result is always false on this path, so the step is marked invalid.
                    setValid(result)
                } else {
                    val errorMessage = when (type) {
                        NationalDocumentType.DNI ->
                            LobbyTranslations.translate("TXTMOB_We_cannot_validate_your_DNI_nu_ELL")

                        NationalDocumentType.NIE ->
                            LobbyTranslations.translate("TXTMOB_We_cannot_validate_your_NIE_nu_ELL")

                        else ->
                            LobbyTranslations.translate("TXTMOB_We_cannot_validate_your_CNP_nu_ELL")
                    }

                    layout?.let { l ->
                        updateFieldHint(l, errorMessage, false)
                    }
                }
                widgetListener?.showLoadingAnimation(false)
                widgetListener?.setNextButtonEnabled(true)
            }
        })
    }

    /**
     * The Spanish market always checks a DNI here, and every other market a CNP. The other-country
     * branch passes NIE explicitly in validate.
     */
    private fun getDocumentType(): NationalDocumentType {
        return if (DocumentInfoMapper.isSpanishMarket()) NationalDocumentType.DNI
            else NationalDocumentType.CNP
    }

    /**
     * Clears the country in three places so no stale value comes back: the shared service, data
     * and the displayed text. The error flag and the error styling are reset too. The background
     * and label colour are reset only when the container view exists.
     */
    private fun clearSelectedCountry() {
        MfRAMService.getInstance().selectedCountryOfCitizenship = null
        otherCitizenshipInvalid = false
        data?.citizenship = null
        citizenshipText?.text = ""
        otherCitizenshipContainer?.let {
            it.background = AppCompatResources.getDrawable(it.context, R.drawable.field_background_default)
            citizenshipLabel?.setTextColor(ContextCompat.getColor(it.context, R.color.citizenship_label_default))
        }
    }

    /**
     * Only a stored ES citizenship restores anything, switching to the spanishOption view and
     * refilling its document. For example, a stored FR citizenship, or none at all, leaves the
     * views unchanged.
     */
    private fun restoreSelection() {
        val (citizenship, document) =
            if (StringUtils.isNonEmptyString(data?.citizenship)) {
                data?.citizenship to data?.nationalDocument
            } else {
                null to null
            }
        if (citizenship != null && citizenship == "ES") {
            selectSpanishView()
            documentInput?.setText(document)
        }
    }

    /**
     * Changes only visibility, selection and backgrounds. Unlike selectSpanishOption, it does not
     * enable or disable the field lists or clear the country.
     */
    private fun selectSpanishView() {
        if (spanishOption == null) return

        spanishOption.isSelected = true
        nationalDocumentSection?.visibility = View.VISIBLE
        otherDocumentSection?.visibility = View.GONE
        spanishOption.background = AppCompatResources.getDrawable(spanishOption.context, R.drawable.option_background_selected)
        otherOption?.let {
            it.isSelected = false
            it.background = AppCompatResources.getDrawable(it.context, R.drawable.option_background_unselected)
        }
    }

    /**
     * Returns the fields of the active branch. The other-country fields count only for the Spanish
     * partner, and an empty list is returned when neither option is selected.
     */
    override fun getFields(): List<FormTextField> {
        return if (spanishOption != null && spanishOption.isSelected) {
            spanishFields
        } else if (otherOption != null && otherOption.isSelected && LicenseProfile.partner == SpanishLocale) {
            otherFields
        } else emptyList()
    }

    /**
     * Whenever the local checks pass in the Spanish branch or the Spanish market, this returns
     * false on purpose and hands over to checkDocumentRegistered. The flow moves on through
     * moveForward only if that callback gets true. Otherwise the local result is returned
     * directly.
     */
    override fun validate(): Boolean {
        val result = isSpanishValid()
        val isNationalDocument = spanishOption?.isSelected ?: false
        if (result) {
            // The registration check moves forward on its own once it succeeds
            if (isNationalDocument) {
                // The national branch checks the typed document as a DNI or CNP, following
                // getDocumentType.
                checkDocumentRegistered(documentLayout, documentInput?.text.toString(), getDocumentType())
                return false
            }
            if (DocumentInfoMapper.isSpanishMarket()) {
                // Reached only when the other-country branch is active in the Spanish market,
                // where the foreign document is checked as an NIE.
                checkDocumentRegistered(otherDocumentLayout, otherDocumentInput?.text.toString(), NationalDocumentType.NIE)
                return false
            }
        }
        return result
    }

    /**
     * Views are wired only after the base bind has run, because the setup reads data.
     */
    override fun bindData(json: JsonObject, position: Int) {
        super.bindData(json, position)
        setupSpanishCitizenship()
        setupOtherCitizenship()
    }

    /**
     * Used as the screen name for both the analytics and the session tracker.
     */
    fun getStepId(): String = "sn.r2d.citizenship"

    /**
     * Runs the refresh only when the step becomes visible, which is the point where picker results
     * are picked up from MfRAMService.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        if (isVisible) {
            documentInput?.let { AccessibilityHelper.registerField(it) }
            otherDocumentInput?.let { AccessibilityHelper.registerField(it) }

            AnalyticsTracker.trackScreen(getStepId())
            SessionTracker.trackScreen(getStepId())

            if (spanishOption?.isSelected == true) {
                // Refills the second last name from data before restoring the selection, so the
                // values typed before a picker opened come back.
                secondLastNameInput?.setText(data?.secondLastName)
                restoreSelection()
            } else if (otherOption?.isSelected == true) {
                // A country returned by the picker is applied once and then cleared from the
                // shared service. The other-country document input and its status icon are reset
                // so that no stale document stays paired with the new country.
                val country = MfRAMService.getInstance().selectedCountryOfCitizenship
                // A null country means no new pick is waiting, so only the stored selection is
                // restored.
                if (country != null) {
                    citizenshipText?.setText(AddressFormatter.buildCountryLabel(country.isoCode))
                    // A blank message is passed, so showError reports it to updateFieldHint as
                    // empty.
                    showError(otherDocumentLayout, " ")
                    otherDocumentInput?.text?.clear()

                    otherCheck?.visibility = View.GONE
                    // The document is cleared in data as well as in the view, because it was
                    // checked against the previous country.
                    data?.citizenship = country.isoCode
                    data?.nationalDocument = null
                    otherCitizenshipInvalid = false
                    MfRAMService.getInstance().selectedCountryOfCitizenship = null
                    validateOther(true)
                } else {
                    restoreSelection()
                }
            }

            // The chosen community is written to both community inputs, whichever branch is
            // active. It is then cleared from the service so it is applied only once.
            MfRAMService.getInstance().selectedCommunity?.let { community ->
                communityInput?.setText(community.name)
                otherCommunityInput?.setText(community.name)
                MfRAMService.getInstance().selectedCommunity = null
            }
        }
    }

    /**
     * Enables the other-country fields and disables the Spanish ones before the views change, so
     * getFields and validation follow the new branch.
     */
    private fun selectOtherOption(
        step: CitizenshipStep,
        selection: LinearLayoutCompat,
        view: View
    ) {
        for (otherField in step.otherFields) {
            otherField.setEnabled(true)
        }
        for (spanishField in step.spanishFields) {
            spanishField.setEnabled(false)
        }
        // Fails when none of the other-country fields is active
        step.otherFields.first { it.isEnabled() }

        // The pending country and the invalid flag are read before clearSelectedCountry resets
        // them. They are then used to put the picked country back and to repeat the prompt.
        val selectedCountry = MfRAMService.getInstance().selectedCountryOfCitizenship
        val wasInvalid = step.otherCitizenshipInvalid
        step.clearSelectedCountry()
        AnalyticsTracker.trackButton("otherCitizenship")
        selection.isSelected = true
        UiUtils.hideKeyboard(selection)
        step.otherDocumentSection?.visibility = View.VISIBLE
        step.nationalDocumentSection?.visibility = View.GONE
        selection.background = AppCompatResources.getDrawable(selection.context, R.drawable.option_background_selected)
        step.spanishOption?.let {
            it.isSelected = false
            it.background = AppCompatResources.getDrawable(it.context, R.drawable.option_background_unselected)
        }

        // With no pending country, data.citizenship stays null after the clear, so the label below
        // is blanked.
        selectedCountry?.let { country ->
            step.data?.citizenship = country.isoCode
        }
        step.citizenshipText?.text =
            step.data?.citizenship?.let { AddressFormatter.buildCountryLabel(it) }

        // Show the invalid country error
        if (wasInvalid) {
            UiUtils.showAlertSnackbar(step.getSelectPrompt())
        }
    }
    /**
     * Mirrors selectOtherOption. It enables the Spanish fields, shows the national document
     * section and always drops the selected country.
     */
    private fun selectSpanishOption(
        step: CitizenshipStep,
        selection: LinearLayoutCompat,
        view: View
    ) {
        for (otherField in step.otherFields) {
            otherField.setEnabled(false)
        }
        for (spanishField in step.spanishFields) {
            spanishField.setEnabled(true)
        }
        // Fails when none of the citizenship fields is active
        step.spanishFields.first { it.isEnabled() }

        AnalyticsTracker.trackButton("citizenship")
        selection.isSelected = true
        step.nationalDocumentSection?.visibility = View.VISIBLE
        step.otherDocumentSection?.visibility = View.GONE
        selection.background = AppCompatResources.getDrawable(selection.context, R.drawable.option_background_selected)
        step.otherOption?.let {
            it.isSelected = false
            it.background = AppCompatResources.getDrawable(it.context, R.drawable.option_background_unselected)
        }
        // Reset values when switching between citizenship/other country
        step.clearSelectedCountry()
    }
    /**
     * Only re-enables the community row. The chosen community is read from MfRAMService in
     * onVisibilityChanged.
     */
    class CommunityPickerCompleted(
        private val layout: TextInputLayout?,
        private val text: TextInputEditText?
    ) : Navigator.OnCompletedListener {
        override fun onCompleted(result: Navigator.ActionResult) {
            layout?.isEnabled = true
            text?.isEnabled = true
        }
    }
    /**
     * Only re-enables the country container. The chosen country is read from MfRAMService in
     * onVisibilityChanged.
     */
    class OtherCountryPickerCompleted(
        private val step: CitizenshipStep
    ) : Navigator.OnCompletedListener {
        override fun onCompleted(result: Navigator.ActionResult) {
            step.otherCitizenshipContainer?.isEnabled = true
        }
    }

    /**
     * init runs after the property initialisers above, so the views, labels and validators it
     * passes in are already set.
     */
    init {
        secondLastNameField = FormTextField(
            FieldType.SECOND_LAST_NAME,
            secondLastNameInput, secondLastNameLayout,
            secondLastNameLabel,
            secondLastNameValidator,
            null,
            R2dConfig.INSTANCE.isHintTruncationCheckEnabled()
        )
        communityField = FormTextField(
            FieldType.COMMUNITY,
            communityInput, communityLayout,
            communityLabel,
            communityValidator,
            null,
            R2dConfig.INSTANCE.isHintTruncationCheckEnabled()
        )

        // CNP or DNI
        documentField = FormTextField(
            FieldType.NATIONAL_DOCUMENT,
            documentInput, documentLayout,
            documentLabel,
            documentValidator,
            documentRule,
            R2dConfig.INSTANCE.isHintTruncationCheckEnabled()
        )

        // Built with only five arguments, unlike the other fields. It reuses the national
        // community label and validator, with no rule and no hint-truncation flag.
        otherCommunityField = FormTextField(
            FieldType.COMMUNITY,
            otherCommunityInput, otherCommunityLayout,
            communityLabel,
            communityValidator
        )
        otherDocumentField = FormTextField(
            FieldType.OTHER_NATIONAL_DOCUMENT,
            otherDocumentInput, otherDocumentLayout,
            nieLabel,
            otherDocumentValidator,
            otherDocumentRule,
            R2dConfig.INSTANCE.isHintTruncationCheckEnabled()
        )
        // In the Spanish partner, the national branch also checks the second last name and the
        // community. Every other partner validates only the document on this branch.
        spanishFields = if (LicenseProfile.partner == SpanishLocale) {
            listOf(secondLastNameField, communityField, documentField)
        } else {
            listOf(documentField)
        }
        // The other-country list always holds both fields, but getFields returns it only for the
        // Spanish partner.
        otherFields = listOf(otherCommunityField, otherDocumentField)
    }
}
