/*
 * Shows a dialog asking the user to confirm eligibility. The dialog cannot be cancelled, is raised
 * at top priority and closes itself on logout. Dismissing it finishes this state class, so the
 * confirm button needs no code of its own. Declining requests a logout. The dialog is built in
 * `initState`, so it appears once per instance.
 */
package com.elmedor.mf.appstate

import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.casinog.fragments.MfMessageBoxFragment
import com.elmedor.mpbba.api.MessageBoxFragmentData
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.ScreenType
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Translation

import java.util.ArrayList

internal class MfAppStateEligiblePopup: MfAppState() {
    override fun initState() {
        val title = Translation.translate("TXTMOB_Are_you_eligible_and_fit_for_p_ELL")
        val message = Translation.translate("TXTMOB_By_confirmingX_you_acknowledge_ELL")

        // Buttons are added in order: confirm first, then decline.
        val alertScreenButtons: MutableList<MessageBoxFragment.AlertScreenButton> = ArrayList()
        alertScreenButtons.add(MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_Confirm"), "confirm") { onConfirm() })
        alertScreenButtons.add(MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_Decline"), "decline") { declineAndLogout() })
        val fragmentData = MessageBoxFragmentData()
            .setTitle(title)
            .setMessage(message)
            .setAutoDismissOnLogout(true)
            .setButtons(alertScreenButtons)
            .setCancelable(false)
        // Ties the dialog's dismissal to finishing any state of this class, which is how the state
        // ends after either button.
        fragmentData.setStateClassToFinishOnDismiss(MfAppStateEligiblePopup::class.java)

        val fragment = MfMessageBoxFragment().init(fragmentData)
        val presentationRequest = Navigator.PresentationRequest(ScreenType.DIALOG, fragment, Navigator.AnimationType.FADE_IN_OUT, null, null)
        // `TOP` priority raises this dialog above other dialogs at lower priority.
        presentationRequest.priority = Navigator.DialogPriority.TOP
        NavigatorFacade.present3(presentationRequest)
    }

    private fun onConfirm() {
        // nothing to do just close popup
    }

    private fun declineAndLogout() {
        // Only asks for a logout, passing false. The move to the logged-out state comes through
        // whatever logout event then reaches the current state.
        Authentication.requestLogout(false)
    }
}
