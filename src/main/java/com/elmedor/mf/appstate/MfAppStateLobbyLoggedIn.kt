/*
 * Runs the lobby while a user is logged in: on init it decides which startup popups to show, and
 * then answers popup requests by moving the shared MfAppStateContext to a popup state. Most popup
 * requests go through canShowPopup, which allows a popup only while this state is current and no
 * blocking screen is in focus. The web, post-login and biometric popups are posted with a delay,
 * so that check runs when the delayed call fires. A one-shot balance listener may be registered
 * during init; it is released on its first event or on logout, whichever comes first.
 */
package com.elmedor.mf.appstate

import com.google.gson.JsonObject
import com.elmedor.AcmsAvailability
import com.elmedor.CrashReporter
import com.elmedor.MfActionFactory
import com.elmedor.MfLogger
import com.elmedor.NavigatorFacade
import com.elmedor.PokerLobbyManager
import com.elmedor.ShowScreenAction
import com.elmedor.TotalMemoryProvider
import com.elmedor.LicenseProfile
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfCashierServiceDelegate
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfRAMService
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.MfGameRootFragment
import com.elmedor.casinog.fragments.MfWebRamFragment
import com.elmedor.casinog.fragments.UpdateRequestFragment
import com.elmedor.casinog.fragments.login.AuthenticationFragment
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpsrv.BalanceInfo
import com.elmedor.mpsrv.VectorLimitInfo

/**
 * State belonging to logged in mode
 */
class MfAppStateLobbyLoggedIn(private val isSignUp: Boolean, onLoginListener: OnLoginListener?) : MfAppState(onLoginListener) {
    /**
     * Read once when this state is built, so the delayed popups, the new-games screen and the
     * deposit check follow the value at login time, not later changes.
     */
    private val popupsEnabled = MfAppStateContext.getOrCreateInstance().requestedByUser
    /**
     * Stays non-null only while a deposit check is still waiting for its first balance event.
     */
    private var cashierServiceDelegate: MfCashierServiceDelegate? = null

    internal override fun initState() {
        val prefs = MfPreferences.getInstance()
        // On sign-up with ACCOUNT_CREATED_POP_UP on, the offline account-recovery check is skipped
        // and only the account-created popup is shown, outside demo mode.
        if (isSignUp) {
            if (FeatureFlag.ACCOUNT_CREATED_POP_UP.on()) {
                if (!LicenseProfile.current.isDemoMode()) {
                    MfAppStateContext.getOrCreateInstance().showAccountCreatedPopup()
                }
            } else {
                showStartupPopups()
            }
        } else {
            showStartupPopups()

            // A counter of 1 means this is the first login, so both the new-games screen and the
            // deposit check are skipped.
            if (popupsEnabled && prefs.getLong("mfprefs_app_login_counter") > 1) {
                //Only if it has logged in before
                if (prefs.getBooleanOrDefault("mfprefs_show_new_featured_games") &&
                    TotalMemoryProvider.getTotalMemoryMb() >= 2 * 1024) {
                    // The preference is cleared before the screen opens, so the new-games screen
                    // appears at most once.
                    prefs.setBoolean("mfprefs_show_new_featured_games", false)
                    MfAppStateContext.getOrCreateInstance().showScreen("sn.newgames")
                } else if (FeatureFlag.PLP.on()) {
                    // Listen for the balance to know if the user needs to be prompted for deposit.
                    cashierServiceDelegate = object : MfCashierServiceDelegate() {
                        public override fun onEventBalanceUpdated(balance: BalanceInfo) {
                            cashierServiceDelegate?.destroy()
                            cashierServiceDelegate = null
                            // For example, a real-money balance of 5 against a threshold of 10
                            // leads to the deposit prompt, but only when user info exists and
                            // allows real money.
                            if (balance.getRealMoneyBalance() < MfLobbyService.getInstance().getPlpV2Threshold()) {
                                val userInfo = MfRAMService.getInstance().getUserInfo()
                                if (userInfo != null && userInfo.getIsRealMoneyOk()) {
                                    MfAppStateContext.getOrCreateInstance().showDepositPrompt()
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs on every path after the popup decisions above.
        AuthenticationFragment.resetData()
    }

    private fun showStartupPopups() {
        if (LicenseProfile.current.isOffline()) {
            MfAppStateContext.getOrCreateInstance().startAccountRecovery()
        }
    }

    /**
     * When the RMF popup applies, no state switch happens here; the RMF screen is only scheduled.
     * The method reports true on both paths.
     */
    override fun accountCreatedPopup(): Boolean {
        val tutorialEnabled = LicenseProfile.current.isTutorialEnabled()

        if (MfRAMService.getInstance().isAccountCreationRMFVisible() && tutorialEnabled) {
            //schedules RMF popup requested from Account Creation
            scheduleRmfPopup()
        } else {
            MfAppStateContext.getOrCreateInstance().switchState(
                MfAppStateAccountCreatedPopup(onLoginListener), true
            )
        }

        return true
    }

    override fun ramPopup(payload: JsonObject): Boolean {
        // A RAM payload that arrives while logged out is logged and sent to the crash reporter as
        // a recorded exception. It is then reported as handled, so it is dropped.
        if (!MfRAMService.getInstance().isLoggedIn()) {
            val direction = MfJson.getStringByPath(payload, "d")
            val message = "ramPopup skipped -> " + (direction ?: "No direction")
            MfLogger.infoIfEnabledMessage(this) { message }
            CrashReporter.recordException(Throwable(message))
            // Ignore RAM data as app is not logged in
            return true
        } else {
            // Returns false only when canShowPopup rejects the popup.
            return if (canShowPopup()) {
                MfAppStateContext.getOrCreateInstance().switchState(MfAppStateRamPopup(payload), true)
                true
            } else {
                false
            }
        }
    }

    override fun allowAuthenticationFragment(): Boolean {
        return false
    }

    override fun webScreenPopup(screenId: String): Boolean {
        if (popupsEnabled) {
            // canShowPopup runs when the delayed call fires, not now. This method returns true
            // even when popups are disabled and nothing is posted.
            App.sHandler.postDelayed({ showWebPopupDelayed(screenId) }, 400)
        }

        return true
    }

    override fun enterChangePasswordState(newPassword: String): Boolean {
        MfAppStateContext.getOrCreateInstance().switchState(MfAppStateChangePasswordBiometric(newPassword), true)
        return true
    }

    override fun activateBiometric(): Boolean {
        MfAppStateContext.getOrCreateInstance().switchState(MfAppStateActivateBiometric(), true)
        return true
    }

    override fun postLoginPopup(): Boolean {
        if (popupsEnabled) {
            App.sHandler.postDelayed({ showPostLoginPopup() }, 1200)
        }

        return true
    }

    override fun biometricActivationRequest(): Boolean {
        if (popupsEnabled) {
            App.sHandler.postDelayed({ showBiometricActivation() }, 100)
        }

        return true
    }

    override fun updateRequestPopup(): Boolean {
        MfAppStateContext.getOrCreateInstance().switchState(MfAppStateUpdatePopup(onLoginListener), true)
        return true
    }

    override fun logout(): Boolean {
        // Stop listening for balance updates once this state is left
        cashierServiceDelegate?.destroy()
        cashierServiceDelegate = null
        // Passes AcmsAvailability as the fromLoggedIn flag, so the logged-out state dismisses the
        // last authentication screen and returns to the lobby only when that availability check is
        // true.
        MfAppStateContext.getOrCreateInstance()
            .switchState(MfAppStateLobbyLoggedOut(AcmsAvailability.isAvailable()), false)
        return true
    }

    override fun finish() {
        // No state to finish here
    }

    override fun eligiblePopup(): Boolean {
        MfAppStateContext.getOrCreateInstance().switchState(MfAppStateEligiblePopup(), true)
        return true
    }

    /**
     * All conditions must hold. This state, or a biometric activation request, must be current.
     * Message boxes block every popup except the biometric one. The web RAM and update-request
     * fragments and a showing game root always block. With poker enabled, any open table blocks.
     * For example, isWithPoker true and hasOpenTables true gives false.
     */
    private fun canShowPopup(isForBiometric: Boolean = false): Boolean {
        val currentFragment = NavigatorFacade.getFragmentInFocus2()

        return (MfAppStateContext.getOrCreateInstance().currentState == this ||
                MfAppStateContext.getOrCreateInstance().currentState is MfAppStateBiometricActivationRequest) &&
                (isForBiometric || currentFragment !is MessageBoxFragment) &&
                currentFragment !is MfWebRamFragment &&
                currentFragment !is UpdateRequestFragment &&
                !MfGameRootFragment.isShowing() &&
                (!MfRAMService.getInstance().isWithPoker() || !PokerLobbyManager.hasOpenTables())
    }

    private fun showWebPopupDelayed(screenId: String) {
        if (canShowPopup()) {
            MfAppStateContext.getOrCreateInstance().switchState(MfAppStateWebPopup(screenId), true)
        }
    }

    private fun showBiometricActivation() {
        if (canShowPopup(isForBiometric = true)) {
            MfAppStateContext.getOrCreateInstance()
                .switchState(MfAppStateBiometricActivationRequest(), true)
        }
    }

    private fun showPostLoginPopup() {
        if (canShowPopup()) {
            MfAppStateContext.getOrCreateInstance().switchState(MfAppStatePostLoginPopup(), true)
        }
    }

    private fun scheduleRmfPopup() {
        App.sHandler.postDelayed(
            { showRmfPopup() }, 1200
        )
    }

    /**
     * Dispatches the RMF show-screen action through the action factory instead of switching this
     * state machine.
     */
    private fun showRmfPopup() {
        val actionData = ShowScreenAction.buildShowScreenJson("sn.rmf")
        MfActionFactory.getInstance().handleAction(null, actionData)
    }

    override fun verifyWithdrawalMethodPopup(): Boolean {
        MfAppStateContext.getOrCreateInstance()
            .switchState(MfAppStateVerifyWithdrawalMethodPopup(), true)
        return true
    }

    override fun showNetDepositsInfoPopup(title: String, message: String, limits: VectorLimitInfo): Boolean {
        MfAppStateContext.getOrCreateInstance().switchState(
            MfAppStateNetDepositsInfoPopup(title, message, limits),
            true
        )
        return true
    }
}
