/*
 * Asks for the RSA passcode during login from one input field, treating its first four characters
 * as the PIN and the next up to six as the token code. newInstance puts the login name and
 * password into the arguments, onViewCreated reads them back, and the login button sends all four
 * values to MfRAMService.requestLogin, keeping the returned request id. The RAM service delegate
 * handles login errors only for that id, either showing the error text or dismissing the screen
 * and then passing the error to App. If the fragment is destroyed without a login, the RSA popup
 * app state is finished.
 */
package com.elmedor.casinog.fragments.login

import com.elmedor.MfLogger
import com.elmedor.UiUtils
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.EventListener
import com.elmedor.LobbyTranslations
import com.elmedor.MessageBoxHelper
import com.elmedor.NavigatorFacade
import com.elmedor.RsaBinding
import com.elmedor.ViewUtils2
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.BaseFragment
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mf.appstate.MfAppStateContext
import com.elmedor.mf.appstate.MfAppStateRsaPopup
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRLoginAction
import java.lang.ref.WeakReference

class RsaFragment: BaseFragment() {

    private var loginName: String? = null
    private var password: String? = null
    /**
     * Stays 0 until the first login click; error callbacks for any other request id are ignored.
     */
    private var pendingRequestId: Long = 0
    private var binding: RsaBinding? = null

    /**
     * Captured at click time rather than read on success, since the input may change meanwhile.
     */
    private var pin: String = ""

    override fun gaiScreenName(): String = "sn.rsatoken-prompt"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RsaBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * For input "12345678901", the PIN is "1234" and the token code is "567890"; input "12" gives
     * PIN "12" and an empty token code, since both bounds are clamped to the length.
     */
    private fun getPin(): String {
        return getInputText().substring(0, getInputText().length.coerceAtMost(4))
    }

    private fun getTokenCode(): String {
        return getInputText().substring(getInputText().length.coerceAtMost(4), getInputText().length.coerceAtMost(10))
    }

    private fun getInputText(): String = binding?.pinInput?.text.toString()

    override fun createRamServiceModelDelegate(): EventListener? {
        // A weak reference lets the delegate outlive the fragment; each UI step checks that the
        // fragment still exists.
        val thisAsWeakRef = WeakReference(this)
        return object : LoginBaseMfRamServiceModelDelegate() {
            override fun onEventLogin(userName: String) {
                App.getContext().getSharedPreferences("MfRSAPreference", Context.MODE_PRIVATE)
                    .edit()
                    .putString("rsaPin", pin)
                    .apply()
            }

            override fun onLoginError(
                error: Error,
                loginAction: PYRLoginAction,
                extAuthUrl: String
            ) {
                super.onLoginError(error, loginAction, extAuthUrl)
                MfLogger.infoLogMessage(this) { "Mf - onLoginError: $error" }
                if (error.requestId == pendingRequestId) {
                    val self = thisAsWeakRef.get()
                    // PYRLA_None means only the message is shown, and only when non-empty and the
                    // fragment is still alive; any other action needs App's error flow.
                    if (loginAction == PYRLoginAction.PYRLA_None) {
                        if (self != null) {
                            val message = error.errStr
                            if (StringUtils.isNonEmptyString(message)) {
                                MessageBoxHelper.showMessageBox(
                                    message, this@RsaFragment, true
                                )
                            }
                        }
                    } else {
                        if (self != null) {
                            // The error flow runs in the dismissal callback so it starts after
                            // this screen is gone; with no fragment left it runs at once.
                            NavigatorFacade.dismissFragment(self, Navigator.AnimationType.SYMMETRIC) {
                                // Wait for fragment to dismiss before handling error
                                App.getInstance().handleLoginErrorFlow(
                                    error, loginAction, extAuthUrl
                                )
                            }
                        } else {
                            App.getInstance().handleLoginErrorFlow(error, loginAction, extAuthUrl)
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->

            arguments?.let {
                // Missing arguments become empty strings instead of null.
                loginName = it.getString("ARG_LOGIN", "")
                password = it.getString("ARG_PASSWORD", "")
            }

            StyleBinder.applyStyleObject(
                view, StyleManager2.getJson("rsa-style")
            )

            binding.promptText.text = LobbyTranslations.translate("TXTMOB_Please_enter_your_RSA_Passcode_ELL")
            binding.loginButton.text = LobbyTranslations.login
            binding.loginButton.setOnClickListener {
                pin = getPin()
                // The returned id is what onLoginError matches against, so each click replaces the
                // id of any earlier request.
                pendingRequestId = MfRAMService.getInstance().requestLogin(
                    loginName, password, pin, getTokenCode()
                )
            }

            binding.trustIcon.visibility =
                if (FeatureFlag.TRUST_ICON.on()) View.VISIBLE else View.GONE

            // Moves focus to focusTarget as the view is set up.
            binding.focusTarget.requestFocus()
        }
    }

    override fun onResume() {
        super.onResume()
        // Opens the soft keyboard on the PIN field each time the screen resumes.
        UiUtils.showSoftInput2(binding?.pinInput)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on fragment destruction, not view destruction; a logged-in user leaves the RSA
        // popup state untouched.
        if (!MfRAMService.getInstance().isLoggedIn) {
            MfAppStateContext.getInstance().finishState2(MfAppStateRsaPopup::class.java)
        }
    }

    override fun shouldClose(): Boolean {
        // Clears the app state back stack before the base class decides whether to close.
        MfAppStateContext.getInstance().clearBackStack()
        return super.shouldClose()
    }

    companion object {
        const val TAG = "FullscreenRsaFragment"

        @JvmStatic
        fun newInstance(login: String, password: String): RsaFragment {
            val fragment = RsaFragment()
            val extras = Bundle()
            extras.putString("ARG_LOGIN", login)
            extras.putString("ARG_PASSWORD", password)
            fragment.arguments = extras
            return fragment
        }
    }
}
