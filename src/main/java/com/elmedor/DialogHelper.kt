package com.elmedor

import androidx.fragment.app.Fragment
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.components.MessageBoxFragment

/**
 * Message dialogs shared by the tournament screens and the forms.
 */
object DialogHelper {

    /**
     * Shows the message with a Continue button that runs onConfirm; closing the dialog runs
     * onCancel.
     */
    fun showConfirmDialog(message: String?, fragment: Fragment, onConfirm: () -> Unit, onCancel: () -> Unit) {
        var confirmed = false
        val button = MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_Continue"), "continue") {
            confirmed = true
            onConfirm()
        }
        AlertDialogs.showMessageBox(message.orEmpty(), "", fragment, "sn.error-message", false,
            object : Navigator.OnCompletedListener {
                override fun onCompleted(actionResult: Navigator.ActionResult) {
                    if (!confirmed) onCancel()
                }
            }, button)
    }

    /**
     * The generic request error, shown when an action finds no current tournament.
     */
    fun showErrorDialog(fragment: Fragment) {
        AlertDialogs.showError(LobbyTranslations.translate("TXTCLI_Your_request_could_not_be_comp_ELL_1"), "", fragment, "sn.error-message")
    }

    fun showInformation(message: String, section: Any? = null) {
        AlertDialogs.showMessage(message, "", null, section?.toString() ?: "sn.information", false, null)
    }

    /**
     * Runs the block only while the fragment is added and has its view.
     */
    fun runWhenVisible(fragment: Fragment, block: () -> Unit) {
        if (fragment.isAdded && fragment.view != null) {
            block()
        }
    }

    fun onTournamentRegistered() {
        AnalyticsTracker.trackEvent("tournament_registered")
    }
}
