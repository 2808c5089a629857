/*
 * Shows a date-of-birth prompt and sends the picked date with a login or a relogin request, then
 * handles login errors that belong to that request. newInstance puts the credentials into the
 * arguments bundle. onViewCreated fills in the texts, the trust icon and the style. The confirm
 * button calls submitLogin, which stores the id of the request it sends in requestId. The delegate
 * from createRamServiceModelDelegate reacts only to errors that carry that id, and onDestroy
 * finishes the date-of-birth popup state unless the user ended up logged in.
 */
package com.elmedor.casinog.fragments.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.DatePickerBinding
import com.elmedor.EventListener
import com.elmedor.LobbyTranslations
import com.elmedor.MessageBoxHelper
import com.elmedor.MfLogger.infoLog
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.BaseFragment
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mf.appstate.MfAppStateContext
import com.elmedor.mf.appstate.MfAppStateDateOfBirthPopup
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRLoginAction
import java.lang.ref.WeakReference

class DateOfBirthFragment : BaseFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView, so every later use goes through
     * binding?.
     */
    private var binding: DatePickerBinding? = null
    private var login: String? = null
    private var password: String? = null
    private var pinCode: String? = null

    /**
     * Stays 0 until the first submit, and each submit overwrites it, so only errors of the latest
     * request reach the message box or the app error flow.
     */
    private var requestId: Long = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DatePickerBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        // Dropping the binding lets the view hierarchy be released while the fragment instance may
        // live on.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            arguments?.apply {
                // A missing key yields an empty string, not null.
                login = getString(ARG_LOGIN, "")
                password = getString(ARG_PASSWORD, "")
                pinCode = getString(ARG_PIN_CODE, "")
            }

            titleText.setText(LobbyTranslations.translate("TXTCLI_Please_provide_date_of_birth"))
            confirmButton.text = LobbyTranslations.login
            confirmButton.setOnClickListener { submitLogin() }
            // GONE takes the icon out of the layout entirely when the flag is off.
            iconView.visibility = if (FeatureFlag.TRUST_ICON.on()) View.VISIBLE else View.GONE
            // The style JSON found under "date-of-birth-style" is applied to the whole root view.
            StyleBinder.applyStyleObject(root, StyleManager2.getJson("date-of-birth-style"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // When login has already succeeded, the popup state is left as is.
        if (!MfRAMService.getInstance().isLoggedIn) {
            MfAppStateContext.getOrCreateInstance().finishState2(MfAppStateDateOfBirthPopup::class.java)
        }
    }

    override fun shouldClose(): Boolean {
        val context = MfAppStateContext.getOrCreateInstance()
        // Reports a user-requested login, handing over the listener of whatever state is current,
        // and always returns true so the close goes ahead.
        context.loginRequestedByUser(true, MfAppStateContext.getOrCreateInstance().currentState?.onLoginListener)

        return true
    }

    private fun submitLogin() {
        // The credentials are read again from the arguments at submit time, and nothing is sent
        // when the arguments are null.
        arguments?.let {
            val login = it.getString(ARG_LOGIN)
            val password = it.getString(ARG_PASSWORD)
            val pinCode = it.getString(ARG_PIN_CODE)
            binding?.apply {
                // Without stored credentials only the date of birth is sent with a relogin
                if (login.isNullOrEmpty() || password.isNullOrEmpty()) {
                    // DatePicker months run from 0, so +1 sends 1..12; a March pick gives month 2,
                    // which is sent as 3.
                    requestId = MfRAMService.getInstance().requestRelogin(datePicker.year, datePicker.month + 1, datePicker.dayOfMonth)
                } else {
                    requestId = MfRAMService.getInstance().requestLogin(login, password, pinCode, datePicker.year, datePicker.month + 1, datePicker.dayOfMonth)
                }
            }
        }
    }

    override fun createRamServiceModelDelegate(): EventListener {
        // The delegate reaches the fragment only through a weak reference, so it does not keep the
        // fragment alive, and get() returns null once it has been collected.
        val fragmentRef = WeakReference<DateOfBirthFragment>(this)
        return object : LoginBaseMfRamServiceModelDelegate() {
            override fun onLoginError(error: Error, loginAction: PYRLoginAction, extAuthUrl: String) {
                // The super call comes first so the base delegate can record whether a MitId
                // relogin is pending.
                super.onLoginError(error, loginAction, extAuthUrl)
                infoLog { "Mf - onLoginError: $error" }

                // Errors from other requests, such as one sent from another screen, are ignored
                // here.
                if (error.requestId == requestId) {
                    when (loginAction) {
                        // These two actions keep the user on this screen and show the server text,
                        // but only while the fragment still exists and the text is non-empty.
                        PYRLoginAction.PYRLA_None,
                        PYRLoginAction.PYRLA_InvalidDateOfBirth -> {
                            val fragment = fragmentRef.get()
                            if (fragment != null) {
                                val errMsg = error.errStr
                                if (StringUtils.isNonEmptyString(errMsg)) {
                                    MessageBoxHelper.showMessageBox(errMsg, fragment, true)
                                }
                            }
                        }

                        else -> App.getInstance().handleLoginErrorFlow(error, loginAction, extAuthUrl)
                    }
                }
            }
        }
    }

    override fun gaiScreenName(): String {
        return "sn.dob-prompt"
    }

    companion object {
        const val TAG: String = "FullscreenDOBFragment"

        private const val ARG_LOGIN = "ARG_LOGIN"
        private const val ARG_PASSWORD = "ARG_PASSWORD"
        private const val ARG_PIN_CODE = "ARG_PIN_CODE"

        /**
         * Only pinCode may be null, and it is stored in the bundle as given.
         */
        fun newInstance(login: String, password: String, pinCode: String?) : DateOfBirthFragment {
            val fragment = DateOfBirthFragment()
            val args = Bundle()
            args.putString(ARG_LOGIN, login);
            args.putString(ARG_PASSWORD, password);
            args.putString(ARG_PIN_CODE, pinCode);
            fragment.setArguments(args)
            return fragment
        }
    }

}
