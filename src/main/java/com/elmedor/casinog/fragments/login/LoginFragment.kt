package com.elmedor.casinog.fragments.login

import com.elmedor.UiUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.EventListener
import com.elmedor.LobbyTranslations
import com.elmedor.LoginBinding
import com.elmedor.MessageBoxHelper
import com.elmedor.ViewUtils2
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.BaseFragment
import com.elmedor.casinog.models.LoginCredentials
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.mf.appstate.MfAppStateContext
import com.elmedor.mf.appstate.MfAppStateLoginPopup
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRLoginAction

/**
 * The native login form that AuthenticationFragment shows in MODE_LOGIN: login name and password
 * sent as one login request, with links to password recovery and sign-up.
 */
class LoginFragment : BaseFragment() {

    private var binding: LoginBinding? = null
    /**
     * Stays 0 until a request is sent; error events are matched against this id.
     */
    private var pendingRequestId: Long = 0

    override fun gaiScreenName(): String = MfScreenNames.kMfSN_login

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun createRamServiceModelDelegate(): EventListener? {
        return object : LoginBaseMfRamServiceModelDelegate() {
            override fun onLoginError(error: Error, loginAction: PYRLoginAction, extAuthUrl: String) {
                super.onLoginError(error, loginAction, extAuthUrl)
                if (error.requestId != pendingRequestId) return
                if (loginAction == PYRLoginAction.PYRLA_None) {
                    // A plain error stays on the form so the player can correct the input.
                    val message = error.errStr
                    if (StringUtils.isNonEmptyString(message)) {
                        MessageBoxHelper.showMessageBox(message, this@LoginFragment, true)
                    }
                } else {
                    App.getInstance().handleLoginErrorFlow(error, loginAction, extAuthUrl)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { b ->
            b.loginInput.hint = LobbyTranslations.getStarsId()
            b.passwordInput.hint = LobbyTranslations.translate("TXTCLI_Password")
            b.loginButton.text = LobbyTranslations.login
            b.loginButton.setOnClickListener {
                val login = b.loginInput.text.toString().trim()
                val password = b.passwordInput.text.toString()
                // Nothing is sent while either field is blank.
                if (login.isNotEmpty() && password.isNotEmpty()) {
                    UiUtils.hideKeyboard(b.passwordInput)
                    // Kept for the follow-up steps (PIN, RSA, date of birth) that the engine may ask for.
                    App.getInstance().setTransientLoginCredentials(LoginCredentials(login, password))
                    pendingRequestId = MfRAMService.getInstance().requestLogin(login, password)
                }
            }
            b.forgotPasswordText.text = LobbyTranslations.translate("TXTCLI_Forgot_your_password")
            b.forgotPasswordText.setOnClickListener {
                MfAppStateContext.getInstance().startCredentialsReset()
            }
            b.signUpButton.text = LobbyTranslations.signUp
            b.signUpButton.setOnClickListener {
                MfAppStateContext.getInstance().startSignUpByPreference()
            }
            b.trustIcon.visibility = if (FeatureFlag.TRUST_ICON.on()) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        UiUtils.showSoftInput2(binding?.loginInput)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving without a successful login ends the login popup state.
        if (!MfRAMService.getInstance().isLoggedIn) {
            MfAppStateContext.getInstance().finishState2(MfAppStateLoginPopup::class.java)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): LoginFragment = LoginFragment()
    }
}
