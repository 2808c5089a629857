/*
 * Runs the change-PIN step where the user types the new PIN. It reuses the fragment_pin_input
 * layout but hides the password area. On submit, validateInput pairs the new PIN with the old one
 * kept in ChangePinFragment.oldPin, checks its strength, and then either asks the fragment to
 * change the PIN or shows the rejection. The view references live only between setupViews and
 * onDestroyView.
 */
package com.elmedor.casinog.fragments.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.elmedor.R
import com.elmedor.SoftAssert
import com.elmedor.casinog.fragments.pin.BaseChangePinViewHolder.Companion.PinDigitsViewListener
import com.elmedor.casinog.views.PinView
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Configuration

class ChangePinNewViewHolder : BaseChangePinViewHolder("pin-change-set-new-pin-style"){

    /**
     * Set in setupViews and cleared in onDestroyView, so any use outside that window is a no-op
     * through the safe calls.
     */
    private var pinView: PinView? = null
    private var submitButton: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_pin_input, container, false)

    override fun setupViews(view: View) {
        pinView = view.findViewById(R.id.pin_view)
        submitButton = view.findViewById(R.id.pin_submit_button)
        // This step needs only the new PIN, so the password container stays hidden.
        view.findViewById<View>(R.id.password_container)?.visibility = View.GONE
        // Must run after submitButton is looked up, because the button is handed to the PIN
        // listener at setup.
        setupPinDigitsView()
        bindSubmitClick()
        pinView?.focusHiddenInputDelayed()
    }

    private fun bindSubmitClick(){
        submitButton?.setOnClickListener { v -> onSubmitClick(this, v) }
    }

    override fun validateInput() {
        SoftAssert.checkNotNull(ChangePinFragment.oldPin, "Missing PIN Something went very wrong")
        // After the soft assertion logs a missing old PIN, the method returns with no message to
        // the user.
        val oldPin = ChangePinFragment.oldPin ?: return
        val pin = pinView?.pin.orEmpty()
        // Each strength check gets a fresh request id, and the result's accepted flag alone
        // decides between changing the PIN and showing the error.
        val status = Authentication.checkPinStrength(pin, Configuration.generateNewRequestId())
        val isValid = status.accepted
        // With no fragment attached, neither the change nor the error happens.
        fragment?.apply {
            if (isValid) {
                changeCustomPin(oldPin, pin)
            } else {
                showErrorMessage(status)
            }
        }
    }

    fun setupPinDigitsView(){
        pinView?.apply {
            setupViews(6)
            listener = PinDigitsViewListener(submitButton)
        }
    }

    override fun onDestroyView() {
        submitButton = null
        pinView = null
    }

    companion object {
        private fun onSubmitClick(holder: ChangePinNewViewHolder, view: View) {
            holder.validateInput()
        }
    }

}
