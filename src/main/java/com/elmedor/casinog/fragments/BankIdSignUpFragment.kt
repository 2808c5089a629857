/*
 * Offers three ways forward from a sign-up prompt: BankID, no BankID, or logging into an existing
 * account. Each button logs a SessionTracker event under the same category and action, differing
 * only in label. It then dismisses the fragment with a symmetric animation and, in the dismissal
 * callback, starts either sign-up or password login on MfAppStateContext. Click handlers are
 * companion functions that receive the fragment explicitly. The view binding exists only between
 * onCreateView and onDestroyView. Closing is also logged, and the actual dismissal is posted 25 ms
 * later.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.SessionTracker
import com.elmedor.BankIdSignUpBinding
import com.elmedor.DisplayUtils
import com.elmedor.EventListener
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mf.appstate.MfAppStateBankIdOptionPopup
import com.elmedor.mf.appstate.MfAppStateContext
import com.elmedor.casinog.App
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.mpbba.api.Navigator

class BankIdSignUpFragment : CreateAccountFragment() {

    /**
     * Non-null only while the view exists; cleared in onDestroyView so the fragment does not keep
     * destroyed views.
     */
    private var binding: BankIdSignUpBinding? = null

    companion object {
        @JvmStatic
        fun newInstance(): BankIdSignUpFragment {
            return BankIdSignUpFragment()
        }

        /**
         * Differs from onNoBankIdSelected only in its event label and the isBankIdSignUpRequested
         * flag. The flag is set right after the dismissal is requested; whether that happens
         * before startSignUp runs depends on when NavigatorFacade invokes the callback.
         */
        private fun onBankIdSelected(fragment: BankIdSignUpFragment, v: View?) {
            SessionTracker.reportEvent(
                "SE_BankID_Verification",
                "Bank_ID_Selection",
                "BankID_Selected"
            )

            NavigatorFacade.dismissFragment(fragment, Navigator.AnimationType.SYMMETRIC) {
                MfAppStateContext.getInstance().startSignUp()
            }
            MfRAMService.getInstance().isBankIdSignUpRequested = true
        }

        /**
         * Same sign-up start as the BankID path, but the BankID flag is left untouched.
         */
        private fun onNoBankIdSelected(fragment: BankIdSignUpFragment, v: View?) {
            SessionTracker.reportEvent(
                "SE_BankID_Verification",
                "Bank_ID_Selection",
                "No_BankID_Selected"
            )

            NavigatorFacade.dismissFragment(fragment, Navigator.AnimationType.SYMMETRIC) {
                MfAppStateContext.getInstance().startSignUp()
            }
        }

        /**
         * Leads to password login instead of sign-up.
         */
        private fun onLoginSelected(fragment: BankIdSignUpFragment, v: View?) {
            SessionTracker.reportEvent(
                "SE_BankID_Verification",
                "Bank_ID_Selection",
                "Login_Selected"
            )

            NavigatorFacade.dismissFragment(fragment, Navigator.AnimationType.SYMMETRIC) {
                MfAppStateContext.getInstance().startPasswordLogin()
            }
        }

        /**
         * Dismisses without a completion action.
         */
        private fun onCloseDelayed(fragment: BankIdSignUpFragment) {
            NavigatorFacade.dismissFragment(fragment, Navigator.AnimationType.SYMMETRIC, null)
        }
    }

    override fun getStyleName(): String {
        return if (DisplayUtils.isTablet) {
            "@platform-screen"
        } else {
            "@platform-screen-full-screen"
        }
    }

    /**
     * The parent styling runs first, so the bank-id style object is applied last.
     */
    override fun applyStyle(view: View) {
        super.applyStyle(view)

        val style = MfJson.asObject(StyleManager2.getInstance().getStyle("@bank-id-sign-up-style"))
        StyleBinder.applyStyleObject(view, style)
    }

    /**
     * Names MfAppStateBankIdOptionPopup as the app state tied to this screen's dismissal.
     */
    override fun getStateToFinishOnDismiss(): Class<MfAppStateBankIdOptionPopup> {
        return MfAppStateBankIdOptionPopup::class.java
    }

    /**
     * An empty listener, so BaseFragment still holds a non-null delegate and destroys it in
     * onDestroyView.
     */
    override fun createRamServiceModelDelegate(): EventListener? {
        return object : EventListener() {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = BankIdSignUpBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    /**
     * The binding is dropped before the parent tears down the view.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            val translation = LobbyTranslations
            // Only the login button's text is set from translations here.
            binding.loginButton.text = translation.login

            binding.bankIdButton.setOnClickListener { onBankIdSelected(this, it) }
            binding.noBankIdButton.setOnClickListener { onNoBankIdSelected(this, it) }
            binding.loginButton.setOnClickListener { onLoginSelected(this, it) }
        }
    }

    /**
     * Returns true immediately while the dismissal runs 25 ms later on App.sHandler; each call
     * logs another "Close" event and posts another dismissal.
     */
    override fun shouldClose(): Boolean {
        SessionTracker.reportEvent("SE_BankID_Verification", "Bank_ID_Selection", "Close")

        App.sHandler.postDelayed({
            onCloseDelayed(this)
        }, 25L)
        return true
    }

    override fun gaiScreenName(): String {
        return "sn.native.signup.bank-id-option"
    }
}
