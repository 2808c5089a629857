/*
 * Keeps one app-wide state machine. It holds the current MfAppState, a back stack of states set
 * aside, and a queue of commands that could not run yet. Each public request wraps a command
 * object and hands it to executeCommand, which lets the current state accept it. A refused command
 * that is still available is queued and retried on every state switch or back-stack pop, and one
 * second later when the timer flag is on. The listener objects feed login, logout, lobby-reload,
 * dismissal and notification events into the same fields. The logout handler clears the back
 * stack, the queue and the shown-state record. getOrCreateInstance builds the instance and enters
 * the logged-out lobby.
 */
package com.elmedor.mf.appstate

import com.elmedor.MfLogger
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.AcmsAvailability
import com.elmedor.RsaPopupCommand
import com.elmedor.StateSelectPopupCommand
import com.elmedor.AccountRecoveryCommand
import com.elmedor.AppStateCondition
import com.elmedor.ActivateBiometricCommand
import com.elmedor.BankIdSignUpCommand
import com.elmedor.ChangePasswordCommand
import com.elmedor.CredentialsResetCommand
import com.elmedor.PostLoginPopupCommand
import com.elmedor.EventListener
import com.elmedor.LicenseProfile
import com.elmedor.UpdateRequestPopupCommand
import com.elmedor.LobbyReloadListener
import com.elmedor.LogoutCommand
import com.elmedor.LoginRequestCommand
import com.elmedor.MfActionFactory
import com.elmedor.NavigatorFacade
import com.elmedor.NemIdPopupCommand
import com.elmedor.PasswordLoginCommand
import com.elmedor.DateOfBirthPopupCommand
import com.elmedor.PinPopupCondition
import com.elmedor.RamPopupTrigger
import com.elmedor.AccountCreatedPopupCommand
import com.elmedor.PreSignupPopupCommand
import com.elmedor.SecurityQuestionsCommand
import com.elmedor.NetDepositsInfoPopupCommand
import com.elmedor.SignUpCommand
import com.elmedor.TouchIdLoginCommand
import com.elmedor.TouchIdPromptCommand
import com.elmedor.WebMigrationCondition
import com.elmedor.WebPopupCondition
import com.elmedor.WithdrawalPopupRule
import com.elmedor.ShowScreenAction.buildShowScreenJson
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.FingerprintLogin
import com.elmedor.appupdate.MfCashier
import com.elmedor.appupdate.MfCashierServiceDelegate
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MigrationPrompt
import com.elmedor.appupdate.UpdateChecker
import com.elmedor.appupdate.UpdatePayloadStore
import com.elmedor.appupdate.UpdaterGate
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.login.AuthenticationFragment
import com.elmedor.casinog.fragments.login.LoginBaseMfRamServiceModelDelegate
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.StateFinishOnDismiss
import com.elmedor.mpbba.impl.PlatformApplicationImpl
import com.elmedor.mpbba.impl.utils.Notifications
import com.elmedor.mpsrv.BalanceInfo
import com.elmedor.mpsrv.PYRLoginAction
import com.elmedor.mpsrv.VectorLimitInfo
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import java.util.Stack

/**
 * The private constructor means the only way to get an instance is through the companion.
 */
class MfAppStateContext private constructor() {
    companion object {
        /**
         * Set once on first access and kept afterwards; hasInstance reports whether that has
         * happened.
         */
        private var sInstance: MfAppStateContext? = null

        @JvmStatic
        fun getOrCreateInstance(): MfAppStateContext {
            // The instance is stored before switchState runs, so code reached while entering the
            // first state that calls getOrCreateInstance gets this same object instead of building
            // a second one. If switchState returns early because AcmsAvailability is suspended,
            // currentState stays null and executeCommand returns false.
            var instance = sInstance
            if (instance == null) {
                instance = MfAppStateContext()
                sInstance = instance
                instance.switchState(MfAppStateLobbyLoggedOut(), false)
            }
            return instance
        }

        @JvmStatic
        fun getInstance(): MfAppStateContext = getOrCreateInstance()

        fun hasInstance(): Boolean {
            return sInstance != null
        }
    }

    /**
     * States set aside by switchState with addToBackStack, restored last-in first-out by
     * popStateBack2.
     */
    private val backStack = Stack<MfAppState>()
    /**
     * Commands the current state refused but reported as available; an entry leaves the queue once
     * a state's shouldShow accepts it.
     */
    private val pendingCommands = LinkedList<AppStateCondition>()
    /**
     * Class of every state entered since the last reset, queried by hasShownState.
     */
    private val shownStates = HashSet<Class<*>>()
    private var cashierDelegate: MfCashierServiceDelegate? = null
    /**
     * Set by the create-account event and passed to state.login; while true it also skips the
     * post-login news check. It is cleared on logout.
     */
    private var creatingNewAccount = false
    private var loginDelegate: LoginBaseMfRamServiceModelDelegate? = null

    var requestedByUser = true
        private set
    /**
     * Makes only the first user-info event after a logout run the one-time post-login checks.
     */
    private var userInfoPending = true
    private val lobbyServiceDelegate = object : LobbyReloadListener() {
        override fun onLobbyReload(identical: Boolean) {
            if (UpdaterGate.isUpdaterAvailable()) {
                val payloadWrapper = UpdatePayloadStore.loadPayload(App.getContext())
                val isInitialized = UpdatePayloadStore.isInitialized()
                // Status 2 always requests the update popup; status 1 requests it only while the
                // payload store is not yet marked initialized. Any other status does nothing.
                val statusCode = UpdateChecker.checkStatus(payloadWrapper)
                // Status 2 always asks for the update. Status 1 asks only until the store is
                // marked initialized, so it triggers at most once.
                if ((statusCode == 2) || (statusCode == 1 && !isInitialized)) {
                    // This is marked before the popup is asked for, so a second status-1 callback
                    // meanwhile is not treated as uninitialized.
                    UpdatePayloadStore.markInitialized()
                    showUpdateRequestPopup()
                }
            }
        }
    }

    /**
     * Null until the first switchState that is not skipped; only switchState and popStateBack2
     * replace it.
     */
    var currentState: MfAppState? = null
        private set
    private val mfRamServiceDelegate = object : EventListener() {
        override fun onEventCreateNewAccount(model: Any) {
            creatingNewAccount = true
        }

        override fun onEventLogin(userName: String) {
            currentState?.login(creatingNewAccount)
        }

        // The stacks and queue are cleared before the state's logout hook runs, so any state that
        // logout enters starts without stale entries. The flags are then restored to their
        // post-logout values.
        override fun onEventLogout() {
            reset()
            currentState?.logout()
            requestedByUser = true
            userInfoPending = true
            creatingNewAccount = false
        }

        // With the PLP flag on, the low-balance check runs at once on the cashier's current
        // balance. A one-shot delegate checks again on the next balance update, after first
        // destroying itself and dropping its reference.
        override fun onEventRegulatoryMessageClosed() {
            showPostLoginNews()
            if (FeatureFlag.PLP.on()) {
                cashierDelegate = object : MfCashierServiceDelegate() {
                    override fun onEventBalanceUpdated(balanceInfo: BalanceInfo) {
                        cashierDelegate?.destroy()
                        cashierDelegate = null
                        checkLowBalance(balanceInfo)
                    }
                }
                checkLowBalance(MfCashier.balanceEx)
            }
        }

        override fun onEventUserInfo() {
            // The state's login listener is completed and cleared, so it fires at most once per
            // login.
            currentState?.let { state ->
                state.onLoginListener?.onCompleted()
                state.onLoginListener = null
            }

            if (userInfoPending) {
                userInfoPending = false
                // With a migration pending, neither the Touch ID prompt nor the post-login news
                // runs, and because userInfoPending is already false they are not retried until
                // after a logout.
                if (!MigrationPrompt.isMigrationPending()) {
                    promptTouchIdIfNeeded()
                    if (!creatingNewAccount) {
                        checkPostLoginNewsIfReady()
                    }
                }
            }
        }
    }

    /**
     * On a dismissal, the state class registered for that screen tag is finished. The entry is
     * removed first, so each registration finishes a state at most once.
     */
    private var presentationChangeListener = object : Navigator.OnPresentationChangeListener {
        override fun onPresentationChange(presentationChange: Navigator.PresentationChange) {
            if (presentationChange.type == Navigator.PresentationChangeType.DISMISS) {
                val screenTag = presentationChange.screenTag
                stateClassesByTag[screenTag]?.let {
                    stateClassesByTag.remove(screenTag)
                    finishState2(it)
                }
            }
        }
    }
    /**
     * Only fragments implementing StateFinishOnDismiss register their tag and state class; other
     * callers are ignored.
     */
    private var notificationListener = object : Notifications.Listener {
        override fun onNotification(bundle: Bundle?, caller: Fragment?) {
            if (caller is StateFinishOnDismiss) {
                registerStateClass(caller.tag, caller.stateToFinishOnDismiss)
            }
        }
    }
    /**
     * Maps a screen tag to the state class to finish when that screen is dismissed.
     */
    private var stateClassesByTag = HashMap<String?, Class<*>>()

    /**
     * Both listeners are added in the constructor, which runs once per instance.
     */
    init {
        PlatformApplicationImpl.navigator().addOnPresentationChangeListener(presentationChangeListener)
        Notifications.addListener(Notifications.NotificationType.REGISTER_STATE_MACHINE, notificationListener)
    }

    /**
     * Returns true without running the command while a migration is pending, and false when there
     * is no current state. Otherwise it returns the command's shouldShow for the current state.
     * Example: shouldShow false and isAvailable true queues the command and returns false; if both
     * are false, the command is dropped and false is returned.
     */
    private fun executeCommand(command: AppStateCondition): Boolean {
        if (MigrationPrompt.isMigrationPending()) {
            return true
        }
        val currentState = this.currentState ?: return false
        val shouldShow = command.shouldShow(currentState)
        if (!shouldShow && command.isAvailable(currentState)) {
            pendingCommands.add(command)
            schedulePendingCommands()
            MfLogger.debugMessage(this) { "adding pending command $command" }
        }
        return shouldShow
    }

    /**
     * News is shown here only when ACMS is available and the partner does not show last-login
     * info.
     */
    private fun checkPostLoginNewsIfReady() {
        if (AcmsAvailability.isAvailable() && !LicenseProfile.partner.isShowLastLoginInfoVisible()) {
            showPostLoginNews()
        }
    }

    /**
     * Runs at most one queued command per call: the first one the current state accepts is
     * removed, and the loop returns at once. Continuing to iterate after the removal would break
     * the iteration. Example: with two commands queued and the first accepted, one remains, and
     * with the timer flag on another retry is posted.
     */
    private fun processPendingCommands(): Boolean {
        currentState?.let { state ->
            pendingCommands.forEach {
                if (it.shouldShow(state)) {
                    pendingCommands.remove(it)
                    MfLogger.debugMessage(this) { "execute pending command $it" }
                    schedulePendingCommands()
                    return true
                }
            }
        }

        schedulePendingCommands()
        return false
    }

    private fun showPostLoginNews() {
        // Shown only when the RAM service reports web-targeted news as visible; the action is
        // handed to the fragment currently in focus.
        if (MfRAMService.getInstance().isWebTargetedNewsVisible) {
            val showScreenAction = buildShowScreenJson("sn.stars-crm-post-login")
            MfActionFactory.getInstance().handleAction(NavigatorFacade.getFragmentInFocus2(), showScreenAction)
        }
    }

    /**
     * Nothing is stored unless both the tag and the class are non-null; a second registration for
     * the same tag replaces the first.
     */
    private fun registerStateClass(tag: String?, stateToFinishOnDismiss: Class<*>?) {
        stateToFinishOnDismiss?.let { state ->
            tag?.let { screenTag ->
                stateClassesByTag[screenTag] = state
            }
        }
    }

    /**
     * currentState and the tag map are left untouched.
     */
    private fun reset() {
        MfLogger.debugMessage(this) {
            "reset() - backStack $backStack, pendingCommands $pendingCommands, mStatesShown $shownStates"
        }
        backStack.clear()
        pendingCommands.clear()
        shownStates.clear()
    }

    private fun promptTouchIdIfNeeded() {
        // The prompt needs fingerprint hardware, Touch ID switched off and the enable prompt not
        // yet done; both preferences are read with their defaults.
        if (FingerprintLogin.isFingerprintAvailable(App.getContext())) {
            val touchIdOn = MfPreferences.getInstance().getBooleanOrDefault("mfprefs_touchid_on")
            val touchIdPromptToEnableDone = MfPreferences.getInstance().getBooleanOrDefault("mfprefs_touchid_prompt_done")
            if (!touchIdOn && !touchIdPromptToEnableDone) {
                showTouchIdPrompt()
            }
        }
    }

    private fun hasBackStackState(clazz: Class<*>): Boolean {
        // isInstance also matches subclasses of the given class.
        return backStack.any { clazz.isInstance(it) }
    }

    /**
     * The deposit prompt needs a logged-in user, a real-money balance strictly below the lobby's
     * PLP v2 threshold and user info that allows real money. Example: with a threshold of 10, a
     * balance of 9.99 prompts and a balance of 10 does not.
     */
    private fun checkLowBalance(balanceInfo: BalanceInfo) {
        if (MfRAMService.getInstance().isLoggedIn) {
            val balance = balanceInfo.realMoneyBalance
            if (balance < MfLobbyService.getInstance().plpV2Threshold) {
                val userInfo = MfRAMService.getInstance().userInfo
                if (userInfo != null && userInfo.isRealMoneyOk) {
                    showDepositPrompt()
                }
            }
        }
    }

    fun startBankIdSignUp(): Boolean {
        return executeCommand(BankIdSignUpCommand())
    }

    fun showTouchIdPrompt(): Boolean {
        return executeCommand(TouchIdPromptCommand())
    }

    fun changePassword(newPassword: String) {
        executeCommand(ChangePasswordCommand(newPassword))
    }

    fun showDateOfBirthPopup(starsId: String?, password: String?, pinCode: String?): Boolean {
        return executeCommand(DateOfBirthPopupCommand(starsId, password, pinCode))
    }

    fun startAccountRecovery(): Boolean {
        return executeCommand(AccountRecoveryCommand())
    }

    fun login(): Boolean {
        return loginPreferringTouchId()
    }

    /**
     * Touch ID login is chosen only when the biometric cipher is usable and the Touch ID
     * preference is on; only the password path receives onLoginListener.
     */
    fun loginPreferringTouchId(onLoginListener: MfAppState.OnLoginListener? = null): Boolean {
        val handler = FingerprintLogin.getInstance()
        val appContext = App.getContext()
        return if (handler.canUseBiometricCipher(appContext) && MfPreferences.getInstance().getBooleanOrDefault("mfprefs_touchid_on")) {
            startTouchIdLogin()
        } else {
            startPasswordLogin(onLoginListener)
        }
    }

    fun loginWithPassword(): Boolean {
        return startPasswordLogin()
    }

    fun startPasswordLogin(onLoginListener: MfAppState.OnLoginListener? = null): Boolean {
        return executeCommand(PasswordLoginCommand(onLoginListener))
    }

    /**
     * The URL is passed to a NemIdPopupCommand.
     */
    fun openUrl(url: String): Boolean {
        return executeCommand(NemIdPopupCommand(url))
    }

    fun showLimitsMessage(title: String, message: String, limits: VectorLimitInfo): Boolean {
        return executeCommand(NetDepositsInfoPopupCommand(title, message, limits))
    }

    fun loginWithAction(starsId: String, password: String, loginAction: PYRLoginAction): Boolean {
        return executeCommand(PinPopupCondition(starsId, password, loginAction))
    }
    fun showDepositPrompt(): Boolean {
        return executeCommand(PostLoginPopupCommand())
    }

    /**
     * The flag is stored first so the state and callers can read it back. When the request comes
     * from the user, the focused fragment is not an AuthenticationFragment, the OneTrust banner
     * should show and no privacy popup is current or stacked, the logged-out lobby is re-entered
     * without stacking. The login command is then judged against that state.
     */
    fun loginRequestedByUser(requestedByUser: Boolean, onLoginListener: MfAppState.OnLoginListener?): Boolean {
        this.requestedByUser = requestedByUser
        val activeDialog: Fragment? = NavigatorFacade.getFragmentInFocus2()
        if (requestedByUser && activeDialog !is AuthenticationFragment && MfLobbyService.getInstance().shouldShowOneTrustBanner() && !isPrivacyPopupShown()) {
            switchState(MfAppStateLobbyLoggedOut(), false)
        }
        return executeCommand(LoginRequestCommand(onLoginListener))
    }

    fun showPreSignupPopup(): Boolean {
        return executeCommand(PreSignupPopupCommand())
    }

    fun startCredentialsReset(): Boolean {
        return executeCommand(CredentialsResetCommand())
    }

    fun showRamPopup(payload: JsonObject?): Boolean {
        return executeCommand(RamPopupTrigger(payload))
    }

    fun startLoginCleanup(): Boolean {
        return executeCommand(LogoutCommand())
    }

    fun showRsaPopup(starsId: String, password: String): Boolean {
        return executeCommand(RsaPopupCommand(starsId, password))
    }

    /**
     * Starts the BankID sign up when it is visible, otherwise (or when the state takes none, as the logged-out
     * lobby) the regular sign up, which leads to the BankID option when it is offered.
     * @return - the result of the started command.
     */
    fun startSignUpByPreference(): Boolean {
        return if (MfRAMService.getInstance().isBankIdSignUpVisible) startBankIdSignUp() || startSignUp() else startSignUp()
    }

    fun startSignUp(): Boolean {
        return executeCommand(SignUpCommand())
    }

    fun showStateSelectPopup(): Boolean {
        return executeCommand(StateSelectPopupCommand())
    }

    fun startSecurityQuestions(starsId: String, password: String, pinCode: String?, questions: ArrayList<String>?): Boolean {
        return executeCommand(SecurityQuestionsCommand(starsId, password, pinCode, questions))
    }

    fun showUpdateRequestPopup(): Boolean {
        return executeCommand(UpdateRequestPopupCommand())
    }

    fun startWithdrawalRule(): Boolean {
        return executeCommand(WithdrawalPopupRule())
    }

    fun startWebMigration(): Boolean {
        return executeCommand(WebMigrationCondition())
    }

    fun showScreen(screenId: String): Boolean {
        return executeCommand(WebPopupCondition(screenId))
    }

    /**
     * Finishes the current state only when it is an instance of stateClass; otherwise the call is
     * only logged, with a milder message when the logged-in lobby is current.
     */
    fun finishState2(stateClass: Class<*>) {
        if (stateClass.isInstance(currentState)) {
            MfLogger.debugMessage(this) { "finishState() ${stateClass.simpleName}" }
            currentState?.finish()
        } else {
            MfLogger.debugMessage(this) {
                if (currentState?.javaClass != MfAppStateLobbyLoggedIn::class.java)
                    "!!! finishState() ${stateClass.simpleName} failed, current state is ${currentState?.name}"
                else
                    "finishState() ${stateClass.simpleName} ignored as current state is MfAppStateLobbyLoggedIn"
            }
        }
    }

    fun finishState(stateClass: Class<*>) = finishState2(stateClass)

    /** Finishes whatever state is current. */
    fun finishState() {
        currentState?.finish()
    }

    /**
     * Same as finishState: finishes whatever state is current.
     */
    fun dismissState() = finishState()

    /**
     * Pending commands and the shown-state record are kept.
     */
    fun clearBackStack() {
        backStack.clear()
    }

    fun navigateToLogin() = login()

    fun openLoginScreen() = startPasswordLogin()

    fun showVerifyWithdrawalMethodPopup() = startWithdrawalRule()

    /**
     * Only sets the lock flag.
     */
    fun prepareMigrationLogout() = lockStateChanges()

    /**
     * Replaces the current state with a fresh logged-out lobby without stacking the old one.
     */
    fun startLobby() = switchState(MfAppStateLobbyLoggedOut(), false)

    /** Back on the root screen, which is the lobby. */
    fun returnToLobby() {
        // Resets navigation to the root screen's tag; nothing happens when that tag is null.
        NavigatorFacade.getRootScreen2().screenTag?.let { NavigatorFacade.resetToScreen(it, null) }
    }

    fun showOneTrustBanner() {
        currentState?.privacyPopup()
    }

    fun retryPendingCommands() {
        processPendingCommands()
    }

    /**
     * Does nothing on an empty stack. Otherwise the current state is discarded, not stacked, and
     * the popped state's enter hook runs again before the queue is retried.
     */
    fun popStateBack2() {
        if (backStack.isNotEmpty()) {
            MfLogger.debugMessage(this) {
                "popStateBack() before - state: $currentState, back stack: $backStack, pending commands: $pendingCommands"
            }
            currentState = backStack.pop()
            currentState?.invokeEnterState()
            processPendingCommands()
            MfLogger.debugMessage(this) {
                "popStateBack() after - state: $currentState, back stack: $backStack, pending commands: $pendingCommands"
            }
        }
    }

    /**
     * Each call with the flag on and a non-empty queue posts its own retry 1000 ms later on the
     * app handler.
     */
    fun schedulePendingCommands() {
        if (FeatureFlag.PENDING_COMMAND_TIMER.on() && pendingCommands.isNotEmpty()) {
            App.sHandler.postDelayed({ processPendingCommands() }, 1000)
        }
    }

    fun setCurrentOnLoginListener(onLoginListener: MfAppState.OnLoginListener?) {
        currentState?.onLoginListener = onLoginListener
    }

    /**
     * Sets the flag that isStateLocked reads back.
     */
    fun lockStateChanges() {
        stateLocked = true
    }

    /**
     * Inserts a logged-in lobby just above the lowest logged-out lobby, unless a logged-in lobby
     * is already stacked; with no logged-out lobby, nothing is added. Example: stack [A,
     * LoggedOut, B] with B on top gives search 2 and index 3 - 2 + 1 = 2. The result is [A,
     * LoggedOut, LoggedIn, B], so popping after B reaches LoggedIn before LoggedOut.
     */
    fun addLoggedInStateToBackStack(isSignUp: Boolean, onLoginListener: MfAppState.OnLoginListener?) {
        if (!hasBackStackState(MfAppStateLobbyLoggedIn::class.java)) {
            var index = -1
            for (state in backStack) {
                if (state is MfAppStateLobbyLoggedOut) {
                    // Stack.search counts from the top starting at 1, so this is the slot right after the logged-out state
                    index = backStack.size - backStack.search(state) + 1
                    break
                }
            }
            if (index > -1) {
                backStack.add(index, MfAppStateLobbyLoggedIn(isSignUp, onLoginListener))
                MfLogger.debugMessage(this) { "${javaClass.simpleName} added LoggedIn state to back stack: $backStack" }
            }
        }
    }

    /** Silent login may start only from the logged-out lobby, with no other state in progress. */
    fun isReadyForLogin(): Boolean = currentState is MfAppStateLobbyLoggedOut

    /**
     * True when a privacy popup is current or anywhere in the back stack.
     */
    fun isPrivacyPopupShown(): Boolean {
        return currentState is MfAppStatePrivacyPopup || hasBackStackState(MfAppStatePrivacyPopup::class.java)
    }

    fun showAccountCreatedPopup(): Boolean {
        return executeCommand(AccountCreatedPopupCommand())
    }

    /**
     * Ignored entirely while ACMS is suspended, and when a privacy popup would replace another
     * privacy popup. Other same-class switches, such as one logged-out lobby to another, proceed.
     * The old state is stacked before being replaced, and the new state is entered before the
     * queue is retried, so queued commands are judged against it. Its class is recorded last.
     */
    fun switchState(newState: MfAppState, addToBackStack: Boolean = false) {
        if (AcmsAvailability.isSuspended()) {
            return
        }
        if (currentState?.javaClass == newState.javaClass && newState is MfAppStatePrivacyPopup) {
            return
        }

        MfLogger.debugMessage(this) {
            "switchState() before - state: ${newState.name}, back stack: $backStack, pending commands: $pendingCommands"
        }
        if (addToBackStack) {
            currentState?.let {
                backStack.add(it)
            }
        }
        currentState = newState
        newState.invokeEnterState()
        processPendingCommands()
        MfLogger.debugMessage(this) {
            "switchState() after - state: ${newState.name}, back stack: $backStack, pending commands: $pendingCommands"
        }

        shownStates.add(newState.javaClass)
    }

    fun startAuthentication(): Boolean {
        return executeCommand(ActivateBiometricCommand())
    }

    fun startTouchIdLogin(): Boolean {
        return executeCommand(TouchIdLoginCommand())
    }

    /**
     * Matches the exact class only, not subclasses, since the set holds the classes of entered
     * states.
     */
    fun hasShownState(stateClass: Class<*>): Boolean {
        return shownStates.contains(stateClass)
    }

    /**
     * Reads and writes the private stateLocked flag.
     */
    var isStateLocked: Boolean
        get() = this.stateLocked
        set(locked) {
            this.stateLocked = locked
        }

    private var stateLocked = false
}
