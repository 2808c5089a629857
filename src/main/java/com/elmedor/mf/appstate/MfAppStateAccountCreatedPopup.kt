/*
 * Runs after an account is created. Once 1.25 seconds have passed, it either shows the
 * account-created modal or opens the bank-id validation screen, depending on a flag on
 * `MfRAMService`. It also accepts logout, which goes to the logged-out lobby built with true, and
 * the eligibility request, which opens the eligibility state.
 */
package com.elmedor.mf.appstate

import com.elmedor.LicenseProfile
import com.elmedor.MfActionFactory
import com.elmedor.MainThreadRunner
import com.elmedor.NavigatorFacade
import com.elmedor.ProgressService
import com.elmedor.ShowScreenAction
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.MfAccountCreatedFragment
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpbba.api.Navigator

internal class MfAppStateAccountCreatedPopup(onLoginListener: OnLoginListener?): MfAppState(onLoginListener) {

    override fun initState() {
        // The flag is read when `initState` runs, not when the delayed task fires. Both branches
        // wait the same 1,250 ms.
        if (!MfRAMService.getInstance().isBankIdSignUpRequested) {
            App.sHandler.postDelayed({ this.showAccountCreated() }, 1_250L)
        } else {
            App.sHandler.postDelayed({ this.showBankIdValidation() }, 1_250L)
        }
    }

    private fun showAccountCreated() {
        NavigatorFacade.presentModal3(
            MfAccountCreatedFragment.newInstance(),
            Navigator.AnimationType.FADE_IN_OUT,
            null
        )
        // The modal is presented first, and then the progress indicator is hidden on the main
        // thread.
        MainThreadRunner.runOnMainThread {
            ProgressService.hide()
        }
        // For an offline partner, the context's account recovery starts right after the modal is
        // presented.
        if (LicenseProfile.partner.isOffline()) {
            MfAppStateContext.getInstance().startAccountRecovery()
        }
    }

    private fun showBankIdValidation() {
        // Asks the action factory to show the screen "sn.bank-id-validation", passing null as the
        // first argument.
        MfActionFactory.getInstance().handleAction(
            null,
            ShowScreenAction.buildShowScreenJson("sn.bank-id-validation")
        )
    }

    override fun logout(): Boolean {
        MfAppStateContext.getInstance().switchState(
            MfAppStateLobbyLoggedOut(true),
            false
        )
        return true
    }

    override fun eligiblePopup(): Boolean {
        MfAppStateContext.getInstance( ).switchState(MfAppStateEligiblePopup(), true)
        return true
    }
}
