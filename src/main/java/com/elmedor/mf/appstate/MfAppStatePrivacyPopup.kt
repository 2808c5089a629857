/*
 * An app state that holds the privacy banner open and queues login and sign-up requests that
 * arrive while it is showing. initState schedules the banner as a dialog screen. The pre-signup,
 * pre-login and login overrides add the matching state to pendingStates instead of switching.
 * finish posts each queued state to the main handler, clears the queue, rechecks pending privacy
 * location config, and then finishes through the base class.
 */
package com.elmedor.mf.appstate

import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.MfActionFactory
import com.elmedor.MfLocationUtils
import com.elmedor.NavigatorFacade
import com.elmedor.ShowScreenAction
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.casinog.App

class MfAppStatePrivacyPopup : MfAppState() {
    /**
     * Requests are stored in the order they arrive and are replayed in that order in finish.
     */
    private val pendingStates = ArrayList<MfAppState>()

    private fun showState(state: MfAppState) {
        MfAppStateContext.getInstance().switchState(state)
    }

    override fun initState() {
        NavigatorFacade.scheduleTask2 { showPrivacyBanner() }
    }

    /**
     * Returns false, so logout is not handled by this state.
     */
    override fun logout(): Boolean {
        return false
    }

    override fun preSignupPopup(onLoginListener: MfAppState.OnLoginListener?): Boolean {
        this.pendingStates.add(MfAppStatePreSignupPopup(onLoginListener))
        return true
    }

    override fun preLoginPopup(onLoginListener: MfAppState.OnLoginListener?): Boolean {
        this.pendingStates.add(MfAppStatePreLoginPopup(onLoginListener))
        return true
    }

    override fun login(isSignUp: Boolean): Boolean {
        this.pendingStates.add(MfAppStateLobbyLoggedIn(isSignUp, this.onLoginListener))
        return true
    }

    /**
     * Each switch is posted to App.sHandler rather than done inline, so the queued states run
     * later and in queue order.
     */
    override fun finish() {
        val i = this.pendingStates.iterator()
        while (i.hasNext()) {
            val state = i.next()
            App.sHandler.post { showState(state) }
        }
        // The queue is cleared right after the posts are made, so a later finish can't replay the
        // same states.
        this.pendingStates.clear()
        val mfLocationUtils = MfLocationUtils
        // The flag is reset before the ACMS config is reprocessed, so the privacy check runs only
        // once per pending request.
        if (mfLocationUtils.pendingPrivacyCheck) {
            mfLocationUtils.pendingPrivacyCheck = false
            MfLobbyService.getInstance().reprocessAcmsConfig()
        }
        super.finish()
    }

    private fun showPrivacyBanner() {
        MfActionFactory.getInstance().handleAction(
            null as Fragment?,
            ShowScreenAction.buildShowScreenJsonWithParams(
                "sn.privacy-banner",
                null as String?,
                MfScreenNames.MfPresentationMode.DIALOG
            )
        )
    }
}
