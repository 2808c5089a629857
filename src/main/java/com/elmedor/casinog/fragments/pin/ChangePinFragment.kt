/*
 * Runs a PIN flow (onboarding, create, change, enable/disable) whose stage, read from the fragment
 * arguments, picks the view holder, title and analytics screen name. The view holder calls back
 * into createCustomPin, changeCustomPin or changePinState, which send requests through
 * Authentication and keep the returned request ids. The event listener from
 * createRamServiceModelDelegate checks each result or error against those ids, then shows an error
 * dialog or a delayed success snackbar and may dismiss the screen. Companion statics carry the
 * entered PINs and the RSA-disable flags across fragment instances, so they outlive any single
 * screen.
 */
package com.elmedor.casinog.fragments.pin

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.EventListener
import com.elmedor.MfActionFactory
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.ShowScreenAction
import com.elmedor.UiUtils
import com.elmedor.appupdate.FingerprintLogin
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfPreferencesDelegate
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.StyleManager2
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.BaseNavigationBarFragment
import com.elmedor.casinog.fragments.MfInfoDialogFragment
import com.elmedor.casinog.fragments.login.NativeRSATokenLandingFragment
import com.elmedor.casinog.models.RSAData
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.ScreenType
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpbba.impl.PlatformApplicationImpl
import com.elmedor.mpsrv.AcceptanceStatus
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRAcceptanceCriterionType
import com.elmedor.mpsrv.PYRPinAction
import com.elmedor.mpsrv.PYRPinStatus
import com.elmedor.mpsrv.PYRUserDataUpdateErrorType
import com.elmedor.mpsrv.Translation

class ChangePinFragment : BaseNavigationBarFragment() {

    /**
     * The stage comes from the arguments and selects the view holder, the title, the screen name
     * and whether the dismiss listener is registered.
     */
    enum class Stage {
        ONBOARDING, CREATE_PIN, CHANGE_PIN_CONFIRM, CHANGE_PIN_NEW, CHANGE_PIN_STATE
    }

    /**
     * newPin is kept so that, once a PIN is created, the same PIN can be sent again to enable it;
     * requestId ties later callbacks to this request.
     */
    class PinSettingRequestData(var newPin: String, val requestId: Long)

    /**
     * action chooses between the enabled and disabled success messages in onChangePinState.
     */
    class ChangePinStatusData(val action: PYRPinAction, val requestId: Long)

    private var viewHolder: BaseChangePinViewHolder? = null
    private var pinStatusData: ChangePinStatusData? = null
    private var pinSettingData: PinSettingRequestData? = null
    private var preferencesDelegate: MfPreferencesDelegate? = null
    private var biometricEnabled = false

    /**
     * Registered only in the CHANGE_PIN_CONFIRM stage; when this fragment's own tag is dismissed
     * it clears the shared PINs in the companion.
     */
    val onPresentationChangeListener: Navigator.OnPresentationChangeListener = object : Navigator.OnPresentationChangeListener {
        override fun onPresentationChange(presentationChange: Navigator.PresentationChange) {
            if (presentationChange.screenTag == tag && presentationChange.type == Navigator.PresentationChangeType.DISMISS) {
                onDismiss()
            }
        }

    }

    var isSuccessfulBiometricsApproval = false

    /**
     * Returns without showing anything when no criterion has the error type.
     */
    fun showErrorMessage(acceptanceStatus: AcceptanceStatus) {
        val errorMessage = resolveErrorMessage(acceptanceStatus) ?: return
        val title = Translation.translate("TXTMOB_Invalid_PIN")
        showErrorMessage(StringUtils.fromHtml(errorMessage), title)
    }

    /**
     * Shows the error only when it carries the id of this fragment's pending request; a null
     * requestId means nothing was sent from here, so the error is ignored.
     */
    fun showErrorMessage(error: Error, requestId: Long?) {
        val errorRequestId = error.requestId
        if (requestId != null && errorRequestId == requestId) {
            showErrorMessage(error.message, error.title)
        }
    }

    fun okButtonList() = arrayListOf(MessageBoxFragment.AlertScreenButton(Translation.translate("TXTCLI_OK"), "ok", null))

    /**
     * An empty title or message falls back to the generic error texts, and with no buttons given a
     * single OK button is used; the dialog is presented with this fragment as its parent.
     */
    fun showErrorMessage(errorMessage: CharSequence, errorTitle: String? = null, errorButtons: List<MessageBoxFragment.AlertScreenButton>? = null) {
        var fragment = MfInfoDialogFragment()
        val data = MfInfoDialogFragment.InfoDialogData()
        data.title = if (TextUtils.isEmpty(errorTitle)) Translation.translate("TXTCLI_Error") else errorTitle
        data.description = if (TextUtils.isEmpty(errorMessage)) Translation.translate("TXTWCL_Sorry___an_error_has_occurred") else errorMessage
        data.buttons = errorButtons ?: okButtonList()
        data.styleName = "@error-dialog-style"
        data.setCancelable(true)
        data.withIcon = false
        data.setAutoDismissOnLogout(true)
        data.withCloseButton = false
        data.screenName = "sn.error-message"
        fragment = fragment.init(data)
        val presentationRequest = Navigator.PresentationRequest(
                ScreenType.DIALOG,
                fragment,
                Navigator.AnimationType.FADE_IN_OUT,
                null,
                null
        )
        presentationRequest.parentFragment = this
        NavigatorFacade.present3(presentationRequest)
    }

    /**
     * ONBOARDING and CHANGE_PIN_STATE also read the current PIN status, so their name can change
     * after a request completes.
     */
    override fun gaiScreenName(): String {
        return when (stage) {
            Stage.ONBOARDING -> if (Authentication.getStarsPinStatus() == PYRPinStatus.PYRPS_NotCreated) "sn.pin-onboarding-create" else "sn.pin-onboarding-change"
            Stage.CHANGE_PIN_CONFIRM -> "sn.pin-change-confirm"
            Stage.CHANGE_PIN_STATE -> {
                if (Authentication.getStarsPinStatus() == PYRPinStatus.PYRPS_EnabledStarsPin) "sn.pin-enable" else "sn.pin-disable"
            }
            Stage.CHANGE_PIN_NEW -> "sn.pin-new"
            Stage.CREATE_PIN -> "sn.pin-create"
        }
    }

    /**
     * In CHANGE_PIN_STATE the title names the action still open to the user, so an enabled PIN
     * shows the disable text and any other status shows the enable text.
     */
    override fun getTitleText(): String {
        return LobbyTranslations.translate(when (stage) {
            Stage.ONBOARDING -> "TXTCLI_PIN"
            Stage.CHANGE_PIN_CONFIRM -> "TXTMOB_Change_PIN"
            Stage.CHANGE_PIN_NEW -> "TXTMOB_Change_PIN"
            Stage.CHANGE_PIN_STATE -> {
                if (Authentication.getStarsPinStatus() == PYRPinStatus.PYRPS_EnabledStarsPin)
                    "TXTCLI_Disable_PIN"
                else
                    "TXTCLI_Enable_PIN"
            }
            Stage.CREATE_PIN -> "TXTMOB_Create_PIN"
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the removal in onDestroy, which checks the same stage, so the listener is
        // never left registered.
        if (stage == Stage.CHANGE_PIN_CONFIRM) {
            PlatformApplicationImpl.navigator().addOnPresentationChangeListener(onPresentationChangeListener)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // CHANGE_PIN_CONFIRM and CHANGE_PIN_STATE share one holder class, which receives the stage
        // to tell them apart.
        viewHolder = when (stage) {
            Stage.ONBOARDING -> PinOnboardingViewHolder()
            Stage.CHANGE_PIN_CONFIRM, Stage.CHANGE_PIN_STATE -> ChangePinConfirmCurrentInfoViewHolder(stage)
            Stage.CHANGE_PIN_NEW -> ChangePinNewViewHolder()
            Stage.CREATE_PIN -> CreatePinViewHolder()
        }
        viewHolder?.onAttachFragment(this)
        return viewHolder?.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        viewHolder?.onDetachFragment()
        viewHolder?.onDestroyView()
        // The delegate is destroyed and nulled here, so initPreferencesDelegate builds a new one
        // for the next view.
        preferencesDelegate?.destroy()
        preferencesDelegate = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        if (stage == Stage.CHANGE_PIN_CONFIRM) {
            PlatformApplicationImpl.navigator().removeOnPresentationChangeListener(onPresentationChangeListener)
        }
        super.onDestroy()
    }

    fun onDismiss() {
        // Clears the PINs held in the companion so they do not carry over into a later flow.
        oldPin = null
        newPin = null
    }

    override fun onFragmentFocusChanged(hasFocus: Boolean) {
        super.onFragmentFocusChanged(hasFocus)
        // After the RSA token screen closes and focus comes back, the flow moves on to the
        // enable/disable stage; the flag is reset first so this runs only once.
        if (hasFocus && disableRSAInProgress) {
            disableRSAInProgress = false
            viewHolder?.presentNextStage(Stage.CHANGE_PIN_STATE)
        }
    }

    override fun onPause() {
        // Stops any fingerprint prompt still waiting and hides the keyboard before the screen goes
        // to the background.
        FingerprintLogin.getInstance().cancel()
        UiUtils.hideKeyboard(view)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The flag is consumed once; disableRSAInProgress is set so that the next regain of focus
        // advances the stage, and the launch is posted so it runs after onResume returns.
        if (showDisableRsaOnResume) {
            showDisableRsaOnResume = false
            disableRSAInProgress = true
            App.sHandler.post { openRsaTokenAction(this) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val bundle = Bundle()
        // Only the PIN-visibility toggle is saved, nested under its own bundle key; with no view
        // holder it is saved as false.
        bundle.putBoolean(IS_PIN_VISIBLE_KEY, viewHolder?.getPinVisibility() ?: false)
        outState.putBundle(BUNDLE_KEY, bundle)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up and inputs prepared before the saved visibility is restored, and styles
        // are applied before the biometric state is evaluated, which passes null so the device is
        // asked directly.
        viewHolder?.setupViews(view)
        viewHolder?.prepareInputFields()
        if (savedInstanceState != null) {
            val bundle = savedInstanceState.getBundle(BUNDLE_KEY)
            if (bundle != null) {
                viewHolder?.setPinVisibility(bundle.getBoolean(IS_PIN_VISIBLE_KEY))
            }
        }
        StyleBinder.applyChildStyles(view, MfJson.asObject(StyleManager2.getInstance().getStyle(viewHolder?.styleName)), false)
        updateBiometricState(null)
        initPreferencesDelegate()
    }

    fun showSuccessMessageAndDismiss(message: CharSequence?) {
        // Dismisses only from onboarding, or from the state stage while the RSA landing screen is
        // showing; in other stages the screen stays open.
        if (stage == Stage.ONBOARDING || (stage == Stage.CHANGE_PIN_STATE && NativeRSATokenLandingFragment.isShowing())) {
            NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC)
        }
        if (message != null) {
            // The snackbar is posted 2000 ms later, whether or not the screen was dismissed above.
            App.sHandler.postDelayed({ showSuccessSnackbar(message) }, 2000)
        }
    }

    /**
     * Built once per view. Toggling the touch id preference re-evaluates the biometric state
     * while the view exists.
     */
    private fun initPreferencesDelegate() {
        // The null check keeps a single delegate per view, so repeated calls do not add more
        // listeners.
        if (preferencesDelegate == null) {
            preferencesDelegate = object : MfPreferencesDelegate() {
                override fun onEventPreferenceChanged(preferenceKey: String) {
                    if(preferenceKey == "mfprefs_touchid_on") {
                        updateBiometricState(null)
                    }
                }
            }
        }
    }
    
    private fun updateBiometricState(biometricEnabled: Boolean?) {
        // A non-null argument replaces the device check: false forces the state off, while null
        // asks FingerprintLogin. Either way the touch id preference must also be on, so true plus
        // a preference set to false still gives false.
        val canUse = (biometricEnabled ?: FingerprintLogin.getInstance().canUseBiometricCipher(App.getContext())) &&
                MfPreferences.getInstance().getBoolean("mfprefs_touchid_on")
        this.biometricEnabled = canUse
        viewHolder?.checkBiometricActivated(canUse)
    }

    private fun resolveErrorMessage(acceptanceStatus: AcceptanceStatus): String? {
        // Only the first error-type criterion is used; known error names map to fixed translation
        // keys and any other name falls back to the criterion's label.
        acceptanceStatus.criteria.forEach { acceptanceCriterion ->
            if (acceptanceCriterion.type == PYRAcceptanceCriterionType.PYRAC_AcceptanceCriterionTypeError) {
                val errorDetail = acceptanceCriterion.error.errorDetails.error
                return Translation.translate(
                        when (errorDetail) {
                            PYRUserDataUpdateErrorType.PYRUPE_WrongInputLength.name -> "TXTMOB_Your_PIN_needs_to_be_6_digits__ELL"
                            PYRUserDataUpdateErrorType.PYRUPE_HasDigitsSequence.name -> "TXTMOB_Your_PIN_canXt_contain_sequent_ELL"
                            PYRUserDataUpdateErrorType.PYRUPE_NeedsDifferentDigits.name -> "TXTMOB_Your_PIN_canXt_contain_repetit_ELL"
                            PYRUserDataUpdateErrorType.PYRUPE_PinContainsDob.name -> "TXTMOB_Your_PIN_canXt_contain_your_da_ELL"
                            else -> acceptanceCriterion.label
                        }
                )
            }
        }
        return null
    }

    override fun createRamServiceModelDelegate(): EventListener? {
        return object : EventListener() {

            override fun onBiometricAuthenticationFailure() {
                // A failed biometric attempt turns biometrics off for this view until the
                // preference changes again.
                updateBiometricState(false)
            }

            override fun onBiometricAuthenticationSuccess() {
                // do nothing
            }

            override fun onCreateCustomPin(requestId: Long) {
                // Creating and changing a PIN share one handler, which reads the new PIN status to
                // decide what comes next.
                handlePinSettingResult(requestId)
            }

            override fun onCreateCustomPinError(error: Error) {
                showErrorMessage(error, pinSettingData?.requestId)
            }

            override fun onChangeCustomPin(requestId: Long) {
                handlePinSettingResult(requestId)
            }

            override fun onChangeCustomPinError(error: Error) {
                showErrorMessage(error, pinSettingData?.requestId)
            }

            override fun onChangePinState(requestId: Long) {
                // The message stays null when the id does not match, yet
                // showSuccessMessageAndDismiss still runs and may dismiss the screen without a
                // snackbar.
                var message: String? = null
                pinStatusData?.let { data ->
                    if (requestId == data.requestId) {
                        // pinSettingData is non-null when this state change came from a create or
                        // change, so the create or change text wins over the plain
                        // enabled/disabled text.
                        message = Translation.translate(
                                if (pinSettingData != null) (if (stage == Stage.CREATE_PIN) "TXTMOB_Your_new_PIN_is_now_createdX" else "TXTMOB_Your_new_PIN_has_been_changedX") else (if (data.action == PYRPinAction.PYRPA_Enable) "TXTMOB_Your_PIN_is_currently_enabled" else "TXTMOB_Your_PIN_is_currently_disabled")
                        )
                    }
                }
                showSuccessMessageAndDismiss(message)
            }

            override fun onChangePinStateError(error: Error) {
                showErrorMessage(error, pinStatusData?.requestId)
            }
        }
    }

    private fun launchRsaTokenAction() {
        // RSA data from any earlier run is cleared before the token screen opens with the ENABLE
        // parameter.
        RSAData.clear()
        MfActionFactory.getInstance().handleAction(this, ShowScreenAction.buildShowScreenJsonWithParams("sn.rsatoken-action", "ENABLE", MfScreenNames.MfPresentationMode.ADAPT))
    }

    fun validatePassword(password: String): Boolean {
        // A plain equality check against the stored password, with no request to the server.
        return password == Configuration.getPassword()
    }

    fun changePinState(pin: String, action: PYRPinAction, password: String) {
        // The returned id is stored so onChangePinState and its error callback can tell which
        // request they belong to.
        pinStatusData = ChangePinStatusData(action, Authentication.changePinState(pin, action, password))
    }

    fun createCustomPin(pin: String) {
        pinSettingData = PinSettingRequestData(pin, Authentication.createCustomPin(pin))
    }

    fun changeCustomPin(oldPin: String, pin: String) {
        pinSettingData = PinSettingRequestData(pin, Authentication.changeCustomPin(oldPin, pin))
    }

    private fun handlePinSettingResult(requestId: Long) {
        // If the PIN is already enabled, a matching id gives the changed text. If it is only
        // Created, a second request enables it with the new PIN and the stored password. For
        // example, in CREATE_PIN the status is Created, the enable request follows, and
        // onChangePinState then shows the created text. Any other status dismisses without a
        // message.
        when (Authentication.getStarsPinStatus()) {
            PYRPinStatus.PYRPS_EnabledStarsPin -> showSuccessMessageAndDismiss(if (pinSettingData != null && requestId == pinSettingData?.requestId) {
                Translation.translate("TXTMOB_Your_new_PIN_has_been_changedX")
            } else {
                null
            })
            PYRPinStatus.PYRPS_Created -> {
                val data = pinSettingData
                if (data != null && requestId == data.requestId) {
                    changePinState(data.newPin, PYRPinAction.PYRPA_Enable, Configuration.getPassword())
                }
            }
            else -> showSuccessMessageAndDismiss(null)
        }
    }

    override fun getLeftButtons(): List<View>? {
        // Null here means the navigation bar shows no left buttons on this screen.
        return null
    }

    private fun showSuccessSnackbar(sequence: CharSequence) {
        UiUtils.showSnackbar(sequence, "alert-snackbar-green-style")
    }

    companion object {

        const val CHANGE_PIN_ARG_STAGE = "CHANGE_PIN_ARG_STAGE"
        const val BUNDLE_KEY = "VIEW_BUNDLE"
        const val IS_PIN_VISIBLE_KEY = "IS_PIN_VISIBLE"
        /**
         * Static, so they are shared by every ChangePinFragment until onDismiss clears them.
         */
        var oldPin: String? = null
        var newPin: String? = null
        /**
         * Set from outside this class; onResume reads it to open the RSA token screen.
         */
        var showDisableRsaOnResume = false
        /**
         * Set in onResume, then consumed in onFragmentFocusChanged to move on to CHANGE_PIN_STATE.
         */
        var disableRSAInProgress = false

        private fun openRsaTokenAction(changePinFragment: ChangePinFragment) {
            changePinFragment.launchRsaTokenAction()
        }

        fun newInstance(stage: Stage): ChangePinFragment {
            val fragment = ChangePinFragment()
            // Reuses any arguments already on the fragment and adds the stage to them.
            val bundle = fragment.arguments ?: Bundle()
            bundle.putSerializable(CHANGE_PIN_ARG_STAGE, stage)
            fragment.arguments = bundle
            return fragment
        }
    }

    val stage: Stage
        get() = arguments?.getSerializable(CHANGE_PIN_ARG_STAGE) as Stage? ?: Stage.ONBOARDING
}
