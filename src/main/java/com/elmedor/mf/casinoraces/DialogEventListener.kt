/*
 * Handles events of dialog 102 only: any event other than a resume destroys and clears the
 * provider's shared dialog delegate, and an accepted leave runs the confirm action once the user
 * is logged in.
 */
package com.elmedor.mf.casinoraces

import com.elmedor.appupdate.MfDialogServiceDelegate

class DialogEventListener(private val onConfirm: (() -> Unit)?) : MfDialogServiceDelegate() {
    override fun onDialogEvent(dialog: Int, event: String) {
        if (dialog == 102) {
            if (event != "EVENT_DIALOG_RESUMED") {
                MfCasinoRacesProvider.dialogDelegate?.destroy()
                MfCasinoRacesProvider.dialogDelegate = null
            }
            if (event == "EVENT_LEAVE_ACCEPTED") {
                MfCasinoRacesProvider.instance.requireLoginThen(DialogConfirmAction(onConfirm))
            }
        }
    }
}
