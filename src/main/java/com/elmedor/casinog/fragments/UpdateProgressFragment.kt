/*
 * Starts the app update flow. onCreate loads the stored update payload and turns it into
 * downloadState, which decides whether the user may cancel and whether the screen may close.
 * onCreateView never builds a view of its own. On Play Store builds it opens the store when the
 * updater is available. Otherwise it shows a progress dialog and starts the download. The dialog's
 * listener sets the button labels, and on cancel it dismisses this fragment with a fade after a
 * short delay.
 */
package com.elmedor.casinog.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.elmedor.EventListener
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.PlayStoreHelper
import com.elmedor.casinog.App
import com.elmedor.appupdate.StyledProgressDialog
import com.elmedor.appupdate.UpdateChecker
import com.elmedor.appupdate.UpdatePayloadStore
import com.elmedor.appupdate.UpdateProgressDialog
import com.elmedor.appupdate.UpdaterGate
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.Navigator

class UpdateProgressFragment : BaseFragment() {

    /**
     * Stays null when no payload is stored, and then no dialog is built.
     */
    private var updateInfo: JsonObject? = null

    // 1 lets the user cancel the download, 2 keeps the screen from closing
    private var downloadState = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateInfo = UpdatePayloadStore.loadPayload(requireContext())
        // Must be set before onCreateView, which reads it for the store and dialog branches.
        downloadState = UpdateChecker.checkStatus(updateInfo)
    }

    override fun createRamServiceModelDelegate(): EventListener? = null

    override fun getScreenOrientation(): FragmentDelegate.ScreenOrientation = FragmentDelegate.ScreenOrientation.DEFAULT

    override fun shouldClose(): Boolean {
        // Closing is blocked only in state 2.
        return downloadState != 2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // If the updater is not available, nothing opens and the fragment is left in place.
        if (PlayStoreHelper.isPlayStoreBuild) {
            if (UpdaterGate.isUpdaterAvailable()) {
                PlayStoreHelper.openStore(requireContext())
                // In state 2 the screen stays put behind the store; otherwise it closes.
                if (downloadState != 2) {
                    NavigatorFacade.dismissFragment(this)
                }
            }
        } else {
            // With no payload or no update URLs there is no dialog, so nothing is shown; the
            // download starts only after the dialog is shown.
            createDownloadDialog()?.run {
                show()
                startDownload()
            }
        }
        // The fragment has no view of its own, because its UI is the dialog or the store.
        return null
    }

    private fun createDownloadDialog(): UpdateProgressDialog? {
        val updateDetails = UpdateChecker.getUpdateDetails(updateInfo ?: return null)
        if (updateDetails.updateUrls.isEmpty()) {
            return null
        }

        // The second argument is true only in state 1.
        return UpdateProgressDialog(
            requireContext(),
            downloadState == 1,
            updateDetails,
            object : UpdateProgressDialog.UpdateDialogListener() {
                override fun onShow(dialog: StyledProgressDialog) {
                    // Only state 1 gets a cancel label, while the retry and install labels are
                    // always set.
                    if (downloadState == 1) {
                        dialog.setButtonText(DialogInterface.BUTTON_NEGATIVE, "TXTCLI_Cancel")
                    }
                    dialog.setButtonText(DialogInterface.BUTTON_NEUTRAL, "TXTCLI_Retry")
                    dialog.setButtonText(DialogInterface.BUTTON_POSITIVE, "TXTCLI_Install")
                }

                override fun onCancel(dialog: StyledProgressDialog) {
                    shouldClose()
                    // Waits 25 ms on the app handler before the fade dismissal.
                    App.sHandler.postDelayed({ closeWithFade(this@UpdateProgressFragment) }, 25L)
                }
            }).apply {
            setTitle(LobbyTranslations.translate("TXTMOB_Update_is_available"))
        }
    }

    private fun AlertDialog.setButtonText(
        buttonId: Int,
        tag: String,
    ) {
        // The safe call skips buttons the dialog does not have.
        getButton(buttonId)?.text = LobbyTranslations.translate(tag)
    }

    private fun closeWithFade(fragment: UpdateProgressFragment) {
        NavigatorFacade.dismissFragment(fragment, Navigator.AnimationType.FADE_IN_OUT, null)
    }

    companion object {
        @JvmStatic
        fun newInstance(): UpdateProgressFragment {
            return UpdateProgressFragment()
        }
    }

    override fun gaiScreenName(): String = "sn.update.download"
}
