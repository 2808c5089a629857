/*
 * Holder for the step where the user re-enters the current PIN, and the password unless biometrics
 * are active, before changing the PIN or toggling PIN state. setupViews binds the views, wires the
 * confirm button and focus handling, and picks the initial focus. validateInput chooses one of
 * three paths: an error for an empty PIN, biometric validation, or validation with the typed
 * password. performValidation checks the PIN, then the password, then acts on the stage. View
 * references are nulled in onDestroyView, while biometricsActive survives.
 */
package com.elmedor.casinog.fragments.pin

import android.os.Bundle
import com.elmedor.UiUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.elmedor.R
import com.elmedor.SoftAssert
import com.elmedor.ViewUtils2
import com.elmedor.casinog.App
import com.elmedor.casinog.utils.HtmlUtils
import com.elmedor.casinog.views.PinView
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.PYRPinAction
import com.elmedor.mpsrv.PYRPinStatus
import com.elmedor.mpsrv.Translation

open class ChangePinConfirmCurrentInfoViewHolder(
    val stage: ChangePinFragment.Stage,
) : BaseChangePinViewHolder("change-pin-confirm-current-info-style") {
    companion object {

        /**
         * Runs after the delay posted by requestPasswordFocus. It focuses the toggle container,
         * drops the last PIN digit and opens the keyboard for the password field.
         */
        private fun focusInputs(holder: ChangePinConfirmCurrentInfoViewHolder) {
            holder.biometricsToggleView?.requestFocus()
            holder.pinView?.removeLastDigit()
            UiUtils.showSoftInput2(holder.passwordField)
        }

        private fun onConfirmClicked(
            holder: ChangePinConfirmCurrentInfoViewHolder,
            view: View
        ) {
            holder.validateInput()
        }

        /**
         * Attached to the password field in setupViews; each time that field gains focus, the PIN
         * view drops its last digit.
         */
        private fun onPinFocusChanged(
            holder: ChangePinConfirmCurrentInfoViewHolder,
            focusedView: View,
            hasFocus: Boolean
        ) {
            if (hasFocus) {
                holder.pinView?.removeLastDigit()
            }
        }
    }

    /**
     * Wraps the password input; setupViews reads its layout visibility to choose the initial
     * focus.
     */
    private var biometricsToggleView: View? = null
    private var passwordField: EditText? = null
    private var pinView: PinView? = null
    private var confirmButton: Button? = null
    /**
     * Set only by checkBiometricActivated; validateInput reads it to choose the biometric path
     * over the password path.
     */
    private var biometricsActive = false

    private fun setupConfirmButton() {
        confirmButton?.setOnClickListener {
            onConfirmClicked(this, it)
        }
    }

    private fun setupForgotPinLink(underPinTextView: TextView?) {
        underPinTextView?.let {
            // Leaves the text untouched when no fragment is attached; otherwise it renders the
            // forgotten-PIN text with the recover-PIN deep link.
            HtmlUtils.setHtmlText(it, fragment ?: return, "TXTCLI_If_you_have_forgotten_your_PIN_ELL", "elmedor://recover_pin")
        }
    }

    override fun getPasswordInputField(): EditText? {
        return passwordField
    }

    override fun checkBiometricActivated(biometricEnable: Boolean) {
        // The password input is hidden while biometric login is active.
        biometricsToggleView?.visibility = if (biometricEnable) {
            View.GONE
        } else {
            View.VISIBLE
        }
        biometricsActive = biometricEnable
        // true focuses the hidden PIN input; false focuses the password field after the default
        // 600 ms delay.
        if (biometricEnable) {
            pinView?.focusHiddenInputDelayed()
        } else {
            requestPasswordFocus()
        }
    }

    override fun getPinVisibility(): Boolean {
        return pinView?.pinVisible ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Points any pending biometric callback at this freshly created holder, so a late result
        // reaches the live views.
        biometricsFragmentAdapterCallback?.setHolder(this)
        return inflater.inflate(R.layout.change_pin_confirm_current_info, container, false)
    }

    override fun onDestroyView() {
        biometricsToggleView = null
        passwordField = null
        pinView = null
        confirmButton = null
    }

    override fun onPasswordInputDone() {
        pinView?.focusHiddenInputDelayed()
    }

    /**
     * A null password returns silently, and nothing happens while detached. The CHANGE_PIN_CONFIRM
     * stage saves the PIN as oldPin and moves to CHANGE_PIN_NEW. The CHANGE_PIN_STATE stage
     * disables the stars PIN if it is enabled and enables it otherwise, using the stored password.
     * Any other stage only logs.
     */
    override fun performValidation(password: String?) {
        if (password == null) {
            return
        }
        fragment?.run {
            val pin = pinView?.pin.orEmpty()
            // The length test comes first, so validateCurrentPin is never called for a PIN under 4
            // characters. For example, "123" fails here without a server check, while "1234" is
            // checked.
            if (pin.length > 3 && Authentication.validateCurrentPin(pin)) {
                if (validatePassword(password)) {
                    when (this@ChangePinConfirmCurrentInfoViewHolder.stage) {
                        ChangePinFragment.Stage.CHANGE_PIN_CONFIRM -> {
                            ChangePinFragment.oldPin = pin
                            presentNextStage(ChangePinFragment.Stage.CHANGE_PIN_NEW)
                        }
                        ChangePinFragment.Stage.CHANGE_PIN_STATE -> {
                            changePinState(
                                pin,
                                if (Authentication.getStarsPinStatus() == PYRPinStatus.PYRPS_EnabledStarsPin) {
                                    PYRPinAction.PYRPA_Disable
                                } else {
                                    PYRPinAction.PYRPA_Enable
                                },
                                Configuration.getPassword()
                            )
                        }
                        else -> SoftAssert.logDebug("ChangePinConfirmCurrentInfoViewHolder.validateInput() Wrong stage ${this@ChangePinConfirmCurrentInfoViewHolder.stage.name}", Throwable())
                    }
                } else {
                    showErrorMessage(
                        Translation.translate("TXTWCL_Please_enter_the_correct_passw_ELL"),
                        Translation.translate("TXTCLI_Invalid_Password")
                    )
                }
            } else {
                // A PIN of 4 or more characters reaching this branch was rejected by
                // validateCurrentPin, so it gets the "incorrect PIN" text rather than the length
                // hint.
                val messageName = if (pin.length > 3) {
                    "TXTCLI_The_PIN_you_have_entered_is_in_ELL"
                } else {
                    "TXTMOB_Your_PIN_must_be_at_least_4_di_ELL"
                }
                showErrorMessage(
                    Translation.translate(messageName),
                    Translation.translate("TXTMOB_Invalid_PIN")
                )
            }
        }
    }

    override fun requestPasswordFocus(delay: Long) {
        // The posted lambda holds this holder until it runs; focusInputs uses safe calls, so views
        // nulled in the meantime are skipped.
        App.sHandler.postDelayed({
            focusInputs(this)
        }, delay)
    }

    override fun setPinVisibility(isVisible: Boolean) {
        pinView?.setPinVisibleState(isVisible)
    }

    fun setupPinDigitsView() {
        pinView?.run {
            setupViews(6)
            // Needs confirmButton already bound, otherwise the listener animates nothing.
            listener = BaseChangePinViewHolder.Companion.PinDigitsViewListener(confirmButton)
        }
    }

    override fun setupViews(view: View) {
        biometricsToggleView = view.findViewById(R.id.biometrics_toggle_view)
        passwordField = view.findViewById(R.id.password_field)
        pinView = view.findViewById(R.id.pin_view)
        confirmButton = view.findViewById(R.id.confirm_button)

        // Must follow the findViewById calls, since these helpers read the bound fields.
        setupPinDigitsView()
        setupConfirmButton()
        // If the layout has no toggle view, the visibility is null rather than VISIBLE, so the
        // hidden PIN input gets focus.
        if (biometricsToggleView?.visibility == View.VISIBLE) {
            requestPasswordFocus()
        } else {
            pinView?.focusHiddenInputDelayed()
        }
        setupForgotPinLink(view.findViewById(R.id.under_pin_text_view))
        passwordField?.onFocusChangeListener = View.OnFocusChangeListener { focusedView, hasFocus ->
            onPinFocusChanged(this, focusedView, hasFocus)
        }
    }

    /**
     * An empty PIN shows the 4-digit hint without starting biometrics. With biometrics active,
     * onSuccess later calls performValidation with the biometric password. Otherwise the typed
     * password is used.
     */
    override fun validateInput() {
        val pin: CharSequence? = pinView?.pin
        if (pin.isNullOrEmpty()) {
            fragment?.showErrorMessage(
                Translation.translate("TXTMOB_Your_PIN_must_be_at_least_4_di_ELL"),
                Translation.translate("TXTMOB_Invalid_PIN")
            )
        } else if (biometricsActive) {
            presentBiometricsValidation(this)
        } else {
            performValidation(passwordField?.text.toString())
        }
    }
}
