/*
 * Collects a six-digit PIN and submits it, together with the login and password passed in the
 * arguments, through MfRAMService.requestLogin. The login action from the arguments decides the
 * prompt text, the forgotten-PIN help (the SMS variant resolves a FAQ link asynchronously) and the
 * screen name. A RAM-service delegate matches login errors to the stored request id and shows a
 * message or passes the error to App; on success it clears the PIN. Companion fields pinCode and
 * isPinVisible outlive the instance: onSaveInstanceState writes them and the next onViewCreated
 * reapplies them. When the PIN_EFFECTS flag is on, hide, restore and completion animations wrap
 * the request and its result.
 */
package com.elmedor.casinog.fragments.login

import com.elmedor.MfLogger
import com.elmedor.UiUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import com.elmedor.LoginPinBinding
import com.elmedor.EventListener
import com.elmedor.LobbyTranslations
import com.elmedor.MessageBoxHelper
import com.elmedor.RequestCallback
import com.elmedor.ViewUtils2
import com.elmedor.DisplayUtils
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.appupdate.UrlResolverService
import com.elmedor.mf.appstate.MfAppStateContext
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.BaseFragment
import com.elmedor.casinog.utils.HtmlUtils
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.PinView
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.mpbba.api.utils.NoSelectionLinkMovementMethod
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRLoginAction
import com.elmedor.mpsrv.PYRWebTokenType
import java.lang.ref.WeakReference

class LoginPinFragment : BaseFragment() {
    private var pinView: PinView? = null
    private var login: String? = null
    private var password: String? = null
    /**
     * Holds the id returned by the last requestLogin; it stays 0 until the first submit, and
     * onLoginError returns early for any error carrying a different id.
     */
    private var loginRequestId: Long = 0
    private var binding: LoginPinBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginPinBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    inner class PinDigitsViewListener : PinView.Companion.PinEntryListener {
        override fun onPinDigitsUpdated(pin: CharSequence) {
            // Six matches setupViews(6), so the button press animation plays once the last digit
            // is entered.
            if (pin.length == 6) UiUtils.animateButtonPress(binding?.loginButton)
        }

        override fun onActionDone() {
            UiUtils.animateButtonPress(binding?.loginButton)
        }
    }

    /**
     * Read once per instance, so the submit path and the result delegate see the same flag value.
     */
    private val pinEffectsEnabled: Boolean = FeatureFlag.PIN_EFFECTS.on()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            login = arguments.getString(ARG_LOGIN, "")
            password = arguments.getString(ARG_PASSWORD, "")
            // Turns the stored int back into the enum; without arguments loginAction keeps its
            // PYRLA_None default.
            loginAction = PYRLoginAction.swigToEnum(arguments.getInt(ARG_LOGIN_ACTION_SWIG))
        }
        binding?.apply {
            this@LoginPinFragment.pinView = pinLayout
            pinLayout.apply {
                setupViews(6)
                listener = PinDigitsViewListener()
            }

            // For example, PYRLA_RequestPinTempSMS gives the temporary-PIN sentence plus the
            // text-message sentence, PYRLA_RequestPinTemp gives it plus the email sentence, and
            // any other action gives the plain PIN prompt.
            promptText.text = when {
                isTemporaryPinRequested -> LobbyTranslations.translate("TXTCLI_A_temporary_PIN_has_been_set_o_ELL") + " " +
                        LobbyTranslations.translate(
                            when (loginAction) {
                                PYRLoginAction.PYRLA_RequestPinTempSMS -> "TXTMOB_WeXve_sent_a_text_message_to_y_ELL"
                                else -> "TXTCLI_Please_check_your_email_for_in_ELL"
                            }
                        )
                else -> LobbyTranslations.translate("TXTCLI_Enter_ElmeDor_PIN")
            }

            // Only the SMS action resolves a help link asynchronously; every other action gets
            // static HTML linking to the recover_pin deep link.
            if (loginAction == PYRLoginAction.PYRLA_RequestPinTempSMS) {
                loadForgottenPinInfoSms()
            } else {
                HtmlUtils.setHtmlText(
                    forgottenPinText,
                    this@LoginPinFragment,
                    "TXTCLI_If_you_have_forgotten_your_PIN_ELL",
                    "elmedor://recover_pin"
                )
            }
            loginButton.text = LobbyTranslations.login
            loginButton.setOnClickListener { v: View? ->
                val pin = pinLayout.pin
                // A blank PIN sends nothing; with effects on, the request is sent only after the
                // hide animation finishes, so loginRequestId updates late.
                if (!pin.isBlank()) {
                    UiUtils.hideKeyboard(pinLayout)
                    if (pinEffectsEnabled) {
                        pinView?.animateHide {
                            loginRequestId = MfRAMService.getInstance().requestLogin(
                                login,
                                password,
                                pin
                            )
                        }
                    } else {
                        loginRequestId =

                        MfRAMService.getInstance().requestLogin(login, password, pin)
                    }


                }
            }
            trustIcon.visibility = if (FeatureFlag.TRUST_ICON.on()) View.VISIBLE else View.GONE
            pinLayout.apply {
                setPinVisibleState(isPinVisible)
                setFocus(true)
                // Reapplies a PIN kept in the companion from a previous instance, then moves focus
                // to the hidden input after 500 ms.
                if (!pinCode.isBlank()) setPin(pinCode)
                App.sHandler.postDelayed({ resetPinInput(this) }, 500)
            }

        }
    }

    private fun loadForgottenPinInfoSms() {
        // Stays empty when resolution fails or the result is not a valid URL, and the empty string
        // is then passed into the translation.
        var url = ""
        UrlResolverService.getInstance().resolveWithUgc(
            "mc_faq",
            PYRWebTokenType.PYRT_None,
            true,
            object : RequestCallback {
                override fun callback(key: Any?, results: Any?, error: Error?) {
                    // Both branches show the info; only the url passed differs.
                    if (UrlResolverService.isValidResolvedUrl(error, results)) {
                        url = results.toString()
                        if (!URLUtil.isValidUrl(url)) {
                            url = ""
                        }
                        showForgottenPinInfo(url)
                    } else {
                        showForgottenPinInfo(url)
                    }
                }


            }
        )
    }

    private fun showForgottenPinInfo(url: String) {
        // The translated text takes the url as an argument and is rendered from HTML, so the link
        // inside it can be tapped.
        binding?.apply{ forgottenPinText.text = StringUtils.fromHtml(
            LobbyTranslations.translate(
                "TXTWCL_If_you_havenXt_received_a_PIN__ELL",
                url
            )
        )
            // Drops the click listener in favour of the link movement method, so taps go to the
            // link in the text.
            forgottenPinText.setOnClickListener(null)
            forgottenPinText.movementMethod = NoSelectionLinkMovementMethod.getInstance()
        }
    }

    private var loginAction: PYRLoginAction = PYRLoginAction.PYRLA_None

    override fun applyStyle(view: View) {
        super.applyStyle(view)
        val styleJson = StyleManager2.getJson("pin-style")
        StyleBinder.applyStyleObject(
            view, styleJson
        )
    }

    /**
     * True for both temporary-PIN actions; it drives the prompt text and gaiScreenName.
     */
    private val isTemporaryPinRequested: Boolean
        get() = loginAction == PYRLoginAction.PYRLA_RequestPinTemp ||
                loginAction == PYRLoginAction.PYRLA_RequestPinTempSMS

    override fun gaiScreenName(): String =
        if (isTemporaryPinRequested) "sn.temporary-pin-prompt" else "sn.pin-prompt"

    /**
     * Clears both the companion copy and the view, so a later onViewCreated does not reapply an
     * old PIN.
     */
    fun clearPin() {
        pinCode = ""
        binding?.pinLayout?.setPin("")
    }

    /**
     * Closing clears the PIN and the app back stack before the base class decides the result.
     */
    override fun shouldClose(): Boolean {
        clearPin()
        MfAppStateContext.getInstance().clearBackStack()
        return super.shouldClose()
    }

    override fun createRamServiceModelDelegate(): EventListener? {
        return object : LoginBaseMfRamServiceModelDelegate() {
            /**
             * Weak reference to the fragment; onLoginError uses it only as a null check before the
             * PYRLA_None handling.
             */
            private val reference = WeakReference(this@LoginPinFragment)
            override fun onLoginError(
                error: Error,
                loginAction: PYRLoginAction,
                extAuthUrl: String
            ) {
                super.onLoginError(error, loginAction, extAuthUrl)
                // Runs before the request id check, so every login error clears the PIN, even
                // errors from other requests.
                clearPin()
                val delegate = this
                with(MfLogger) { delegate.infoLog { "Mf - onLoginError: $error" } }
                if (error.requestId != loginRequestId) return
                val fragment = reference.get()
                // With PYRLA_None the error is shown in place: a message box when errStr is set, a
                // pin-view restore after 200 ms when effects are on, and focus back on the input.
                // Any other action restores the views and hands the error to
                // App.handleLoginErrorFlow.
                if (loginAction === PYRLoginAction.PYRLA_None) {
                    fragment?.let {
                        if (!error.errStr.isNullOrEmpty()) {
                            MessageBoxHelper.showMessageBox(error.errStr, this@LoginPinFragment, true)

                            if(pinEffectsEnabled) App.sHandler.postDelayed({ resetPinAfterLoginDelay(this@LoginPinFragment) }, 200)
                        }
                        binding?.pinLayout?.focusHiddenInputDelayed(0)
                    }
                } else {

if(pinEffectsEnabled)                      App.sHandler.postDelayed({ resetPinAfterLoginError(this@LoginPinFragment) }, 200)
                    App.getInstance()
                        .handleLoginErrorFlow(error, loginAction, extAuthUrl)
                }
            }

            /**
             * Both reset helpers only call restoreViews and differ only in which error branch
             * posts them.
             */
            private fun resetPinAfterLoginError(fragment: LoginPinFragment) {
                fragment.pinView?.restoreViews()
            }

            private fun resetPinAfterLoginDelay(fragment: LoginPinFragment) {
                fragment.pinView?.restoreViews()
            }

            /**
             * With effects on, the base success handling and clearPin wait until the completion
             * animation ends.
             */
            override fun onEventLogin(userName: String) {
                if (pinEffectsEnabled)
                    pinView?.playCompletionAnimation {

                        super.onEventLogin(userName)
                        clearPin()
                    }
                else {
                    super.onEventLogin(userName)
                    clearPin()
                }
            }
        }
    }

    override fun onDestroyView() {
        // Detaches the digit listener before binding is nulled, so it no longer reaches the
        // released binding.
        binding?.pinLayout?.apply {
            listener = null

        }
        binding = null
        super.onDestroyView()
        with(MfLogger) { this@LoginPinFragment.infoLog { "Mf - onDestroyView ${this@LoginPinFragment}" } }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // PIN text is kept only on tablets with responsive orientation enabled; visibility is
        // saved in every case.
        if (DisplayUtils.isTablet && FeatureFlag.RESPONSIVE_TABLET_ORIENTATION.on()) {
            pinCode = binding?.pinLayout?.pin ?: ""
        }
        isPinVisible = binding?.pinLayout?.pinVisible ?: false
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val ARG_LOGIN = "ARG_LOGIN"
        const val ARG_PASSWORD = "ARG_PASSWORD"
        const val ARG_LOGIN_ACTION_SWIG = "ARG_LOGIN_ACTION_SWIG"

        /**
         * loginActionSwig is the int form of a PYRLoginAction, which onViewCreated turns back with
         * swigToEnum.
         */
        fun newInstance(
            login: String,
            password: String,
            loginActionSwig: Int
        ): LoginPinFragment {
            val instance = LoginPinFragment()
            val args = Bundle()
            args.putString(ARG_LOGIN, login)
            args.putString(ARG_PASSWORD, password)
            args.putInt(ARG_LOGIN_ACTION_SWIG, loginActionSwig)
            instance.arguments = args
            return instance
        }

        /**
         * Companion state, so every instance of the fragment shares one pinCode and one
         * isPinVisible.
         */
        internal var pinCode: String = ""
        internal var isPinVisible = false
        private fun resetPinInput(pinView: PinView) {
            pinView.focusHiddenInputDelayed()

        }
    }
}
