package com.elmedor

/**
 * Callback of a password check request.
 * On success the current dialog is handled again if its password still matches.
 * Otherwise no action is taken.
 *
 * @param state Tracker the callback is removed from when finished
 * @param mgr The MessagingManager that holds the current dialog
 * @param password The password the current dialog is expected to have
 */
class PasswordCheckCallback(private val state : RequestTracker, private val mgr : MessagingManager, private val password : String) : ResultCallback {


    fun handleResult(result : TrackedRequest.Result) {
        // Dialog lookup and resend run later on the database executor, so the unregister below can
        // run before the dialog is handled.
        DataBaseExecutor.execute {
            val dialog = mgr.sessionManager.currentDialog()

            // only apply if the current dialog still has the same password
            if (dialog != null && dialog.password == password) {
                val offline = mgr.messageSender
                offline.setActive(true)
                offline.handleDialogAsync(dialog)
            }
        }
        state.unregister(this)
    }

    /**
     * On error the callback is only unregistered and no dialog is handled.
     */
    override fun onError() {
        state.unregister(this)
    }

    override fun onSuccess(o : Any) {
        handleResult(o as TrackedRequest.Result)
    }
}
