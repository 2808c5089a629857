/*
 * Runs the sign-up form: user ID, password and email fields, country and province pickers, consent
 * checkboxes and a Next button. Each field is checked locally when it loses focus. Next runs every
 * check in order, then either creates the account directly or asks MfRAMService whether the user
 * name and email are free. In the second case, the RAM event listener moves on to a
 * blacklist-check or GDPR screen once both replies have succeeded. Static companion helpers
 * receive the fragment and binding explicitly, and they share with the instance a set of flags:
 * validationEnabled, leavingScreen, pickerOpen, interactionReady and the pending-check flags.
 * Those flags decide when blur handlers validate, send analytics or contact the server.
 */
package com.elmedor.casinog.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.elmedor.AnalyticsTracker
import com.elmedor.R2dConfig
import com.elmedor.CaonLicenseProfile
import com.elmedor.AddressFormatter
import com.elmedor.R
import com.elmedor.ComSiteConfig
import com.elmedor.DocumentFieldKind
import androidx.core.content.res.ResourcesCompat
import com.elmedor.EmailValidator
import com.elmedor.EventListener
import com.elmedor.ForbiddenCharInputFilter
import com.elmedor.FormScreenBinding
import com.elmedor.InfoDialogs
import com.elmedor.InputField
import com.elmedor.DisplayUtils
import com.elmedor.LicenseProfile
import com.elmedor.MfActionFactory
import com.elmedor.LobbyReloadListener
import com.elmedor.LobbyTranslations
import com.elmedor.MainThreadRunner
import com.elmedor.MessageBoxHelper
import com.elmedor.NavigatorFacade
import com.elmedor.SoftAssert
import com.elmedor.ProgressService
import com.elmedor.ResourceIds2
import com.elmedor.RequestCallback
import com.elmedor.AltComSiteConfig
import com.elmedor.ShowScreenAction
import com.elmedor.TextChangeListener
import com.elmedor.UiUtils
import com.elmedor.UniClientSwitchListener
import com.elmedor.appupdate.BuildFlavor
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfDialogServiceDelegate
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.MfUniClientService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.appupdate.UrlResolverService
import com.elmedor.mf.appstate.MfAppStateSignupPopup
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.choice.CountryChoiceFragment
import com.elmedor.casinog.fragments.choice.ProvinceChoiceFragment
import com.elmedor.casinog.models.Country
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpsrv.AcceptanceStatus
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRAcceptanceCriterionType
import com.elmedor.mpsrv.PYRWebTokenType
import com.elmedor.mpsrv.VectorString
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Locale

/**
 * Field listeners are wired to companion helpers in onViewCreated, and server replies arrive
 * through the EventListener built in createRamServiceModelDelegate.
 */
class SignUpFragment : CreateAccountFragment() {
    companion object {
        /**
         * Set in onViewCreated and cleared in onDestroyView. Both picker helpers present on the
         * instance it holds, so if it is null or collected a picker tap changes the flags but
         * opens nothing.
         */
        private var fragmentRef: WeakReference<SignUpFragment>? = null

        @JvmStatic
        fun newInstance(): SignUpFragment = SignUpFragment()

        @JvmStatic
        private fun navigateBack(fragment: SignUpFragment) {
            // Runs 25 ms after onBackPressed, once the flags that silence blur validation are
            // already set.
            NavigatorFacade.dismissFragment(fragment, Navigator.AnimationType.SYMMETRIC, null)
        }

        @JvmStatic
        private fun enableValidationOnResume(fragment: SignUpFragment) {
            // Posted one second after onResume, so focus changes during resume run no validation
            // or analytics.
            fragment.validationEnabled = true
        }

        @JvmStatic
        private fun setWarningTextColor(fragment: SignUpFragment, valueAnimator: ValueAnimator) {
            // Update callback for the province warning animation, which runs for one second in
            // total. The binding is checked because the view can be destroyed while the animation
            // is still running.
            val binding = fragment.binding
            if (binding != null) {
                binding.footerText?.setTextColor(valueAnimator.animatedValue as Int)
            }
        }

        @JvmStatic
        private fun enableValidationOnViewCreated(fragment: SignUpFragment) {
            // Posted one second after onViewCreated, so the focus and keyboard setup done there
            // trigger no blur validation.
            fragment.validationEnabled = true
        }

        @JvmStatic
        private fun hideSuggestionsOnTouch(
            binding: FormScreenBinding,
            view: View?,
            motionEvent: MotionEvent?
        ): Boolean {
            // Returns false so the touch is not consumed; the overlay only hides the suggestions
            // card and the touch still reaches the views below it.
            if (binding.cardView?.visibility == View.VISIBLE) {
                binding.cardView?.visibility = View.GONE
            }
            return false
        }

        @JvmStatic
        private fun onProvinceFieldClicked(
            fragment: SignUpFragment,
            binding: FormScreenBinding,
            view: View?
        ) {
            // pickerOpen is set before focus moves to dividerTop. The blur handlers that fire on
            // that move therefore still record a changed field value. leavingScreen and
            // validationEnabled are set only after the move.
            fragment.pickerOpen = true
            fragment.interactionReady = false
            binding.dividerTop?.requestFocus()
            // The button event is sent 250 ms later, after the focus change has been handled.
            App.sHandler.postDelayed({
                AnalyticsTracker.trackButton("province")
            }, 250L)
            // Both province rows stay disabled until the picker completes, so a second tap cannot
            // stack another picker.
            binding.footerLayout.isEnabled = false
            binding.bannerLayout.isEnabled = false
            fragment.leavingScreen = true
            fragment.validationEnabled = false
            // With UNI_CLIENT on, the picker is limited to the current cluster and is told the
            // flag is on; otherwise every province is listed.
            val flavor = FeatureFlag.UNI_CLIENT
            val scope = if (flavor.on()) {
                AddressFormatter.ProvinceScope.CURRENT_CLUSTER
            } else {
                AddressFormatter.ProvinceScope.ALL
            }
            val ref = fragmentRef
            if (ref != null) {
                val target = ref.get()
                if (target != null) {
                    NavigatorFacade.presentSecondary2(
                        ProvinceChoiceFragment.newInstance(scope, flavor.on()),
                        target,
                        Navigator.AnimationType.DEFAULT,
                        object : Navigator.OnCompletedListener {
                            override fun onCompleted(result: Navigator.ActionResult) {
                                binding.footerLayout.isEnabled = true
                                binding.bannerLayout.isEnabled = true
                                // interactionReady comes back here only when no responsible-gaming
                                // warning applies. When one applies, the warning's own completion
                                // sets it.
                                if (!LicenseProfile.current.isRegistrationShown()) {
                                    fragment.interactionReady = true
                                }
                            }
                        }
                    )
                }
            }
        }

        @JvmStatic
        private fun onNextClicked(
            binding: FormScreenBinding,
            fragment: SignUpFragment,
            view: View?
        ) {
            // Main handler for the Next button. The progress service is told before validation; a
            // failed check hides it again in the else branch.
            MainThreadRunner.post {
                ProgressService.instance.onNextPressed()
            }
            binding.dividerTop?.requestFocus()
            App.sHandler.postDelayed({
                AnalyticsTracker.trackButton("next")
            }, 250L)
            fragment.leavingScreen = true
            // The checks run in order and stop at the first failure, so only the first failing
            // check shows its error or dialog. For example, a blank user ID stops the chain before
            // the location and version dialogs can open. The field checks pass true so they send
            // no analytics.
            if (fragment.validateUserId(true) &&
                fragment.validatePassword(true) &&
                fragment.validateEmail(true) &&
                fragment.validateGdprConsent() &&
                fragment.validateProvinceSelected() &&
                fragment.validateUniClientSession() &&
                fragment.isLocationSupported() &&
                fragment.checkVersionSupported()
            ) {
                val userId = binding.codeInput.text.toString()
                val password = binding.passwordInput.text.toString()
                val email = binding.emailInput.text.toString()
                // Under GDPR, both availability checks go out at once. The next screen opens only
                // after onEventCheckUserName and onEventCheckEmail have each cleared their pending
                // flag.
                if (FeatureFlag.GDPR.on()) {
                    fragment.usernameCheckPending = true
                    fragment.emailCheckPending = true
                    val token = MfRAMService.getInstance().checkUserName(userId)
                    AnalyticsTracker.putEntry(token, "signUp", "userId")
                    val emailToken = MfRAMService.getInstance().checkEmail(email)
                    AnalyticsTracker.putEntry(emailToken, "signUp", "email")
                } else {
                    // Without GDPR, the account is created straight away, and the remember
                    // checkbox is passed through as the last argument.
                    fragment.createNewAccount(userId, password, email, binding.rememberCheckBox.isChecked)
                }
                // Adds the time since signUpResumed to the running total, which onViewCreated
                // reset to zero.
                CreateAccountFragment.totalSignUpTime +=
                    SystemClock.elapsedRealtime() - CreateAccountFragment.signUpResumed
            } else {
                // When validation fails, leavingScreen is reset so blur analytics resume for the
                // next edit, and the spinner goes so the form can be corrected.
                fragment.leavingScreen = false
                MainThreadRunner.post { ProgressService.hide() }
            }
        }

        @JvmStatic
        private fun ignoreClick(view: View?) {
            // No operation.
        }

        @JvmStatic
        private fun onUserIdFocusChanged(
            fragment: SignUpFragment,
            binding: FormScreenBinding,
            view: View?,
            hasFocus: Boolean
        ) {
            // A blur runs this only while no username error is stored. A stored error stays until
            // the text listener or validateUserId clears it, so repeated blurs on unchanged bad
            // input do nothing.
            if (!hasFocus && fragment.usernameError == null) {
                if (!fragment.validationEnabled) {
                    return
                }
                val text = binding.codeInput.text
                // A blank value stores a placeholder Error, shows the empty-field message and
                // returns before any analytics or server check.
                if (text != null && text.isBlank()) {
                    fragment.usernameError = Error()
                    binding.codeInputLayout.error = LobbyTranslations.translate("TXTMOB_Field_cannot_be_empty")
                    AnalyticsTracker.trackEventDetails("FIELD_CANNOT_BE_EMPTY", "", "signUp", "userId")
                    return
                }
                // A blur value is reported only when it differs from the last reported one, and
                // only while a picker is opening or the screen is not being left. Typing "abc",
                // blurring, then blurring again without edits reports once.
                if (fragment.pickerOpen && binding.codeInput.text.toString() != fragment.lastUserId ||
                    !fragment.leavingScreen && binding.codeInput.text.toString() != fragment.lastUserId
                ) {
                    fragment.lastUserId = binding.codeInput.text.toString()
                    AnalyticsTracker.trackEventWithLabel(
                        "userId",
                        InputField.InputType.kBEInputType_text,
                        " "
                    )
                }
                // The server availability check needs interactionReady, which is false while a
                // picker or the responsible-gaming warning is up. It also needs the local rules to
                // pass.
                if (fragment.interactionReady && fragment.validateUserId(false)) {
                    val token = MfRAMService.getInstance().checkUserName(binding.codeInput.text.toString())
                    AnalyticsTracker.putEntry(token, "signUp", "userId")
                }
            } else if (fragment.validationEnabled && hasFocus) {
                AnalyticsTracker.trackAction("userId", InputField.InputType.kBEInputType_text)
            }
        }

        @JvmStatic
        private fun onPasswordFocusChanged(
            fragment: SignUpFragment,
            binding: FormScreenBinding,
            view: View?,
            hasFocus: Boolean
        ) {
            // Runs the same blur steps as the user ID: an empty-value placeholder error,
            // de-duplicated analytics, then the local strength check. There is no server call.
            if (!hasFocus && fragment.validationEnabled && fragment.passwordError == null) {
                if (binding.passwordInput.text.toString().isBlank()) {
                    fragment.passwordError = Error()
                    binding.passwordInputLayout.error = LobbyTranslations.translate("TXTMOB_Field_cannot_be_empty")
                    AnalyticsTracker.trackEventDetails("FIELD_CANNOT_BE_EMPTY", "", "signUp", "password")
                    return
                }
                if (fragment.pickerOpen && fragment.lastPassword != binding.passwordInput.text.toString() ||
                    !fragment.leavingScreen && fragment.lastPassword != binding.passwordInput.text.toString()
                ) {
                    fragment.lastPassword = binding.passwordInput.text.toString()
                    AnalyticsTracker.trackEventWithLabel(
                        "password",
                        InputField.InputType.kBEInputType_text,
                        " "
                    )
                }
                // The result is not needed here; validatePassword writes any error onto the layout
                // itself.
                fragment.validatePassword(false)
            } else if (hasFocus && fragment.validationEnabled) {
                AnalyticsTracker.trackAction("password", InputField.InputType.kBEInputType_text)
            }
        }

        @JvmStatic
        private fun togglePasswordVisibility(binding: FormScreenBinding, view: View?) {
            // The caret position is saved first and restored at the end, because swapping the
            // transformation method resets the selection.
            val input = binding.passwordInputLayout.editText
            val position = if (input != null) input.selectionEnd else 0
            // visible is true when the field is currently masked. That case removes the mask; the
            // other case puts it back.
            val visible = input?.transformationMethod is PasswordTransformationMethod
            if (visible) {
                input?.transformationMethod = null
            } else {
                input?.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // The label reports the new state. If the field was masked it is now plain, so "false"
            // is sent; unmasking and then masking again sends "false" and then "true".
            val event = !visible
            AnalyticsTracker.trackEventWithLabel(
                "securePassword",
                InputField.InputType.kBEInputType_switch,
                event.toString().trim()
            )
            input?.setSelection(position)
        }

        @JvmStatic
        private fun onEmailFocusChanged(
            fragment: SignUpFragment,
            binding: FormScreenBinding,
            view: View?,
            hasFocus: Boolean
        ) {
            // Blur handling for email. Unlike the user ID, the server email check runs whenever
            // the local check passes, with no interactionReady gate.
            if (!hasFocus && fragment.emailError == null) {
                // The value is reported only when it is non-blank, has changed, and a picker is
                // opening or validation is on without the screen being left.
                if ((fragment.pickerOpen || fragment.validationEnabled && !fragment.leavingScreen) &&
                    !binding.emailInput.text.toString().isBlank() &&
                    fragment.lastEmail != binding.emailInput.text.toString()
                ) {
                    fragment.lastEmail = binding.emailInput.text.toString()
                    AnalyticsTracker.trackEventWithLabel(
                        "email",
                        InputField.InputType.kBEInputType_text,
                        " "
                    )
                }
                if (fragment.validateEmail(false)) {
                    val token = MfRAMService.getInstance().checkEmail(binding.emailInput.text.toString())
                    AnalyticsTracker.putEntry(token, "signUp", "email")
                }
            }
            // This is a separate check rather than an else branch, so a focus gain after an
            // errored blur is still tracked.
            if (hasFocus && fragment.validationEnabled) {
                AnalyticsTracker.trackAction("email", InputField.InputType.kBEInputType_text)
            }
        }

        @JvmStatic
        private fun onCountryFieldClicked(
            fragment: SignUpFragment,
            binding: FormScreenBinding,
            view: View?
        ) {
            // Sets the same flags as the province picker, but disables only the country row, and
            // its completion always sets interactionReady back to true.
            fragment.pickerOpen = true
            fragment.leavingScreen = true
            fragment.interactionReady = false
            binding.dividerTop?.requestFocus()
            App.sHandler.postDelayed({
                AnalyticsTracker.trackButton("country")
            }, 250L)
            binding.toolbarLayout.isEnabled = false
            fragment.leavingScreen = true
            fragment.validationEnabled = false
            val ref = fragmentRef
            if (ref != null) {
                val target = ref.get()
                if (target != null) {
                    NavigatorFacade.presentSecondary2(
                        CountryChoiceFragment.newInstance(),
                        target,
                        Navigator.AnimationType.DEFAULT,
                        object : Navigator.OnCompletedListener {
                            override fun onCompleted(result: Navigator.ActionResult) {
                                binding.toolbarLayout.isEnabled = true
                                fragment.interactionReady = true
                            }
                        }
                    )
                }
            }
        }

        @JvmStatic
        private fun navigateBackAfterClose(fragment: SignUpFragment) {
            // Runs 25 ms after shouldClose, with the same dismissal as navigateBack.
            NavigatorFacade.dismissFragment(fragment, Navigator.AnimationType.SYMMETRIC, null)
        }

        @JvmStatic
        private fun enableValidationOnProvinceUpdate(fragment: SignUpFragment) {
            // Posted one second after each refreshStateSelection run while resumed.
            fragment.validationEnabled = true
        }
    }

    /**
     * Holds the view binding from onCreateView until onDestroyView. Callbacks that can outlive the
     * view check it for null.
     */
    private var binding: FormScreenBinding? = null

    /**
     * When a lobby reload reports changed content, it reapplies the style to the current view, if
     * there is one.
     */
    private val lobbyServiceDelegate = object : LobbyReloadListener() {
        override fun onLobbyReload(identical: Boolean) {
            if (!identical) {
                val currentView = view
                currentView?.let { applyStyle(it) }
            }
        }
    }

    /**
     * interactionReady gates the server user-name check on blur. It is false while a picker or the
     * responsible-gaming warning is showing.
     */
    private var interactionReady: Boolean = false
    /**
     * A non-null usernameError or emailError blocks blur re-validation of that field, and blocks
     * presentBlacklistedCheckScreen and presentGdprScreen.
     */
    private var usernameError: Error? = null
    private var emailError: Error? = null
    private var uniClientListener: UniClientSwitchListener? = null
    /**
     * Limits the responsible-gaming warning to one showing per fragment instance.
     */
    private var hasShownResponsibleGamingWarning = false
    /**
     * True while a picker opens or the screen closes. It silences blur analytics, and a failed
     * Next resets it.
     */
    private var leavingScreen: Boolean = false
    /**
     * Footer text color captured before any warning animation, so the animation returns to the
     * original color.
     */
    private var defaultTextColor: Int? = null
    /**
     * lastEmail, lastUserId and lastPassword hold the last values reported to analytics. A blur
     * reports again only when the text differs.
     */
    private var lastEmail: String = ""
    private var lastUserId: String = ""
    private var lastPassword: String = ""

    /**
     * Turned off by onPause, pickers, back and close. Turned back on one second after resume, view
     * creation or a state refresh.
     */
    private var validationEnabled: Boolean = false
    /**
     * Pending flags for the two server checks started by Next under GDPR. The next screen opens
     * only when both are false.
     */
    private var usernameCheckPending: Boolean = false
    private var emailCheckPending: Boolean = false
    private var passwordError: Error? = null
    /**
     * Holds the resolved "mc_eula" response, cached so the age-consent text is rebuilt without
     * resolving it again.
     */
    private var eulaContent: String? = null
    /**
     * Listens for the dialogs opened through caller ids 105 and 111. Any event other than
     * "EVENT_DIALOG_RESUMED" ends it and sets it to null.
     */
    private var dialogDelegate: MfDialogServiceDelegate? = null
    /**
     * True from a picker tap until focus or resume returns; it lets blur analytics record while
     * leaving for the picker.
     */
    private var pickerOpen: Boolean = false
    private var emailErrorShown: Boolean = false

    /**
     * Applies the base style first, then the sign-up style object on top of it.
     */
    override fun applyStyle(view: View) {
        super.applyStyle(view)
        StyleBinder.applyStyleObject(
            view,
            MfJson.asObject(StyleManager2.getInstance().getStyle("@sign-up-style"))
        )
    }

    override fun onBackPressed(): Boolean {
        // The flags are set before the delayed dismissal, so blur handlers fired during the exit
        // neither validate nor send analytics. Returning true consumes the back press.
        leavingScreen = true
        validationEnabled = false
        App.sHandler.postDelayed({
            navigateBack(this)
        }, 25L)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks for the soft keyboard to be visible when the window gains focus.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val localBinding = FormScreenBinding.inflate(inflater, container, false)
        binding = localBinding
        return localBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the country and province held by the shared RAM service, so the selection does
        // not carry over to a later sign-up.
        MfRAMService.getInstance().setSelectedCountry(null)
        MfRAMService.getInstance().setSelectedProvince(null)
    }

    override fun onDestroyView() {
        // The keyboard is hidden while codeInput still exists, before the binding is dropped. The
        // UniClient listener and the static reference are released here too.
        UiUtils.hideKeyboard(binding?.codeInput)
        uniClientListener?.destroy()
        uniClientListener = null
        fragmentRef = null
        binding = null
        super.onDestroyView()
    }

    override fun onFragmentFocusChanged(hasFocus: Boolean) {
        super.onFragmentFocusChanged(hasFocus)
        // Regaining focus, for example after a picker closes, ends the picker and leaving states.
        // A non-empty, locally valid email is then re-checked on the server.
        if (hasFocus) {
            pickerOpen = false
            leavingScreen = false
        }
        stateDelegate?.setDrawerHidesVideo(hasFocus)
        if (hasFocus) {
            val localBinding = binding
            if (localBinding != null && !TextUtils.isEmpty(localBinding.emailInput.text) && validateEmail(true)) {
                val requestId = MfRAMService.getInstance().checkEmail(localBinding.emailInput.text.toString())
                AnalyticsTracker.putEntry(requestId, "signUp", "email")
            }
        } else {
            // On losing focus, focus moves to the root view and the keyboard is hidden.
            view?.requestFocus()
            UiUtils.hideKeyboard(view)
        }
        // Shows whatever country or province a picker may have changed.
        refreshStateSelection()
    }

    override fun onPause() {
        super.onPause()
        validationEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // The picker flag is cleared and the state refreshed before leavingScreen is reset.
        // Validation itself stays off until the posted task runs one second later.
        pickerOpen = false
        refreshStateSelection()
        leavingScreen = false
        showResponsibleGamingWarning()
        App.sHandler.postDelayed({
            enableValidationOnResume(this)
        }, 1000L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentRef = WeakReference(this)
        binding?.let { localBinding ->
            defaultTextColor = localBinding.footerText?.currentTextColor
            localBinding.forgotPasswordText?.text =
                LobbyTranslations.translate("TXTCLI_State___Province")
            localBinding.footerText?.text = LobbyTranslations.translate(
                "TXTCLI_A_State_Province_is_required_f_ELL",
                MfRAMService.getInstance().selectedCountry.getName(App.getContext())
            )
            localBinding.listHeaderText?.text =
                LobbyTranslations.translate("TXTMOB_Please_choose_one_of_the_avail_ELL")
            // Any touch on the overlay hides the suggestions card; see hideSuggestionsOnTouch.
            localBinding.overlayView?.setOnTouchListener { v, event ->
                hideSuggestionsOnTouch(localBinding, v, event)
            }
            localBinding.codeInputLayout?.hint = LobbyTranslations.translate("TXTCLI_Stars_ID")
            localBinding.codeInput?.hint = ""
            localBinding.codeInput?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                onUserIdFocusChanged(this, localBinding, v, hasFocus)
            }
            // Any edit clears the stored username error, so the next blur validates again.
            localBinding.codeInput?.addTextChangedListener(object : TextChangeListener() {
                override fun onTextChange(newValue: String) {
                    usernameError = null
                }
            })
            // Input is limited to the configured maximum length, and a filter built from the same
            // username config rejects characters.
            val fieldConfig = R2dConfig.INSTANCE.getFieldValidationConfig(DocumentFieldKind.Username)
            localBinding.codeInput?.filters = arrayOf(
                InputFilter.LengthFilter(fieldConfig.max),
                ForbiddenCharInputFilter(fieldConfig)
            )
            localBinding.passwordInputLayout?.hint = LobbyTranslations.translate("TXTCLI_Password")
            localBinding.passwordInput?.hint = ""
            localBinding.passwordInput?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                onPasswordFocusChanged(this, localBinding, v, hasFocus)
            }
            localBinding.passwordInput?.addTextChangedListener(object : TextChangeListener() {
                override fun onTextChange(newValue: String) {
                    passwordError = null
                }
            })
            localBinding.passwordInputLayout?.setEndIconOnClickListener { v ->
                togglePasswordVisibility(localBinding, v)
            }
            localBinding.emailInputLayout?.hint = LobbyTranslations.translate("TXTCLI_Email")
            localBinding.emailInput?.hint = ""
            localBinding.emailInput?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                onEmailFocusChanged(this, localBinding, v, hasFocus)
            }
            localBinding.emailInput?.addTextChangedListener(object : TextChangeListener() {
                override fun onTextChange(newValue: String) {
                    emailError = null
                }
            })
            // The country row opens the country picker, and both province rows share one picker
            // listener.
            localBinding.toolbarLayout?.setOnClickListener { v ->
                onCountryFieldClicked(this, localBinding, v)
            }
            val provinceClickListener = View.OnClickListener { v ->
                onProvinceFieldClicked(this, localBinding, v)
            }
            localBinding.footerLayout?.setOnClickListener(provinceClickListener)
            localBinding.bannerLayout?.setOnClickListener(provinceClickListener)
            // With GDPR on, the consent controls are hidden. Otherwise each one is set up or
            // hidden according to the current license profile.
            if (FeatureFlag.GDPR.on()) {
                localBinding.descriptionText?.visibility = View.GONE
                localBinding.emptyStateLayout?.visibility = View.GONE
                localBinding.rememberCheckBox?.visibility = View.GONE
            } else {
                localBinding.descriptionText?.movementMethod = LinkMovementMethod.getInstance()
                // Has no effect here, because the fragment is not resumed yet; onResume calls it
                // again.
                refreshStateSelection()
                val profile = LicenseProfile.current
                if (profile.isFreerollShown()) {
                    localBinding.termsCheckBox?.text =
                        LobbyTranslations.translate("TXTMOB_I_agree_to_the_terms_of_the_EU_ELL")
                } else {
                    localBinding.emptyStateLayout?.visibility = View.GONE
                }
                if (profile.isRealMoneyShown()) {
                    localBinding.rememberCheckBox?.text =
                        LobbyTranslations.translate("TXTMOB_I_consent_to_receive_details_o_ELL")
                } else {
                    localBinding.rememberCheckBox?.visibility = View.GONE
                }
            }
            localBinding.submitButton?.setOnClickListener { v ->
                onNextClicked(localBinding, this, v)
            }
            localBinding.submitButton?.text = LobbyTranslations.translate("TXTCLI_Next")
            localBinding.passwordInputLayout?.endIconContentDescription =
                LobbyTranslations.translate("TXTMOB_Show_password")
            localBinding.cardView?.setOnClickListener { v ->
                ignoreClick(v)
            }
            localBinding.subtitleText?.text = LobbyTranslations.translate("TXTCLI_Country_of_Residence")
            updateTrustIcon()
            // Refreshes the trust icon when a UniClient switch completes. It is destroyed in
            // onDestroyView.
            uniClientListener = object : UniClientSwitchListener() {
                override fun onUniClientSwitchCompleted() {
                    updateTrustIcon()
                }
            }
            // Focuses the user ID field and opens the keyboard, but only if the checked view is
            // non-null.
            if (SoftAssert.checkAllNotNull(localBinding.codeInput)) {
                localBinding.codeInput.requestFocus()
                UiUtils.showSoftInput2(localBinding.codeInput)
            }
            // Resets the sign-up timer that onNextClicked adds to.
            CreateAccountFragment.totalSignUpTime = 0L
            val profile = LicenseProfile.current
            // A non-empty license code preselects that country. The country row is shown only when
            // the profile reports isSupported.
            if (profile.getUpperCode().length > 0) {
                MfRAMService.getInstance().setSelectedCountry(Country(profile.getUpperCode()))
                val visibility = if (profile.isSupported()) View.VISIBLE else View.GONE
                localBinding.toolbarLayout?.visibility = visibility
            }
        }
        App.sHandler.postDelayed({
            enableValidationOnViewCreated(this)
        }, 1000L)
    }

    override fun shouldClose(): Boolean {
        // Records the close tap, then, like onBackPressed, silences validation before a delayed
        // dismissal and consumes the event.
        AnalyticsTracker.trackButton("close")
        leavingScreen = true
        validationEnabled = false
        App.sHandler.postDelayed({
            navigateBackAfterClose(this)
        }, 25L)
        return true
    }

    override fun getScreenOrientation(): FragmentDelegate.ScreenOrientation =
        FragmentDelegate.ScreenOrientation.DEFAULT

    /**
     * Screen name this fragment reports through gaiScreenName.
     */
    override fun gaiScreenName(): String = "sn.native.signup"

    /**
     * State class returned as the one to finish when this fragment is dismissed.
     */
    override fun getStateToFinishOnDismiss(): Class<MfAppStateSignupPopup> =
        MfAppStateSignupPopup::class.java

    override fun getStyleName(): String {
        // Tablets get the platform screen style; other devices get the full-screen variant.
        return if (DisplayUtils.isTablet) "@platform-screen" else "@platform-screen-full-screen"
    }

    /**
     * Receives MfRAMService replies for the user-name check, the email check and account creation,
     * and updates the form state and navigation to match.
     */
    protected override fun createRamServiceModelDelegate(): EventListener {
        return object : EventListener() {
            /**
             * Shows the error text in a message box and dismisses the form once the box is closed.
             * A null error shows nothing.
             */
            override fun onEventCanCreateNewAccountError(error: Error?) {
                if (error != null) {
                    val message = error.errStr
                    MessageBoxHelper.showMessageBox(
                        message,
                        this@SignUpFragment,
                        false,
                        Runnable { navigateBackAfterError(this@SignUpFragment) }
                    )
                }
            }

            /**
             * Success only moves to the next screen if Next started this check. Blur checks arrive
             * with the flag already false and just clear the error.
             */
            override fun onEventCheckUserName() {
                usernameError = null
                if (this@SignUpFragment.usernameCheckPending) {
                    this@SignUpFragment.usernameCheckPending = false
                    // The next screen opens only if the email reply has also arrived and the
                    // fragment is resumed. The email handler does the same without checking
                    // isResumed.
                    if (!this@SignUpFragment.emailCheckPending && isResumed()) {
                        if (FeatureFlag.BLACKLIST_CHECK.on()) {
                            presentBlacklistedCheckScreen()
                        } else {
                            presentGdprScreen()
                        }
                    }
                }
            }

            /**
             * A taken user name clears the pending flag and the spinner. When the fragment is
             * resumed and suggestions came back, it also shows the error and a card of
             * suggestions.
             */
            override fun onEventCheckUserNameError(
                error: Error,
                suggestionsVectorString: VectorString?
            ) {
                this@SignUpFragment.usernameCheckPending = false
                MainThreadRunner.post { ProgressService.hide() }
                if (isResumed() && suggestionsVectorString != null) {
                    binding?.let { localBinding ->
                        UiUtils.hideKeyboard(localBinding.codeInput)
                        this@SignUpFragment.usernameError = error
                        localBinding.codeInputLayout?.error = error.errStr
                        val userIdAnalytics = ArrayList<String>()
                        val text = localBinding.codeInput?.text
                        val isEmpty = text == null || text.isBlank()
                        userIdAnalytics.add("username has already been taken. Please choose another username.")
                        // This works out to non-blank text while validation is on or a picker is
                        // opening. Blank text never tracks, even while validationEnabled is true.
                        if ((this@SignUpFragment.validationEnabled || (!isEmpty && this@SignUpFragment.pickerOpen)) && !isEmpty) {
                            AnalyticsTracker.trackAction(
                                "Suggested UserName",
                                InputField.InputType.kBEInputType_dropdown
                            )
                        }
                        // The card starts fully transparent and fades in to full opacity.
                        localBinding.cardView?.visibility = View.VISIBLE
                        localBinding.cardView?.alpha = 0f
                        localBinding.cardView?.animate()?.alpha(1f)?.start()
                        localBinding.itemList?.adapter = SuggestionsAdapter(suggestionsVectorString)
                        localBinding.itemList?.setOnItemClickListener { parent, view, position, id ->
                            onSuggestionSelected(localBinding, this@SignUpFragment, parent, view, position, id)
                        }
                    }
                }
            }

            /**
             * Success mirrors onEventCheckUserName: when Next started the check, the next screen
             * opens only after the user-name reply has also cleared its flag.
             */
            override fun onEventCheckEmail() {
                emailError = null
                if (this@SignUpFragment.emailCheckPending) {
                    this@SignUpFragment.emailCheckPending = false
                    if (!this@SignUpFragment.usernameCheckPending) {
                        if (FeatureFlag.BLACKLIST_CHECK.on()) {
                            presentBlacklistedCheckScreen()
                        } else {
                            presentGdprScreen()
                        }
                    }
                }
            }

            /**
             * The error is stored, which blocks the next screen, and is shown on the email field.
             * This happens only while the fragment is resumed.
             */
            override fun onEventCheckEmailError(error: Error) {
                this@SignUpFragment.emailCheckPending = false
                MainThreadRunner.post { ProgressService.hide() }
                if (isResumed()) {
                    this@SignUpFragment.emailError = error
                    binding?.emailInputLayout?.error = error.errStr
                    val emailAnalytics = ArrayList<String>()
                    emailAnalytics.add(StringUtils.redactEmails(error.errStr))
                    if (!this@SignUpFragment.emailErrorShown) {
                        this@SignUpFragment.emailErrorShown = true
                    }
                }
            }

            /**
             * Putting the chosen suggestion into the field fires the text listener, which clears
             * usernameError. The card is then hidden and only the local rules run again; no server
             * check is sent.
             */
            private fun onSuggestionSelected(
                binding: FormScreenBinding,
                fragment: SignUpFragment,
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                binding.codeInput?.setText(
                    StringUtils.nullToEmpty(
                        binding.itemList.adapter.getItem(position) as String?
                    )
                )
                binding.cardView?.visibility = View.GONE
                fragment.validateUserId(false)
                AnalyticsTracker.trackEventWithLabel(
                    "Suggested UserName",
                    InputField.InputType.kBEInputType_dropdown,
                    "Suggested UserName"
                )
                // Reopens the keyboard for whatever view now has focus in the activity.
                val activity = fragment.activity
                if (activity != null) {
                    val currentFocus = activity.currentFocus
                    UiUtils.showSoftInput2(currentFocus)
                }
            }

            private fun navigateBackAfterError(fragment: SignUpFragment) {
                NavigatorFacade.dismissFragment(fragment, Navigator.AnimationType.SYMMETRIC, null)
            }

            /**
             * A created account closes the form, but only if it is still resumed.
             */
            override fun onEventCreateNewAccount(model: Any) {
                if (isResumed()) {
                    NavigatorFacade.dismissFragment(this@SignUpFragment, Navigator.AnimationType.SYMMETRIC, null)
                }
            }

            /**
             * Hides the spinner and shows the server's title and message in an info dialog tagged
             * with this fragment's tag.
             */
            override fun onEventCreateNewAccountError(error: Error) {
                MainThreadRunner.post { ProgressService.hide() }
                val message = error.message
                val title = error.title
                InfoDialogs.showInfoDialog(
                    message,
                    true,
                    title,
                    false,
                    styleName = "@info-dialog-style",
                    tag = this@SignUpFragment.tag
                )
            }
        }
    }

    /**
     * View holder that caches the suggestion title lookup, so recycled rows skip findViewById.
     */
    private class DropDownHolder(view: View) {
        val title: TextView? = view.findViewById(ResourceIds2.suggestion_title)
    }

    /**
     * Lists the suggested user names; getItem returns the plain string that onSuggestionSelected
     * puts into the field.
     */
    class SuggestionsAdapter(private val suggestions: List<String>) : BaseAdapter() {
        override fun getCount(): Int = suggestions.size
        override fun getItem(position: Int): String = suggestions[position]
        override fun getItemId(position: Int): Long = position.toLong()

        /**
         * A view is inflated and styled only when there is none to recycle; a recycled view reuses
         * the holder stored in its tag.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            if (view == null) {
                view = LayoutInflater.from(App.getContext())
                    .inflate(R.layout.signup_suggestion_item, parent, false)
                view.setTag(DropDownHolder(view))
                StyleBinder.applyStyleObject(
                    view,
                    StyleManager2.getJson("signup-suggestions-cell-style")
                )
            }
            val holder = view.getTag() as DropDownHolder
            holder.title?.text = getItem(position)
            return view
        }
    }

    /**
     * Picks one of two translation keys depending on the rakeback flag. It fills in the age limit
     * and the cached EULA text, which becomes empty if null, and renders the result as HTML.
     */
    private fun updateAgeConsentText() {
        binding?.let { localBinding ->
            val text = LobbyTranslations.translate(
                if (LicenseProfile.current.isRakebackShown()) {
                    "TXTCLI_I_am_at_least_N0_years_of_age__ELL_1"
                } else {
                    "TXTMOB_By_creating_accountX_I_confirm_ELL"
                },
                MfRAMService.getInstance().ageConsent,
                StringUtils.nullToEmpty(eulaContent)
            )
            localBinding.descriptionText?.text = StringUtils.fromHtml(text)
        }
    }

    /**
     * Any country other than the CAON profile's country passes. For that country there are two
     * cases. With CAON_APP_AVAILABLE on, choosing Ontario fails. With the flag off and a
     * CaonLicenseProfile, choosing anything but Ontario fails. Each failure opens the
     * unsupported-province dialog, with an empty region code if no province is set.
     */
    private fun isLocationSupported(): Boolean {
        val country = MfRAMService.getInstance().selectedCountry
        if (!country.isoCode.equals(CaonLicenseProfile.countryIsoCode(), ignoreCase = true)) {
            return true
        }
        val province = MfRAMService.getInstance().selectedProvince
        val license = LicenseProfile.current
        if (FeatureFlag.CAON_APP_AVAILABLE.on()) {
            if (MfRAMService.getInstance().isOntarioSelected()) {
                val code = province?.code ?: ""
                return showUnsupportedProvinceDialog(country.isoCode, code)
            }
        } else if (license is CaonLicenseProfile) {
            if (!MfRAMService.getInstance().isOntarioSelected()) {
                val code = province?.code ?: ""
                return showUnsupportedProvinceDialog(country.isoCode, code)
            }
        }
        return true
    }

    /**
     * Asks the license whether the chosen country and optional province are allowed. If not, it
     * shows a brand-specific message box and returns false.
     */
    private fun checkVersionSupported(): Boolean {
        val country = MfRAMService.getInstance().selectedCountry
        val province = MfRAMService.getInstance().selectedProvince
        val isAvailable = LicenseProfile.current.isCountryAllowed(country.isoCode, province?.code)
        if (!isAvailable) {
            val brandName = BuildFlavor.getBrandName()
            val message = LobbyTranslations.translate(
                "TXTWCL_SorryX_this_version_of_XXBrand_ELL",
                brandName
            )
            MessageBoxHelper.showMessageBox(
                message + "\n\n" + LobbyTranslations.translate("TXTMOB_Please_check_the_ElmeDorX_s_ELL"),
                this,
                true
            )
        }
        return isAvailable
    }

    /**
     * Clears the email error state first, then writes the message for the validator result. For
     * example, an empty field gives code 1, the empty-field text and a placeholder Error.
     */
    private fun validateEmail(omitAnalytic: Boolean): Boolean {
        emailErrorShown = false
        emailError = null
        binding?.emailInputLayout?.error = null
        val inputText = binding?.emailInput?.text.toString()
        // 0 = valid, 1 = empty, 2 = malformed
        val validationResult = EmailValidator.validate(inputText)
        var expectedError = ""
        if (validationResult == 1) {
            binding?.emailInputLayout?.error = LobbyTranslations.translate("TXTMOB_Field_cannot_be_empty")
            expectedError = "FIELD_CANNOT_BE_EMPTY"
        } else if (validationResult == 2) {
            binding?.emailInputLayout?.error =
                LobbyTranslations.translate("TXTCLI_Email_address_is_not_valid")
            expectedError = "INVALID_EMAIL"
        }
        // Read only when validation failed; a valid address leaves the layout with no error.
        val errorText = binding?.emailInputLayout?.error.toString()
        val analyticsList = ArrayList<String>()
        if (validationResult != 0) {
            analyticsList.add(StringUtils.redactEmails(errorText))
            emailErrorShown = true
            emailError = Error()
            if (!omitAnalytic) {
                AnalyticsTracker.trackEventDetails(expectedError, "", "signUp", "email")
            }
        }
        // Updates the last reported email only for a changed, invalid value while validation is on
        // and the screen is not being left, or whenever a picker is opening. Either way it needs
        // analytics to be on.
        if (inputText != lastEmail && !leavingScreen && validationResult != 0 && validationEnabled && !omitAnalytic ||
            pickerOpen && !omitAnalytic
        ) {
            lastEmail = inputText
        }
        return validationResult == 0
    }

    /**
     * Each call registers a fresh request id with analytics before the strength check. The user ID
     * is passed along with the password. It returns false when the binding is gone or the check
     * reports an error.
     */
    private fun validatePassword(omitAnalytic: Boolean): Boolean {
        binding?.let { localBinding ->
            localBinding.passwordInputLayout?.error = null
            passwordError = null
            val userId = localBinding.codeInput.text.toString()
            val password = localBinding.passwordInput.text.toString()
            val passwordToken = Configuration.generateNewRequestId()
            AnalyticsTracker.putEntry(passwordToken, "signUp", "password")
            val isValid = showAcceptanceErrors(
                Authentication.checkPasswordStrength(userId, password, passwordToken),
                localBinding.passwordInputLayout,
                omitAnalytic
            )
            if (isValid) {
                return true
            }
            passwordError = Error()
        }
        return false
    }

    /**
     * Fails only when the province row is visible with no province name shown. In that case the
     * footer flashes a warning color. A missing binding also fails.
     */
    private fun validateProvinceSelected(): Boolean {
        binding?.let { localBinding ->
            if (localBinding.footerLayout.visibility == View.VISIBLE &&
                localBinding.signUpText.text.length == 0
            ) {
                warnProvinceIsEmpty()
            } else {
                return true
            }
        }
        return false
    }

    /**
     * Clears the old error, then runs the ID strength check under a fresh request id.
     * showAcceptanceErrors always receives true here, whatever omitAnalytic is.
     */
    private fun validateUserId(omitAnalytic: Boolean): Boolean {
        binding?.let { localBinding ->
            localBinding.codeInputLayout?.error = null
            usernameError = null
            val userId = localBinding.codeInput.text.toString()
            val userIdToken = Configuration.generateNewRequestId()
            AnalyticsTracker.putEntry(userIdToken, "signUp", "userId")
            val isValid = showAcceptanceErrors(
                Authentication.checkStarsIdStrength(userId, userIdToken),
                localBinding.codeInputLayout,
                true
            )
            if (!isValid) {
                usernameError = Error()
            }
            // Drop a stale password error once the last checked password no longer contains the user ID
            if (!lastPassword.isBlank() && lastPassword == localBinding.passwordInput.text.toString() &&
                !lastPassword.contains(lastUserId)
            ) {
                passwordError = null
            }
            return isValid
        }
        return false
    }

    /**
     * With UNI_CLIENT on but not yet enabled, it opens the confirm-state dialog and fails.
     * Accepting that dialog (caller 105) enables it and presses Next again.
     */
    private fun validateUniClientSession(): Boolean {
        return if (FeatureFlag.UNI_CLIENT.on() && !MfUniClientService.isUniClientEnabled) {
            showConfirmStateDialog()
            false
        } else {
            true
        }
    }

    /**
     * Applies only when the freeroll profile shows the terms checkbox and GDPR is off. An unticked
     * box shows the must-agree message, sends analytics unless leaving, and fails.
     */
    private fun validateGdprConsent(): Boolean {
        if (LicenseProfile.current.isFreerollShown() && !FeatureFlag.GDPR.on()) {
            val localBinding = binding ?: return false
            if (localBinding.termsCheckBox.isChecked) {
                localBinding.termsText?.visibility = View.INVISIBLE
            } else {
                localBinding.termsText?.text =
                    LobbyTranslations.translate("TXTCLI_To_continue_you_must_agree_to__ELL")
                localBinding.termsText?.visibility = View.VISIBLE
                val text = localBinding.termsText?.text.toString()
                if (!leavingScreen) {
                    AnalyticsTracker.trackEvent(text)
                }
                return false
            }
            return true
        }
        return true
    }

    /**
     * Fades the footer text to the warning color over 500 ms, then back to the starting color over
     * another 500 ms. The starting color falls back to the default resource if none was captured.
     */
    private fun warnProvinceIsEmpty() {
        val initialColor = defaultTextColor
            ?: ResourcesCompat.getColor(resources, R.color.province_hint_default, null)
        val warningColor = ResourcesCompat.getColor(resources, R.color.province_hint_warning, null)
        val evaluator = ArgbEvaluator()
        val initialAnimator = ValueAnimator.ofObject(
            evaluator,
            initialColor,
            warningColor
        )
        initialAnimator.duration = 500L
        initialAnimator.addUpdateListener { setWarningTextColor(this, it) }
        initialAnimator.start()
        initialAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                val revertAnimator = ValueAnimator.ofObject(
                    ArgbEvaluator(),
                    warningColor,
                    initialColor
                )
                revertAnimator.duration = 500L
                revertAnimator.addUpdateListener { setWarningTextColor(this@SignUpFragment, it) }
                revertAnimator.start()
            }
        })
    }

    /**
     * Caller 105 is the confirm-state dialog. Accepting it enables UniClient and clicks Next
     * again. Caller 111 is the unsupported-province dialog. Accepting it opens the one-link URL
     * for the counterpart license: a CAON profile uses the ComSite code, either ComSite profile
     * uses the CAON code, and any other profile uses its own code.
     */
    private fun initDialogDelegate() {
        dialogDelegate = object : MfDialogServiceDelegate() {
            override fun onDialogEvent(callerId: Int, event: String) {
                when (callerId) {
                    105 -> {
                        if (event != "EVENT_DIALOG_RESUMED") {
                            destroy()
                            dialogDelegate = null
                        }
                        if (event == "EVENT_LEAVE_ACCEPTED") {
                            MfUniClientService.isUniClientEnabled = true
                            binding?.submitButton?.callOnClick()
                        }
                    }
                    111 -> {
                        if (event != "EVENT_DIALOG_RESUMED") {
                            destroy()
                            dialogDelegate = null
                        }
                        if (event == "EVENT_LEAVE_ACCEPTED") {
                            val currentLicense = LicenseProfile.current
                            val licenseCode = when (currentLicense) {
                                is CaonLicenseProfile -> ComSiteConfig.getCode()
                                is ComSiteConfig -> CaonLicenseProfile.getCode()
                                is AltComSiteConfig -> CaonLicenseProfile.getCode()
                                else -> LicenseProfile.current.getCode()
                            }
                            val url = MfLobbyService.getInstance().getOneLinkUrl(licenseCode)
                            if (StringUtils.isNonEmptyString(url)) {
                                App.getInstance().openUri(url)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks the criteria in order. The first error-type criterion puts its label on the layout and
     * returns false. Non-error criteria are skipped, and an empty list returns true.
     */
    private fun showAcceptanceErrors(
        status: AcceptanceStatus,
        inputLayout: TextInputLayout,
        omitAnalytic: Boolean
    ): Boolean {
        for (criterion in status.criteria) {
            criterion.label.contains(LobbyTranslations.getStarsId())
            if (criterion.type == PYRAcceptanceCriterionType.PYRAC_AcceptanceCriterionTypeError) {
                val errorMessage = criterion.label
                val analyticsList = ArrayList<String>()
                inputLayout.error = errorMessage
                analyticsList.add(StringUtils.redactEmails(errorMessage))
                return false
            }
        }
        return true
    }

    /**
     * Builds the dialog state alias by joining the codes in lowercase, so "AB" and "CD" give
     * "abcd". The result is always false, even when no fragment is in focus and nothing is shown.
     */
    private fun showUnsupportedProvinceDialog(countryCode: String, regionCode: String): Boolean {
        val fragment = NavigatorFacade.getFragmentInFocus2()
        if (fragment != null) {
            val alias = "${countryCode}${regionCode}".lowercase(Locale.ROOT)
            val action = ShowScreenAction.buildShowScreenJsonWithMode(
                "sn.caon_unsupported_province",
                MfScreenNames.MfPresentationMode.DIALOG
            )
            action.addProperty("caller_id", 111)
            val ngData = JsonObject()
            ngData.addProperty("state", alias)
            ngData.addProperty("ng_region", regionCode)
            ngData.addProperty("ng_country", countryCode)
            action.add("ngData", ngData)
            MfActionFactory.getInstance().handleAction(fragment, action)
            initDialogDelegate()
        }
        return false
    }

    /**
     * Uses INVISIBLE rather than GONE, so the icon's space is kept when the flag is off.
     */
    private fun updateTrustIcon() {
        val trustIcon = binding?.closeImage
        trustIcon?.visibility = if (FeatureFlag.TRUST_ICON.on()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The dialog is sent only when a province code exists. Without one, nothing appears, yet
     * validateUniClientSession still fails.
     */
    private fun showConfirmStateDialog() {
        val fragment = NavigatorFacade.getFragmentInFocus2()
        if (fragment != null) {
            val province = MfRAMService.getInstance().selectedProvince?.code
            val action = ShowScreenAction.buildShowScreenJsonWithMode(
                "sn.prompt-confirm-state",
                MfScreenNames.MfPresentationMode.DIALOG
            )
            action.addProperty("caller_id", 105)
            val ngData = JsonObject()
            ngData.addProperty("state", province)
            action.add("ngData", ngData)
            if (province != null) {
                MfActionFactory.getInstance().handleAction(fragment, action)
                initDialogDelegate()
            }
        }
    }

    /**
     * Does nothing unless resumed. It drops a province that does not belong to the selected
     * country, relabels the country and refreshes the consent text. It then decides which province
     * rows to show.
     */
    private fun refreshStateSelection() {
        pickerOpen = false
        if (isResumed()) {
            val ram = MfRAMService.getInstance()
            val countryCode = ram.selectedCountry.isoCode
            if (!AddressFormatter.containsProvince(countryCode, ram.selectedProvince)) {
                ram.selectedProvince = null
            }
            binding?.titleText?.text = AddressFormatter.buildCountryLabel(countryCode)
            // The EULA is resolved only once; later calls reuse the cached text. A reply is
            // ignored if it carries an error or the fragment is no longer resumed.
            if (FeatureFlag.GDPR.off()) {
                val eula = eulaContent
                if (eula == null) {
                    UrlResolverService.getInstance()
                        .resolve("mc_eula", PYRWebTokenType.PYRT_None, object : RequestCallback {
                            override fun callback(request: Any?, response: Any?, error: Error?) {
                                if (error == null && isResumed()) {
                                    eulaContent = response?.toString()
                                    updateAgeConsentText()
                                }
                            }
                        })
                } else {
                    updateAgeConsentText()
                }
            }
            binding?.let { loadedBinding ->
                val showStateListForRegistration = ram.isShowStateListForRegistration(countryCode)
                // The province row appears only when the country has provinces and the RAM service
                // wants a state list for registration.
                val showFooter = AddressFormatter.getProvinces(countryCode).isNotEmpty() &&
                    showStateListForRegistration
                val isUniClient = FeatureFlag.UNI_CLIENT.on()
                if (showFooter) {
                    loadedBinding.footerLayout?.visibility = View.VISIBLE
                    loadedBinding.signUpText?.text = ram.selectedProvince?.name
                    loadedBinding.footerText?.text = LobbyTranslations.translate(
                        "TXTCLI_A_State_Province_is_required_f_ELL",
                        ram.selectedCountry.getName(App.getContext())
                    )
                } else {
                    loadedBinding.footerLayout?.visibility = View.GONE
                }
                if (isUniClient) {
                    loadedBinding.bannerLayout?.visibility = View.VISIBLE
                    loadedBinding.helpText?.text = LobbyTranslations.translate("TXTCLI_State_territory")
                    // In UniClient mode with no province chosen, it preselects the province whose
                    // code matches the license code, if there is one.
                    if (ram.selectedProvince == null) {
                        val province = AddressFormatter.getProvinces().firstOrNull {
                            it.code == LicenseProfile.current.getCode()
                        }
                        if (province != null) {
                            loadedBinding.bannerText?.text = province.name
                            ram.selectedProvince = province
                        }
                    } else {
                        loadedBinding.bannerText?.text = ram.selectedProvince?.name
                    }
                } else {
                    loadedBinding.bannerLayout?.visibility = View.GONE
                }
                // With neither province row shown, the selection is cleared so no hidden province
                // is submitted.
                if (!showFooter && !isUniClient) {
                    ram.selectedProvince = null
                }
            }
            App.sHandler.postDelayed({
                enableValidationOnProvinceUpdate(this)
            }, 1000L)
        }
    }

    /**
     * When the license does not require the warning, or it was already shown, interaction is
     * allowed at once. Otherwise interaction waits until the warning completes.
     */
    fun showResponsibleGamingWarning() {
        if (!LicenseProfile.current.isRegistrationShown() || hasShownResponsibleGamingWarning) {
            interactionReady = true
        } else {
            interactionReady = false
            hasShownResponsibleGamingWarning = true
            showResponsibleGamingWarning(object : Navigator.OnCompletedListener {
                override fun onCompleted(result: Navigator.ActionResult) {
                    interactionReady = true
                }
            })
        }
    }

    /**
     * Opens the blacklist check with the entered credentials, but only when no username or email
     * error is stored and all three inputs exist.
     */
    private fun presentBlacklistedCheckScreen() {
        val hasErrors = usernameError != null || emailError != null
        if (!hasErrors && binding != null &&
            binding?.codeInput != null &&
            binding?.passwordInput != null &&
            binding?.emailInput != null
        ) {
            val userId = binding?.codeInput?.text.toString()
            val password = binding?.passwordInput?.text.toString()
            val email = binding?.emailInput?.text.toString()
            val fragment = BgBlackListedCheckFragment.newInstance(userId, password, email)
            MainThreadRunner.post {
                ProgressService.instance.onNextScreenPresented()
            }
            NavigatorFacade.presentSecondary2(
                fragment,
                this,
                Navigator.AnimationType.DEFAULT,
                null
            )
        }
    }

    /**
     * Same gate and arguments as presentBlacklistedCheckScreen, but it opens the GDPR screen
     * instead.
     */
    private fun presentGdprScreen() {
        val hasErrors = usernameError != null || emailError != null
        if (!hasErrors && binding != null &&
            binding?.codeInput != null &&
            binding?.passwordInput != null &&
            binding?.emailInput != null
        ) {
            val userId = binding?.codeInput?.text.toString()
            val password = binding?.passwordInput?.text.toString()
            val email = binding?.emailInput?.text.toString()
            val fragment = GdprFragment.newInstance(userId, password, email)
            MainThreadRunner.post {
                ProgressService.instance.onNextScreenPresented()
            }
            NavigatorFacade.presentSecondary2(
                fragment,
                this,
                Navigator.AnimationType.DEFAULT,
                null
            )
        }
    }
}
