/*
 * Shows an info dialog asking the user to add and verify a withdrawal method, with one button that
 * opens the web cashier in cashout mode. The text is assembled from three translated strings. The
 * dialog is cancelable, has a close button, is dismissed on logout, and names this state class in
 * stateClassToFinishOnDismiss.
 */
package com.elmedor.mf.appstate

import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.casinog.fragments.MfInfoDialogFragment
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.ScreenType
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpbba.api.components.WebCashier2Fragment

class MfAppStateVerifyWithdrawalMethodPopup : MfAppState(null) {
    override fun initState() {
        val infoDialogFragment = MfInfoDialogFragment()
        val infoDialogData = MfInfoDialogFragment.InfoDialogData().apply {
            title = LobbyTranslations.translate("TXTWCL_Withdrawal_Method_Verification")
            // The two translated paragraphs are separated by a blank line, and the whole text ends
            // with a newline.
            description = LobbyTranslations.translate("TXTWCL_You_must_add_and_verify_your_w_ELL") +
                    "\n\n" + LobbyTranslations.translate("TXTWCL_Please_noteX_If_you_want_to_re_ELL") +
                    "\n"
            buttons = listOf<MessageBoxFragment.AlertScreenButton>(
                MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTMOB_Add_Now"), "addNow") {
                    openCashout()
                }
            )
            styleName = "@info-dialog-style"
            cancelable2 = true
            withCloseButton = true
            setAutoDismissOnLogout(true)
            stateClassToFinishOnDismiss = MfAppStateVerifyWithdrawalMethodPopup::class.java
        }
        val fragment = infoDialogFragment.init(infoDialogData)
        val presentationRequest = Navigator.PresentationRequest(
            ScreenType.DIALOG,
            fragment,
            Navigator.AnimationType.FADE_IN_OUT,
            null,
            null
        )
        // The cashier opened from the button is requested at ELEVATED priority instead.
        presentationRequest.priority = Navigator.DialogPriority.REGULAR
        NavigatorFacade.present3(presentationRequest)
    }

    companion object {
        /**
         * Because it lives in the companion, the button callback captures no reference to the
         * state instance.
         */
        private fun openCashout() {
            NavigatorFacade.presentDialog3(
                WebCashier2Fragment().initCashout(),
                null,
                Navigator.DialogPriority.ELEVATED,
                Navigator.AnimationType.DEFAULT,
                null
            )
        }
    }
}
