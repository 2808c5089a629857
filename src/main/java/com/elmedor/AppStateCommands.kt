/*
 * A command stores the arguments it is built with; shouldShow hands them to a single MfAppState
 * hook and returns that hook's result. A command can therefore wait and run against whichever
 * state is current when it is taken. LoginRequestCommand and PasswordLoginCommand pass a login
 * listener up to AppStateCondition instead of keeping it themselves.
 */
package com.elmedor

import com.elmedor.mf.appstate.MfAppState
import com.elmedor.mpsrv.VectorLimitInfo

// The commands that MfAppStateContext queues: each shows through the matching hook of the current state.

class RsaPopupCommand(private val starsId: String, private val password: String) : AppStateCondition() {
    /**
     * starsId and password are held from construction until a state runs the command.
     */
    override fun shouldShow(appState: MfAppState): Boolean = appState.rsaPopup(starsId, password)
}

class StateSelectPopupCommand : AppStateCondition() {
    override fun shouldShow(appState: MfAppState): Boolean = appState.stateSelectPopup()
}

class AccountRecoveryCommand : AppStateCondition() {
    /**
     * Calls the same restorePasswordPopup hook as CredentialsResetCommand.
     */
    override fun shouldShow(appState: MfAppState): Boolean = appState.restorePasswordPopup()
}

class ActivateBiometricCommand : AppStateCondition() {
    override fun shouldShow(appState: MfAppState): Boolean = appState.activateBiometric()
}

class BankIdSignUpCommand : AppStateCondition() {
    override fun shouldShow(appState: MfAppState): Boolean = appState.bankIdOptionPopup()
}

class ChangePasswordCommand(private val newPassword: String) : AppStateCondition() {
    /**
     * The new password is kept until the command runs, then given to enterChangePasswordState.
     */
    override fun shouldShow(appState: MfAppState): Boolean = appState.enterChangePasswordState(newPassword)
}

class CredentialsResetCommand : AppStateCondition() {
    override fun shouldShow(appState: MfAppState): Boolean = appState.restorePasswordPopup()
}

class PostLoginPopupCommand : AppStateCondition() {
    override fun shouldShow(appState: MfAppState): Boolean = appState.postLoginPopup()
}

class UpdateRequestPopupCommand : AppStateCondition() {
    override fun shouldShow(appState: MfAppState): Boolean = appState.updateRequestPopup()
}

class LogoutCommand : AppStateCondition() {
    override fun shouldShow(appState: MfAppState): Boolean = appState.logout()
}

class LoginRequestCommand(loginListener: MfAppState.OnLoginListener?) : AppStateCondition(loginListener) {
    /**
     * loginListener here is the member inherited from AppStateCondition, because the constructor
     * parameter is not a property of this class.
     */
    override fun shouldShow(appState: MfAppState): Boolean = appState.preLoginPopup(loginListener)
}

class NemIdPopupCommand(private val url: String) : AppStateCondition() {
    override fun shouldShow(appState: MfAppState): Boolean = appState.nemIdPopup(url)
}

class PasswordLoginCommand(loginListener: MfAppState.OnLoginListener?) : AppStateCondition(loginListener) {
    /**
     * The listener goes to AppStateCondition as in LoginRequestCommand; loginPopup itself takes no
     * argument.
     */
    override fun shouldShow(appState: MfAppState): Boolean = appState.loginPopup()
}

class DateOfBirthPopupCommand(private val starsId: String?, private val password: String?, private val pinCode: String?) : AppStateCondition() {
    /**
     * Any of the three values may be null and reaches dateOfBirthPopup unchanged.
     */
    override fun shouldShow(appState: MfAppState): Boolean = appState.dateOfBirthPopup(starsId, password, pinCode)
}

class AccountCreatedPopupCommand : AppStateCondition() {
    override fun shouldShow(appState: MfAppState): Boolean = appState.accountCreatedPopup()
}

class SecurityQuestionsCommand(
    private val starsId: String, private val password: String, private val pinCode: String?, private val questions: ArrayList<String>?
) : AppStateCondition() {
    /**
     * A null question list becomes a new empty ArrayList, so strongAuthPopup always gets a list.
     * SecurityQuestionsCommand(id, pw, null, null), for example, passes an empty list and a null
     * pinCode.
     */
    override fun shouldShow(appState: MfAppState): Boolean =
        appState.strongAuthPopup(starsId, password, pinCode, questions ?: ArrayList())
}

class NetDepositsInfoPopupCommand(private val title: String, private val message: String, private val limits: VectorLimitInfo) : AppStateCondition() {
    /**
     * Title, message and limits are captured at construction and passed on unchanged.
     */
    override fun shouldShow(appState: MfAppState): Boolean = appState.showNetDepositsInfoPopup(title, message, limits)
}

class SignUpCommand : AppStateCondition() {
    override fun shouldShow(appState: MfAppState): Boolean = appState.signupPopup()
}

class TouchIdLoginCommand : AppStateCondition() {
    /**
     * Runs authenticateBiometric, while TouchIdPromptCommand runs biometricActivationRequest.
     */
    override fun shouldShow(appState: MfAppState): Boolean = appState.authenticateBiometric()
}

class TouchIdPromptCommand : AppStateCondition() {
    override fun shouldShow(appState: MfAppState): Boolean = appState.biometricActivationRequest()
}
