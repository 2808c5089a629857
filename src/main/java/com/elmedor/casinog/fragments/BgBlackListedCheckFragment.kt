/*
 * Collects a national document number, a date of birth and an acknowledgement switch, checks the
 * document with Authentication, and then opens GdprFragment. The field callbacks write the inputs
 * into SignupData.current. validateAndContinue reads them back, combines local field validation
 * with the switch state, runs the server check, and hands off to presentGdprScreen, which adds the
 * constructor arguments. A document type chosen in BgDocumentTypeChoiceFragment is applied through
 * the "blacklistCheckRequestKey" result listener, which lives from onCreateView to onDestroyView.
 * The binding and both FormTextField objects exist only between onCreateView/onViewStateRestored
 * and onDestroyView, and every user of them returns early when they are null.
 */
package com.elmedor.casinog.fragments

import com.elmedor.UiUtils
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import com.elmedor.AccessibilityHelper
import com.elmedor.AnalyticsTracker
import com.elmedor.R2dConfig
import com.elmedor.BgBlackListedCheckBinding
import com.elmedor.DateFormatter
import com.elmedor.DateFormatValidator
import com.elmedor.DateTextWatcher
import com.elmedor.DocumentFieldFormatter
import com.elmedor.DocumentInfoMapper
import com.elmedor.BgNationalDocumentType
import com.elmedor.EventListener
import com.elmedor.FieldType
import com.elmedor.FormTextField
import com.elmedor.InfoDialogs
import com.elmedor.LobbyTranslations
import com.elmedor.MainThreadRunner
import com.elmedor.NavigatorFacade
import com.elmedor.ProgressService
import com.elmedor.SignupData
import com.elmedor.ValidationResult
import com.elmedor.ViewUtils2
import com.elmedor.DocumentFieldKind
import com.elmedor.casinog.App
import com.elmedor.casinog.models.r2d.MfDateConfig
import com.elmedor.casinog.views.MfSwitchView
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.PYRAcceptanceCriterionType
import java.text.ParseException
import kotlin.text.Regex

class BgBlackListedCheckFragment : CreateAccountFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so any callback that runs after the view is
     * gone finds null and does nothing.
     */
    private var binding: BgBlackListedCheckBinding? = null
    /**
     * Built in onViewStateRestored together with dateOfBirthInput. When the document type changes,
     * its label is replaced with documentLabel.
     */
    private var documentNumberInput: FormTextField? = null
    private var documentLabel: String? = null
    private var dateOfBirthInput: FormTextField? = null

    /**
     * Used in two places: as the document field's validator, and in its change callback to decide
     * whether the typed number is stored in SignupData.
     */
    private val pinValidator = DocumentFieldFormatter(DocumentFieldKind.PersonalIdentificationNumber)
    private val dateConfig: MfDateConfig = R2dConfig.INSTANCE.getDateConfig()
    private val dateMask = DateFormatter(dateConfig)
    /**
     * The hint from the date config is appended in parentheses, so a hint H gives the translated
     * label followed by " (H)". The field shows this hint only while it has focus.
     */
    val dateOfBirthLabel: String =
        LobbyTranslations.translate("TXTCLI_Date_of_Birth") + " (" + dateConfig.hint + ")"


    /**
     * Used as the analytics button name. Any type other than the two listed gets the UCN title.
     */
    private fun documentTypeTitle(t: BgNationalDocumentType): String = when (t) {
            BgNationalDocumentType.PersonalIdentificationNumber -> "Personal Identification Number (PIN)"
            BgNationalDocumentType.PersonalNumberOfForeigner -> "Personal Number of Foreigner (PNF/LNCH)"
            else -> "Unified Civil Number (UCN/EGN)"
        }

    // Drops the parenthesized part of the document label.
    private fun stripDocumentLabelSuffix(d: BgNationalDocumentType): String {
        // The pattern is greedy, so it removes everything from the first "(" to the last ")". The
        // text is not trimmed, so "Number (PIN)" becomes "Number " with a trailing space.
        return d.label.replace(Regex("\\(.*\\)"), "")
    }

    private fun getEmail(): String? = arguments?.getString("ARG_EMAIL")

    private fun getStarsId(): String? = arguments?.getString("ARG_STARS_ID")


    @Suppress("UNUSED_PARAMETER")
    private fun openDocumentTypeChoice(bnd: BgBlackListedCheckBinding, fr: BgBlackListedCheckFragment, v: View) {
        UiUtils.hideKeyboard(bnd.dateOfBirthEdit)
        AnalyticsTracker.trackButton(fr.documentTypeTitle(SignupData.current.nationalDocumentType))
        // The current type is passed in as the preselected entry. A chosen type takes effect only
        // through the result listener registered in onCreateView.
        NavigatorFacade.presentSecondary2(
            BgDocumentTypeChoiceFragment.newInstance(SignupData.current.nationalDocumentType), fr, Navigator.AnimationType.DEFAULT, null
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onContinueClicked(fr: BgBlackListedCheckFragment, v: View) {
        fr.validateAndContinue()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onAcknowledgeChanged(
        bnd: BgBlackListedCheckBinding, mfSwitchView: MfSwitchView, switchCompat: SwitchCompat, compoundButton: CompoundButton, bl: Boolean) {
        // Only the change to checked clears the error and marks the switch valid. Unchecking
        // leaves that state alone until the next Continue press checks it again.
        if (bl) {
            bnd.errorView.hide()
            mfSwitchView.setValid(true)
        }
        AccessibilityHelper.onSwitchStateChanged(switchCompat)
    }

    private fun navigateBack(fragment: BgBlackListedCheckFragment)
    {
        NavigatorFacade.dismissFragment(fragment, Navigator.AnimationType.SYMMETRIC)
    }

    /**
     * Runs on every Continue press. It moves on only when both fields validate locally, the switch
     * is checked, a document number is stored and the server check accepts it.
     */
    private fun validateAndContinue() {
        val bnd = binding ?: return
        val nationalDocument = SignupData.current.nationalDocument
        val switchCompat = bnd.acknowledgeView.switch ?: return

        val acknowledged = switchCompat.isChecked
        // The switch is marked valid or invalid before the fields are checked, so its highlight
        // updates even when a field fails.
        bnd.acknowledgeView.setValid(acknowledged)

        // The "== true" comparison turns a missing field or missing validation into false.
        val docIsValid = documentNumberInput?.currentValidation()?.isValid == true
        val dobIsValid = dateOfBirthInput?.currentValidation()?.isValid == true

        if (docIsValid && dobIsValid && acknowledged) {
            // The stored number is null unless the field's last text passed pinValidator. If it is
            // null here, the press does nothing.
            nationalDocument?.let {
                if (validateNationalDocument(it)) {
                    UiUtils.hideKeyboard(bnd.dateOfBirthEdit)
                    presentGdprScreen()
                }
            }
        } else if (!acknowledged) {
            bnd.errorView.showError(
                LobbyTranslations.translate("TXTMOB_You_need_to_accept_all_require_ELL")
            )
            AnalyticsTracker.trackEvent("You need to accept all required options highlighted in red above")
        }
    }

    private fun presentGdprScreen() {
        val starsId = getStarsId()
        val password = getPassword()
        val email = getEmail()

        // GdprFragment is created only when the stars id, password and email arguments are all
        // present. Otherwise there is no navigation, but the progress dismissal is still posted.
        val fragment = if (starsId != null && password != null && email != null) {
            GdprFragment.newInstance(
                starsId,
                password,
                email,
                SignupData.current.dateOfBirth,
                SignupData.current.nationalDocumentType.pyrSwigValue.toLong(),
                SignupData.current.nationalDocument
            )
        } else null

        // The dismissal is posted to the main thread, so it runs after this method returns, not
        // before the present call.
        MainThreadRunner.post { ProgressService.dismiss() }

        fragment?.let {
            NavigatorFacade.presentSecondary2(it, this, Navigator.AnimationType.DEFAULT, null)
        }
    }

    /**
     * A null type, or the type already in SignupData, only moves focus back to the number field.
     */
    private fun updateDocumentType(documentType: BgNationalDocumentType?) {
        if (documentType != null && documentType != SignupData.current.nationalDocumentType) {
            SignupData.current.nationalDocumentType = documentType
            binding?.let { bnd ->
                bnd.documentTypeView.setInfo(documentType.label) {}
                // The typed number is cleared so that text entered under the previous type is not
                // kept. The field label is then switched to the new type's name without its
                // parenthesized part.
                bnd.documentNumberEdit.text?.clear()
            }
            documentLabel = stripDocumentLabelSuffix(documentType)
            documentNumberInput?.updateValue(documentLabel.orEmpty(), true)
        }
        binding?.let { bnd ->
            bnd.documentNumberEdit.requestFocus()
            UiUtils.showSoftInput2(bnd.documentNumberEdit)
        }
    }


    override fun createRamServiceModelDelegate(): EventListener {
        return object : EventListener() {
            /**
             * A create-account error reported through this listener closes this screen with the
             * symmetric animation.
             */
            override fun onEventCreateNewAccountError(error: com.elmedor.mpsrv.Error) {
                NavigatorFacade.dismissFragment(this@BgBlackListedCheckFragment, Navigator.AnimationType.SYMMETRIC, null)
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val bnd = binding ?: return

        val initialDocumentLabel = stripDocumentLabelSuffix(SignupData.current.nationalDocumentType)
        // The label starts from the stored type, so a type chosen earlier carries over when the
        // view is rebuilt.
        documentNumberInput = FormTextField(
            FieldType.DOCUMENT_NUMBER,
            bnd.documentNumberEdit,
            bnd.documentNumberLabel,
            initialDocumentLabel,
            pinValidator
        )

        val dobFilter = DateFormatValidator()
        dateOfBirthInput = FormTextField(
            FieldType.DATE_OF_BIRTH,
            bnd.dateOfBirthEdit,
            bnd.dateOfBirthLabel,
            dateOfBirthLabel,
            dateMask,
            dobFilter
        )
        bnd.acknowledgeView.textView?.text =
            LobbyTranslations.translate("TXTCLI_I_understand_that_this_informa_ELL")

        bnd.acknowledgeView.divider?.visibility = View.GONE

        bnd.documentTypeView.setInfo(SignupData.current.nationalDocumentType.label) {}
        bnd.documentTypeView.setOnClickListener {
            openDocumentTypeChoice(bnd, this@BgBlackListedCheckFragment, it)
        }

        documentNumberInput?.bindEvents(
            FormTextField.ProofFieldEvents.ProofFieldEventType.Number,
            "personalIdentificationNumber",
            { value ->
                val validation = pinValidator.validate(value)
                if (validation == ValidationResult.Valid) {
                    SignupData.current.nationalDocument = value
                } else {
                    SignupData.current.nationalDocument = null
                }
            },
            { hasFocus ->
                if (!hasFocus) {
                    val txt = bnd.documentNumberEdit.text
                    // Leaving the field with empty or whitespace-only text sends a
                    // FIELD_CANNOT_BE_EMPTY analytics event. Nothing is shown to the user.
                    if (txt.isNullOrBlank()) {
                        AnalyticsTracker.trackEventDetails(
                            "FIELD_CANNOT_BE_EMPTY",
                            null,
                            "signUp",
                            "personalIdentificationNumber"
                        )
                    }
                }
            }
        )

        dateOfBirthInput?.bindEvents(
            FormTextField.ProofFieldEvents.ProofFieldEventType.NumberSigned,
            "dateOfBirth",
            { dateOfBirthInput?.currentValidation() },
            { hasFocus ->
                bnd.dateOfBirthEdit.hint = if (hasFocus) dateOfBirthLabel else ""
            }
        )

        // A monospaced font gives every digit and mask character the same width.
        bnd.dateOfBirthEdit.typeface = Typeface.MONOSPACE
        bnd.dateOfBirthEdit.addTextChangedListener(object : DateTextWatcher(
            bnd.dateOfBirthEdit,
            dateConfig.pattern,
            dateConfig.hint
        ) {
            override fun onTextChange(s: String, cursorPosition: Int) {
                // An unparsable input clears the stored date of birth.
                try {
                    // SignupData.current.dateOfBirth is overwritten on every text change, so it
                    // always reflects the current text.
                    val parsedDate = dateConfig.format.parse(s)
                    SignupData.current.dateOfBirth = parsedDate
                } catch (e: ParseException) {
                    SignupData.current.dateOfBirth = null
                }
            }
        })

        AccessibilityHelper.let { helper ->
            bnd.continueButton.setTag(helper.automationTagKey(), "continue")
            bnd.continueButton.setOnClickListener {
                onContinueClicked(this@BgBlackListedCheckFragment, it)
            }
            bnd.acknowledgeView.switch?.let { switchCompat ->
                switchCompat.setTag(helper.automationTagKey(), "acknowledgeSwitch")
                switchCompat.setOnCheckedChangeListener { buttonView, isChecked ->
                    onAcknowledgeChanged(bnd, bnd.acknowledgeView, switchCompat, buttonView, isChecked)
                }
            }
            // Focus moves from date of birth to document number to Continue, whatever order the
            // layout places them in.
            helper.setFocusOrder(bnd.dateOfBirthEdit, bnd.documentNumberEdit, bnd.continueButton)
        }
    }

    override fun getTitleText(): String {
        return LobbyTranslations.translate("TXTCLI_Your_PIN_1")
    }

    override fun applyStyle(view: View) {
        super.applyStyle(view)
        val s = StyleManager2.getInstance().getStyle("@blacklisted-check-style")
        StyleBinder.applyStyleObject(view, MfJson.asObject(s))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This is registered before inflation and cleared in onDestroyView, so each view lifetime
        // has exactly one listener.
        setFragmentResultListener("blacklistCheckRequestKey") { _, bundle ->
            val documentType = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable("SELECTED_DOCUMENT_TYPE", BgNationalDocumentType::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("SELECTED_DOCUMENT_TYPE") as? BgNationalDocumentType
            }
            updateDocumentType(documentType)
        }
        binding = BgBlackListedCheckBinding.inflate(inflater, container, false)
        return binding!!.root
    }



    override fun gaiScreenName(): String = "sn.native.signup.blacklistcheck"

    override fun onBackPressed(): Boolean {
        val fragment = this
        // The dismissal runs 25 ms later on App.sHandler. Returning true marks the back press as
        // handled here.
        App.sHandler.postDelayed({
            navigateBack(fragment)
        }, 25L)
        return true
    }

    /**
     * This is a synchronous call that sends the document, the date-of-birth and document info from
     * SignupData, and a new request id.
     */
    private fun validateNationalDocument(nationalDocument: String): Boolean {
        val result = Authentication.checkNationalDocument(
            nationalDocument,
            DocumentInfoMapper.forDateOfBirthAndDocument(SignupData.current),
            Configuration.generateNewRequestId()
        )
        // The first criterion that is not of the Accepted type shows its label in a dialog and
        // stops the loop, so later criteria are never shown. With criteria [Accepted, X], only X's
        // label appears and the result is false.
        for (criterion in result.getCriteria()) {
            if (criterion.getType() != PYRAcceptanceCriterionType.PYRAC_AcceptanceCriterionTypeAccepted) {
                InfoDialogs.show(
                    criterion.getLabel(),
                    showCloseButton = false,
                    styleName = "@info-dialog-style",
                    tag = tag
                )
                return false
            }
        }
        // When every criterion is accepted, or there are none, the server's overall accepted flag
        // decides.
        return result.getAccepted()
    }

    private fun getPassword(): String? = arguments?.getString("ARG_PASSWORD")

    companion object {
        // The three keys set here are the ones the getters read back. presentGdprScreen moves on
        // only when all three are present.
        fun newInstance(starsId: String, password: String, email: String): BgBlackListedCheckFragment {
            val fragment = BgBlackListedCheckFragment()
            val args = Bundle().apply {
                putString("ARG_STARS_ID", starsId)
                putString("ARG_PASSWORD", password)
                putString("ARG_EMAIL", email)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        // Clearing the listener here stops a late document type result from touching a binding
        // that is gone.
        clearFragmentResultListener("blacklistCheckRequestKey")

        // Both fields are released before their references and the binding are dropped. The null
        // checks in the callbacks then turn later calls into no-ops.
        documentNumberInput?.release()

        dateOfBirthInput?.release()

        documentNumberInput = null
        dateOfBirthInput = null
        binding = null
        super.onDestroyView()
    }

}
