/*
 * Runs the create-PIN step, where the user enters a 6-digit PIN and then confirms their identity
 * by biometrics or by account password. validateInput stores the PIN in ChangePinFragment.newPin
 * and then picks a path from biometricEnabled. It either hands off to presentBiometricsValidation
 * or calls performValidation with the typed password. performValidation checks the password
 * through the fragment, then checks PIN strength, and only then calls createCustomPin.
 * checkBiometricActivated sets the flag, shows or hides the password container, and moves focus.
 * The view fields are dropped in onDestroyView.
 */
package com.elmedor.casinog.fragments.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.elmedor.R
import com.elmedor.UiUtils
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.pin.BaseChangePinViewHolder.Companion.PinDigitsViewListener
import com.elmedor.casinog.views.PinView
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.Translation

class CreatePinViewHolder : BaseChangePinViewHolder("pin-set-new-pin-style") {

    private var biometricsView: View? = null
    private var passwordField: EditText? = null
    private var pinView: PinView? = null
    private var submitButton: Button? = null

    /**
     * Chooses the confirmation path in validateInput, and resets to false in onDestroyView.
     */
    private var biometricEnabled = false

    override fun getPasswordInputField(): EditText? = passwordField

    override fun checkBiometricActivated(biometricEnable: Boolean) {
        // When biometrics is on, no password is needed, so the password container is hidden.
        biometricsView?.visibility = if(biometricEnable) View.GONE else View.VISIBLE
        biometricEnabled = biometricEnable
        // Focus follows the mode: the PIN input with biometrics on, or the password field when it
        // is off.
        if(biometricEnable) pinView?.focusHiddenInputDelayed() else requestPasswordFocus()
    }

    override fun getPinVisibility(): Boolean = pinView?.pinVisible ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registers this holder with the biometrics callback, if one is set, before the layout is
        // inflated.
        biometricsFragmentAdapterCallback?.setHolder(this)
        return inflater.inflate(R.layout.fragment_pin_input, container, false)
    }

    override fun onDestroyView() {
        biometricsView = null
        passwordField = null
        pinView = null
        submitButton = null
        biometricEnabled = false
    }

    override fun onPasswordInputDone() {
        pinView?.focusHiddenInputDelayed()
    }

    override fun performValidation(password: String?) {
        // A null password ends validation silently, with no error shown.
        password ?: return
        fragment?.apply {
            if(validatePassword(password)) {
                // Reads the PIN that validateInput saved; if it is missing, nothing further
                // happens.
                val pin = ChangePinFragment.newPin ?: return
                // The password is checked first; the PIN strength check runs only after the
                // password passes.
                val status = Authentication.checkPinStrength(pin, Configuration.generateNewRequestId())
                val isPinAccepted = status.accepted
                fragment?.apply {
                    if (isPinAccepted) {
                        createCustomPin(pin)
                    } else {
                        showErrorMessage(status)
                    }
                }
            } else {
                // A wrong password gets the fixed invalid-password message, and the PIN is not
                // checked.
                showErrorMessage(Translation.translate("TXTWCL_Please_enter_the_correct_passw_ELL"), Translation.translate("TXTCLI_Invalid_Password") )
            }
        }
    }

    override fun requestPasswordFocus(delay: Long) {
        // Posts to the shared handler, so focusing happens after the given delay rather than at
        // once.
        App.sHandler.postDelayed({ focusInput(this) }, delay)
    }

    override fun setPinVisibility(isVisible: Boolean) {
        pinView?.setPinVisibleState(isVisible)
    }

    override fun setupViews(view: View) {
        biometricsView = view.findViewById(R.id.password_container)
        passwordField = view.findViewById(R.id.password_input)
        pinView = view.findViewById(R.id.pin_view)
        submitButton = view.findViewById(R.id.pin_submit_button)
        setupPinDigitsView()
        bindSubmitClick()
        // The visibility comes from the inflated layout at this point. A shown password container
        // takes focus and the last PIN digit is dropped; otherwise the PIN input takes focus.
        if (biometricsView?.visibility == View.VISIBLE) {
            biometricsView?.requestFocus()
            pinView?.removeLastDigit()
        } else {
            pinView?.focusHiddenInputDelayed()
        }
        // Each time the password field gains focus, the last entered PIN digit is removed.
        passwordField?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onPasswordFocusChanged(this, v, hasFocus) }
    }

    private fun bindSubmitClick(){
        submitButton?.setOnClickListener { v -> onSubmitClick(this, v) }
    }

    override fun validateInput() {
        val pin = pinView?.pin
        // Only a null or empty PIN is rejected here; any other PIN is stored and goes on to
        // confirmation.
        if (!pin.isNullOrEmpty()) {
            ChangePinFragment.newPin = pin
            if (biometricEnabled) presentBiometricsValidation(this)
            else performValidation(passwordField?.text.toString())
        } else {
            fragment?.showErrorMessage(Translation.translate("TXTMOB_Your_PIN_needs_to_be_6_digits__ELL"), Translation.translate("TXTMOB_Invalid_PIN"))
        }
    }

    fun setupPinDigitsView(){
        pinView?.apply {
            setupViews(6)
            listener = PinDigitsViewListener(submitButton)
        }
    }

    companion object {

        /**
         * Moves focus to the password container, drops the last PIN digit and opens the soft
         * keyboard on the password field.
         */
        private fun focusInput(holder: CreatePinViewHolder) {
            holder.apply {
                biometricsView?.requestFocus()
                pinView?.removeLastDigit()
                UiUtils.showSoftInput2(passwordField)
            }
        }

        private fun onPasswordFocusChanged(holder: CreatePinViewHolder, view: View, hasFocus: Boolean) {
            if(hasFocus) holder.pinView?.removeLastDigit()
        }

        private fun onSubmitClick(holder: CreatePinViewHolder, view: View) {
            holder.validateInput()
        }
    }
}
