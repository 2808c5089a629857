/*
 * Shows the PIN onboarding screen: an HTML text with a deep link to resolve/mc_security and two
 * buttons. The first button moves the flow to CHANGE_PIN_CONFIRM. The second button reads the
 * current stars PIN status and routes on it. A missing PIN leads to CREATE_PIN, a created or
 * enabled PIN to CHANGE_PIN_STATE, and an enabled RSA token to a dialog asking the user to disable
 * it. No view references are kept, so onDestroyView has nothing to release.
 */
package com.elmedor.casinog.fragments.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elmedor.R
import com.elmedor.SoftAssert
import com.elmedor.mf.deeplinks.MfDeepLinking
import com.elmedor.casinog.utils.HtmlUtils
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.PYRPinStatus
import com.elmedor.mpsrv.Translation

class PinOnboardingViewHolder : BaseChangePinViewHolder("pin-onboarding-style"){

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_pin_onboarding, container, false)

    override fun onDestroyView() {
        // Empty
    }

    override fun setupViews(view: View) {
        view.findViewById<TextView>(R.id.pin_onboarding_text)?.apply {
            // If no fragment is attached, return@apply skips setting the text and leaves the view
            // as inflated.
            HtmlUtils.setHtmlText(this, fragment ?: return@apply,"TXTMOB_A_Xa_hrefXXN0XXPINX_aX_is_a_6__ELL",
                MfDeepLinking.buildSchemeUrl("resolve/mc_security"))
        }
        view.findViewById<View>(R.id.pin_onboarding_first_button)?.setOnClickListener { v -> onConfirmClick(this, v) }
        view.findViewById<View>(R.id.pin_onboarding_second_button)?.setOnClickListener { v -> onSecondOptionClick(this, v) }
    }

    /**
     * Builds a two-button dialog: the disable button only sets the ChangePinFragment flag, and the
     * cancel button has a null action.
     */
    private fun showRsaDisableDialog(){
        fragment?.apply {
            val buttons = arrayListOf<MessageBoxFragment.AlertScreenButton>()
            buttons.add(
                MessageBoxFragment.AlertScreenButton(
                    Translation.translate("TXTWCL_Disable_RSA_Token"),
                    "disable-rsa-token"
                ) { onDisableRsaClick() }
            )
            buttons.add(
                MessageBoxFragment.AlertScreenButton(
                    Translation.translate("TXTCLI_Cancel"),
                    "cancel",
                    null
                )
            )
            // The dialog is shown through the fragment's showErrorMessage, with the message, the
            // title and the button list.
            showErrorMessage(Translation.translate("TXTCLI_Please_disable_your_RSA_Securi_ELL"),
                Translation.translate("TXTWCL_Disable_RSA_Token"),
                buttons)
        }
    }

    companion object {
        private fun onConfirmClick(holder: PinOnboardingViewHolder, view: View){
            holder.presentNextStage(ChangePinFragment.Stage.CHANGE_PIN_CONFIRM)
        }

        private fun onSecondOptionClick(holder: PinOnboardingViewHolder, view: View){
            // The status is read at click time, so a change made earlier in the flow decides the
            // branch.
            val starsPinStatus = Authentication.getStarsPinStatus()
            when (starsPinStatus){
                PYRPinStatus.PYRPS_NotCreated -> {
                    holder.presentNextStage(ChangePinFragment.Stage.CREATE_PIN)
                }
                // An enabled stars PIN and a created one lead to the same stage.
                PYRPinStatus.PYRPS_EnabledStarsPin, PYRPinStatus.PYRPS_Created -> {
                    holder.presentNextStage(ChangePinFragment.Stage.CHANGE_PIN_STATE)
                }
                PYRPinStatus.PYRPS_EnabledRSA -> {
                    holder.showRsaDisableDialog()
                }
                else -> {
                    // Any other status leaves the screen unchanged. The status name goes into a
                    // debug log, with a Throwable carrying the stack.
                    val errorDescription = "R.id.pin_onboarding_second_button click - Wrong StarsPinStatus - ${starsPinStatus.name}"
                    SoftAssert.logDebug(
                        errorDescription,
                        Throwable(errorDescription)
                    )
                }
            }
        }

        private fun onDisableRsaClick(){
            // Only sets a shared flag on ChangePinFragment; nothing in this holder acts on it.
            ChangePinFragment.showDisableRsaOnResume = true
        }
    }

}
