/*
 * Base class for the app's states, whose event hooks each return a Boolean telling the caller
 * whether the state took the event. Most hooks return false, while a few switch
 * `MfAppStateContext` to a new state and return true. Subclasses override the hooks they accept.
 * The login listener passed to the constructor is handed on to each state a hook creates, so it
 * follows the user through the flow. `invokeEnterState` runs `initState` only on its first call
 * for an instance and `enterState` on every call, and `finish` pops the context's state stack.
 */
package com.elmedor.mf.appstate

import com.google.gson.JsonObject
import com.elmedor.MfLogger
import com.elmedor.casinog.fragments.GeolocationFragment
import com.elmedor.casinog.fragments.dialogs.SelfExcludeReinstatePopup
import com.elmedor.appupdate.MfPreferences
import com.elmedor.mpbba.api.utils.Finishable
import com.elmedor.mpsrv.PYRAccountReinstateType
import com.elmedor.mpsrv.PYRLoginAction
import com.elmedor.mpsrv.VectorLimitInfo

import java.util.ArrayList

abstract class MfAppState(var onLoginListener: OnLoginListener?= null): Finishable {

    /**
     * Set by `invokeEnterState` just before the first `initState` call, so one-time setup is not
     * repeated on later entries to the same instance.
     */
    private var initialized = false

    /**
     * Runtime subclass name, not this class's; for example, it is "MfAppStateEligiblePopup" for
     * that subclass.
     */
    val name: String get() = this::class.java.simpleName

    internal open fun enterState() {}

    /**
     * Hooks that return false, as here, decline the event; overriding subclasses switch state and
     * return true.
     */
    open fun bankIdOptionPopup(): Boolean {
        return false
    }

   open fun allowAuthenticationFragment(): Boolean {
       return true
    }

    override fun toString(): String {
        return this::class.java.simpleName
    }

    open fun loginPopup(): Boolean {
        return false
    }

    open fun activateBiometric(): Boolean {
        return false
    }

    open fun restorePasswordPopup(): Boolean {
        return false
    }

    open fun preSignupPopup(onLoginListener: OnLoginListener?): Boolean {
        return false
    }

    open fun preLoginPopup(onLoginListener: OnLoginListener?): Boolean {
        return false
    }

    open fun dateOfBirthPopup(starsId: String?, password: String?, pinCode: String?): Boolean {
        // By default a date-of-birth request is accepted from any state, which carries the
        // credentials and this state's listener into the new state.
        MfAppStateContext.getInstance().switchState(MfAppStateDateOfBirthPopup(starsId, password, pinCode, onLoginListener), false)
        return true
    }

    open fun biometricActivationRequest(): Boolean {
        return false
    }

    open fun authenticateBiometric(): Boolean {
        return false
    }

    open fun ramPopup(payload: JsonObject): Boolean {
        return false
    }

    open fun login(isSignUp: Boolean): Boolean {
        // Unlike the other delegating hooks, this one hands the logged-in state to the context's
        // back stack and still returns false.
        MfAppStateContext.getInstance().addLoggedInStateToBackStack(isSignUp, onLoginListener)
        return false
    }

    open fun logout(): Boolean {
        // Replaces the current state with the logged-out lobby state; some subclasses override
        // this to pass true to that state's constructor.
        MfAppStateContext.getInstance().switchState(MfAppStateLobbyLoggedOut(), false)
        return true
    }

    open fun signupPopup(): Boolean {
        return false
    }

    open fun stateSelectPopup(): Boolean {
        return  false
    }

    open fun privacyPopup(): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStatePrivacyPopup(), true)
        return  true
    }

    open fun eligiblePopup(): Boolean {
        return  false
    }

    /**
     * `reinstateType` has no default, so a caller that relies on the default for
     * `isStateCompleted` must pass `reinstateType` by name.
     */
    open fun showSelfExcludeReinstatePopup(isStateCompleted: Boolean = false, reinstateType: PYRAccountReinstateType): Boolean {
        MfAppStateContext.getInstance().switchState(SelfExcludeReinstatePopup(isStateCompleted, reinstateType), true)
        return  true
    }

    open fun webMigration(): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateWebMigrationPopup(), true)
        return  true
    }

    open fun updateRequestPopup(): Boolean {
        return false
    }

    open fun verifyWithdrawalMethodPopup(): Boolean {
        return false
    }

    open fun strongAuthPopup(
        starsId: String,
        password: String,
        pinCode: String?,
        questions: ArrayList<String>
    ): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateStrongAuthPopup(questions, onLoginListener), true)
        return true
    }

    open fun rsaPopup(
        starsId: String,
        password: String
    ): Boolean {
        return false
    }

    open fun nemIdPopup(url: String): Boolean {
        return false
    }

    open fun postLoginPopup(): Boolean {
        return false
    }

    open fun pinPopup(starsId: String, password: String, loginAction: PYRLoginAction): Boolean {
        return false
    }

    open fun showNetDepositsInfoPopup(
        title: String,
        message: String,
        limits: VectorLimitInfo
    ): Boolean {
        return false
    }

    open fun accountCreatedPopup(): Boolean {
        return false
    }

    open fun enterChangePasswordState(newPassword: String): Boolean {
        return false
    }

    open fun geolocationCheck(@GeolocationFragment.Mode mode: Int): Boolean {
        return false
    }

    /**
     * Subclasses that override this call `super.finish()` first, so the state is popped before
     * they emit anything.
     */
    override fun finish() {
        MfAppStateContext.getInstance().popStateBack2()
    }

    open fun webScreenPopup(screenId: String): Boolean {
        // Only the "sn.whatsnew" screen causes a write, which stores an empty string under that
        // preference key. The hook returns false in both cases.
        if ("sn.whatsnew" == screenId) {
            val preferences = MfPreferences.getInstance()
            // The write sits between beginSuspend and endSuspend; keep the three
            // calls together.
            preferences.beginSuspend()
            preferences.setString("POKERSTARSCASINONGWHATSNEW", "")
            preferences.endSuspend()
        }
        return false
    }

    internal open fun initState() {}

    internal fun invokeEnterState() {
        // `simpleName` is null for anonymous classes, and then nothing is logged. The message is
        // built before the logger decides whether info logging is enabled.
        this::class.simpleName?.let { stateName ->
            val message = "MF - Entering State: $stateName"
            MfLogger.infoIfEnabledMessage(this@MfAppState) { message }
        }
        // A second call on the same instance skips `initState` and runs only `enterState`, so
        // states that present their UI from `initState` show it only once per instance.
        if (!initialized) {
            initialized = true
            initState()
        }
        enterState()
    }

    /**
     * Callback carried from state to state through the constructors to report how the login flow
     * ended.
     */
    interface OnLoginListener {
        fun onCompleted()
        fun onFailed()
    }
}
