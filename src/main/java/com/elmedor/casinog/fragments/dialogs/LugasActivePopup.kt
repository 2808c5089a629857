/*
 * Shows a reminder about an active play session that the user must acknowledge to the server.
 * onCreate builds the InfoDialogData with the elapsed play time, one Okay button, and no way to
 * cancel or close, then creates a Regulator listener. Pressing Okay sends the acknowledgement
 * request. Success closes the dialog; each of the first two errors shows a toast, and the third
 * resets the counter and closes it anyway. onDestroy deletes the listener.
 */
package com.elmedor.casinog.fragments.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import com.elmedor.DisplayUtils
import com.elmedor.LobbyTranslations
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.MfInfoDialogFragment
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpsrv.PYRSrvActionRequestType
import com.elmedor.mpsrv.Regulator

class LugasActivePopup : MfInfoDialogFragment() {

    /**
     * Created in onCreate; onCreateDialog uses a forced non-null read, so it relies on onCreate
     * having run first.
     */
    private var data: InfoDialogData? = null
    private var listener: Regulator.Listener? = null
    /**
     * Counts failed acknowledgements since the last reset, going from 0 up to 3.
     */
    private var errorCount = 0
    /**
     * Translated once, when the fragment instance is created.
     */
    val errorMessage = LobbyTranslations.translate("TXTCLI_Something_went_wrongX_please_t_ELL")

    /**
     * Instantiates a Regulator.Listener for listening to the result of the acknowledgement request.
     */
    private fun createListener() {
        listener = object: Regulator.Listener() {
            override fun onSrvActionRequest(type: PYRSrvActionRequestType?, requestID: Long) {
                // Any successful server reply closes the dialog; nothing else in this class
                // dismisses it on success.
                dismissAllowingStateLoss()
            }

            override fun onSrvActionRequestError(type: PYRSrvActionRequestType?, error: com.elmedor.mpsrv.Error) {
                errorCount++

                if (errorCount == 3) {
                    errorCount = 0
                    dismissAllowingStateLoss()
                } else {
                    // Turns the action buttons back on so the user can press Okay again after the
                    // failure.
                    toggleActionButtons(true)
                    Toast.makeText(App.getContext(), errorMessage, Toast.LENGTH_SHORT).show()
                }

            }
        }
    }

    /**
     * Acknowledges that the user saw this dialog by sending an SRV action call to the server.
     * Uses the Regulator for this.
     */
    private fun acknowledgeLongSession() {
        Regulator.requestSrvAction(PYRSrvActionRequestType.PYRSA_LugasLongSessionAck)
    }

    /**
     * Indicate if the icon needs to be shown depending on the device's screen size and orientation.
     *
     * @return true if the icon needs to be shown in the popup.
     */
    private fun shouldShowIcon(): Boolean {
        // True on any non-phone device, and on a phone only in landscape.
        return !DisplayUtils.isPhone || DisplayUtils.isLandscape
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val data = data

        // Set again at dialog creation so the icon follows the display state at that time.
        data!!.withIcon = shouldShowIcon()

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        data = InfoDialogData()
        data!!.setTitle(LobbyTranslations.translate("TXTCLI_Active_Session_Reminder"))
        val service = MfLobbyService.getInstance()
        val playTime = service.elapsedPlayedTime
        // If the elapsed play time is null, an empty string is passed to the translation in its
        // place.
        data!!.htmlDescription = LobbyTranslations.translate("TXTCLI_You_have_been_playing_for_N0_m_ELL", playTime ?: "")+
                "\n\n" +
                LobbyTranslations.translate("TXTCLI_If_you_are_playing_Vegas_games_ELL_2")+
                "\n\n" +
                LobbyTranslations.translate("TXTWCL_Learn_more_about_Xa_hrefXXN0XX_ELL", "{{#resolve}}mc_responsible{{/resolve}}") +
                "\n"
        // Only sends the request; the dialog stays open until the listener reacts, because
        // dismissOnButtonClick is false below.
        val actionButton = MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_Okay"), "ok") {
            acknowledgeLongSession()
        }

        data!!.setButtons(listOf(actionButton))
        data!!.styleName = "@lugas-minutes-of-activity-dialog-style"
        // With cancelling off and no close button, the Okay button is the only way the user can
        // act on this dialog.
        data!!.setCancelable(false)
        data!!.withCloseButton = false
        data!!.dismissOnButtonClick = false
        data!!.withIcon = shouldShowIcon()

        // The data is passed to the base class only after every field is set.
        init(data!!)

        // Created after the data so a reply can find the dialog fully set up.
        createListener()
    }

    override fun onDestroy() {
        if (listener != null) {
            // The listener is deleted and dropped so it no longer reacts once the fragment is
            // gone.
            listener!!.delete()
            listener = null
        }

        super.onDestroy()
    }
}
