/*
 * Hosts the sign-in flow as one overlay screen that swaps a child fragment for each authentication
 * step: password login, biometric activation or authentication, PIN, RSA, date of birth and NemID.
 * The requested step and its credential bundle live in companion-level statics, so
 * showAuthenticationFragment can point an on-screen instance at a new step, or create and present
 * a new one that reads those statics in onCreate. Each instance remembers which mode and bundle it
 * last drew and redraws on resume when the statics have moved on. Every dismissal path goes
 * through resetData, which clears the statics and the navigator tag so the next request starts
 * fresh.
 */
package com.elmedor.casinog.fragments.login

import com.elmedor.UiUtils
import com.elmedor.MfLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elmedor.R
import com.elmedor.AppVersionText
import com.elmedor.AuthenticationBinding
import com.elmedor.EventListener
import com.elmedor.DisplayUtils
import com.elmedor.LicenseProfile
import com.elmedor.LobbyReloadListener
import com.elmedor.MfLocationUtils
import com.elmedor.NavigatorFacade
import com.elmedor.PlayStoreHelper
import com.elmedor.ViewUtils2
import com.elmedor.casinog.fragments.BaseFragment
import com.elmedor.casinog.fragments.GeolocationFragment
import com.elmedor.casinog.fragments.LobbyScreenFragment
import com.elmedor.casinog.fragments.TopLevelFragment
import com.elmedor.casinog.fragments.dialogs.WebScreenPopupFragment
import com.elmedor.casinog.fragments.starsweb.HelpCenterFragment
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.FingerprintLogin
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mf.appstate.MfAppState
import com.elmedor.mf.appstate.MfAppStateActivateBiometric
import com.elmedor.mf.appstate.MfAppStateAuthenticateBiometric
import com.elmedor.mf.appstate.MfAppStateBiometricActivationRequest
import com.elmedor.mf.appstate.MfAppStateChangePasswordBiometric
import com.elmedor.mf.appstate.MfAppStateContext
import com.elmedor.mf.appstate.MfAppStateLobbyLoggedIn
import com.elmedor.mf.appstate.MfAppStateLobbyLoggedOut
import com.elmedor.mf.appstate.MfAppStateLoginPopup
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.ScreenType
import com.elmedor.mpbba.impl.utils.Notifications
import com.elmedor.mpsrv.Error

/**
 * Presented through NavigatorFacade and located later by the tag kept in
 * lastAuthenticationFragmentTag; its own view holds only a styled container, header, footer,
 * version text, close button and the child container.
 */
class AuthenticationFragment : BaseFragment() {
    private var binding: AuthenticationBinding? = null
    /**
     * currentMode and currentBundle hold what showModeFragment last drew; onResume compares them
     * with the companion mode and modeBundle to decide whether to redraw.
     */
    private var currentMode: AuthenticationMode = AuthenticationMode.MODE_UNKNOWN
    private var currentBundle: Bundle = Bundle()
    private var lobbyReloadListener: LobbyReloadListener? = null

    /**
     * MODE_UNKNOWN doubles as the "nothing requested" marker that resetData restores and that
     * onCreate checks for.
     */
    enum class AuthenticationMode {
        MODE_UNKNOWN,
        MODE_LOGIN,
        MODE_FINGERPRINT_ACTIVATE,
        MODE_FINGERPRINT_AUTHENTICATE,
        MODE_PIN,
        MODE_RSA,
        MODE_DATE_OF_BIRTH,
        MODE_NEM_ID,
    }

    public override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // When showAuthenticationFragment created this instance, tryShowExistingFragment has
        // already set mode and modeBundle, so they are kept; only after resetData (mode is
        // MODE_UNKNOWN) is the mode rebuilt from the "initial_mode" argument, falling back to
        // MODE_LOGIN, and valueOf throws IllegalArgumentException for a string that names no
        // constant.
        if (mode == AuthenticationMode.MODE_UNKNOWN) {
            mode = AuthenticationMode.valueOf(
                arguments?.getString(
                    "initial_mode",
                    AuthenticationMode.MODE_LOGIN.toString(),
                ) ?: AuthenticationMode.MODE_LOGIN.toString(),
            )
            // Recovery from arguments has no credentials to restore, so the PIN, RSA and
            // date-of-birth steps then read their "" defaults.
            modeBundle = Bundle.EMPTY
        }

    }

    public override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View {
        binding = AuthenticationBinding.inflate(layoutInflater, viewGroup, false)
        return binding!!.root
    }

    /**
     * Ties the overlay's lifetime to session events: a successful login closes it together with
     * the screens stacked on it, and password change results close only this fragment.
     */
    override fun createRamServiceModelDelegate(): EventListener? {
        return object : EventListener() {
            override fun onEventLogin(str: String) {
                dismissWithAnimation(true, Navigator.AnimationType.FADE_IN_OUT)
            }

            override fun onEventLogout() {
                // With RESET_TO_LOBBY_ON_LOGOUT on, the overlay is left in place on logout.
                if (FeatureFlag.RESET_TO_LOBBY_ON_LOGOUT.off()) {
                    dismissWithAnimation(false, Navigator.AnimationType.NONE)
                }
            }

            /**
             * Dismisses directly through NavigatorFacade rather than dismissWithAnimation, so the
             * shared mode data is not cleared on this path.
             */
            override fun onChangePassword() {
                NavigatorFacade.dismissFragmentAnimated(
                    this@AuthenticationFragment, Navigator.AnimationType.NONE)
            }

            override fun onChangePasswordError(error: Error) {
                NavigatorFacade.dismissFragmentAnimated(
                    this@AuthenticationFragment, Navigator.AnimationType.NONE)
            }
        }
    }

    public override fun onFragmentFocusChanged(isForeground: Boolean) {
        super.onFragmentFocusChanged(isForeground)
        // Status and navigation bar colours are reapplied only on regaining focus and only while
        // both the view and the activity exist.
        if (isForeground) {
            val fragmentView = view ?: return
            val fragmentActivity = activity
            if (fragmentActivity != null) {
                DisplayUtils.setStatusBarColor(fragmentActivity, fragmentView)
                DisplayUtils.setNavigationBarColor(
                    fragmentActivity,
                    fragmentView,
                    R.color.navigationBarColor,
                    DisplayUtils.isDarkMode,
                )
            }
        }
    }

    /**
     * Reports whether the current app state belongs to the login or biometric flow, and only then
     * clears the shared data; callers use the result to decide whether to finish the state and
     * dismiss.
     */
    override fun shouldClose(): Boolean {
        UiUtils.hideKeyboard(view)
        var shouldReset = false
        val currentState: MfAppState? =
            MfAppStateContext.getOrCreateInstance().currentState
        // Compares exact runtime classes, so a subclass of one of these states does not count as
        // part of the flow.
        if (currentState != null && (currentState.javaClass == MfAppStateLobbyLoggedOut::class.java || currentState.javaClass == MfAppStateLobbyLoggedIn::class.java || currentState.javaClass == MfAppStateLoginPopup::class.java || currentState.javaClass == MfAppStateActivateBiometric::class.java || currentState.javaClass == MfAppStateAuthenticateBiometric::class.java || currentState.javaClass == MfAppStateBiometricActivationRequest::class.java || currentState.javaClass == MfAppStateChangePasswordBiometric::class.java)
        ) {
            shouldReset = true
        }
        // The child step gets its own shouldClose call whatever the result, but its return value
        // is ignored.
        if (isAdded && activity != null) {
            val currentFragment =
                childFragmentManager.findFragmentById(R.id.fragmentContainer)
            if (currentFragment is BaseFragment) {
                currentFragment.shouldClose()
            }
        }
        if (shouldReset) {
            resetData()
        }
        return shouldReset
    }

    fun closeAuthenticationFragment() {
        closeAuthenticationFragment(true)
    }

    /**
     * biometricsNotPassed is true for the back button and the close button; when the flow was
     * activating biometrics, leaving this way turns the "mfprefs_touchid_on" preference off.
     */
    fun closeAuthenticationFragment(biometricsNotPassed: Boolean) {
        if (shouldClose()) {
            val appState: MfAppState? =
                MfAppStateContext.getOrCreateInstance().currentState
            if (appState != null) {
                val klass = appState::class
                // Finishes the app state only for the login popup and the biometric states; the
                // two lobby states pass shouldClose but are left running.
                if (klass == MfAppStateActivateBiometric::class || klass == MfAppStateAuthenticateBiometric::class || klass == MfAppStateBiometricActivationRequest::class || klass == MfAppStateLoginPopup::class || klass == MfAppStateChangePasswordBiometric::class
                ) {
                    MfAppStateContext.getOrCreateInstance().finishState2(appState.javaClass)
                }
                if (biometricsNotPassed && appState is MfAppStateActivateBiometric) {
                    MfPreferences.getInstance().setBoolean("mfprefs_touchid_on", false)
                }
            }
            dismissWithAnimation(false, Navigator.AnimationType.FADE_IN_OUT)
        }
    }

    /**
     * cascade is true only for the login event, where the navigator dismisses the stack above as
     * well; every other path removes just this fragment.
     */
    private fun dismissWithAnimation(cascade: Boolean, animationType: Navigator.AnimationType) {
        val currentBinding: AuthenticationBinding? = binding
        if (currentBinding != null) {
            val fragmentById = childFragmentManager.findFragmentById(
                currentBinding.fragmentContainer.id,
            )
            // Clears an entered PIN before the view goes away.
            if (fragmentById is LoginPinFragment) {
                fragmentById.clearPin()
            }
        }
        // Shared data is cleared before dismissal, so a showAuthenticationFragment call made
        // afterwards always presents a new instance.
        resetData()
        if (cascade) {
            NavigatorFacade.dismissCascade2(this, animationType, null)
        } else {
            NavigatorFacade.dismissFragmentAnimated(
                this, animationType)
        }
    }

    public override fun onBackPressed(): Boolean {
        closeAuthenticationFragment()
        return true
    }

    public override fun onResume() {
        super.onResume()
        // Bundle has no content equality, so this compares references: any new bundle passed to
        // showAuthenticationFragment triggers a redraw even when its contents match.
        if (currentMode != mode || currentBundle != modeBundle) {
            showModeFragment()
        }
        val currentState: MfAppState? =
            MfAppStateContext.getOrCreateInstance().currentState
        // An app state that does not allow this screen closes it without animation, for example
        // when the state changed while the fragment was in the background.
        if (currentState != null && !currentState.allowAuthenticationFragment()) {
            MfLogger.debugMessage(this) {
                "Unexpected resume of AuthenticationFragment state name ${currentState.name}"
            }
            dismissWithAnimation(false, Navigator.AnimationType.NONE)
        } else if (PlayStoreHelper.isPlayStoreBuild) {
            if (FeatureFlag.COUNTRY_FILTERING.on()) {
                MfLocationUtils.requestLocationUpdates2(requireActivity())
            }
        }
    }

    public override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val currentBinding = binding ?: return
        // The same style object is reapplied by the lobby reload listener below whenever the
        // reloaded lobby differs.
        StyleBinder.applyStyleObject(
            currentBinding.styledContainer,
            StyleManager2.getJson("fullscreen-auth-style")
        )
        showModeFragment()
        currentBinding.versionText.text = AppVersionText.getVersionText()
        currentBinding.closeButton.setOnClickListener {
            val currentState: MfAppState? =
                MfAppStateContext.getOrCreateInstance().currentState
            if (currentState != null) {
                // While authenticating with biometrics the close button falls back to the password
                // login screen instead of closing; with no current state it does nothing.
                if (currentState.javaClass != MfAppStateAuthenticateBiometric::class.java) {
                    closeAuthenticationFragment()
                } else {
                    MfAppStateContext.getOrCreateInstance().openLoginScreen()
                }
            }
        }
        // Accounts with the lock profile log in through an external web page, so the native header
        // and footer are hidden.
        if (LicenseProfile.current.hasAccountLock()) {
            currentBinding.nativeLoginHeader.visibility = View.GONE
            currentBinding.nativeLoginFooter.visibility = View.GONE
        }
        MfRAMService.getInstance().triggerAutoLogout()
        // The listener captures this view's binding, which is why onDestroyView destroys and
        // clears it.
        if (this.lobbyReloadListener == null) {
            this.lobbyReloadListener = object : LobbyReloadListener() {
                override fun onLobbyReload(identical: Boolean) {
                    if (!identical) {
                        StyleBinder.applyStyleObject(
                            currentBinding.styledContainer,
                            StyleManager2.getJson("fullscreen-auth-style")
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        val listener: LobbyReloadListener? = this.lobbyReloadListener
        if (listener != null) {
            listener.destroy()
        }
        this.lobbyReloadListener = null
        binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("initial_mode", mode.toString())
        outState.putBundle("mode_bundle", modeBundle)
    }

    override fun getScreenOrientation(): FragmentDelegate.ScreenOrientation {
        return FragmentDelegate.ScreenOrientation.DEFAULT
    }

    override fun getStyleName(): String {
        return "@platform-screen-overlay"
    }

    override fun gaiScreenName(): String {
        // Reads the companion mode, so the reported name follows the latest request even before
        // the child fragment is swapped.
        return if (mode == AuthenticationMode.MODE_FINGERPRINT_ACTIVATE || mode == AuthenticationMode.MODE_FINGERPRINT_AUTHENTICATE) {
            "biometric-login"
        } else "sn.login"
    }

    /**
     * Records the mode and bundle before checking the binding, so a call made without a view still
     * marks them as seen; onViewCreated then draws them.
     */
    private fun showModeFragment() {
        val newMode: AuthenticationMode = mode
        currentMode = newMode
        currentBundle = modeBundle
        val currentBinding = binding ?: return
        val currentFragment =
            childFragmentManager.findFragmentById(currentBinding.fragmentContainer.id)
        when (newMode) {
            AuthenticationMode.MODE_FINGERPRINT_ACTIVATE, AuthenticationMode.MODE_FINGERPRINT_AUTHENTICATE -> {
                val fragmentActivity = activity
                // Without an activity or biometric hardware nothing is shown and the previous
                // child stays in place.
                if (fragmentActivity != null && FingerprintLogin.isFingerprintAvailable(fragmentActivity)) {
                    // 2 authenticates with biometrics, 1 activates them
                    val biometricMode =
                        if (mode == AuthenticationMode.MODE_FINGERPRINT_AUTHENTICATE) 2 else 1
                    // Mode 2 with a password from "NEW_PASSWORD" yields an authenticate screen;
                    // the instance is built before the check below and discarded if unused.
                    val fragmentToShow = BiometricAuthenticationFragment.newInstance(
                        biometricMode,
                        modeBundle.getString("NEW_PASSWORD")
                    )
                    // Keep the biometric screen that already shows this mode
                    if (currentFragment is BiometricAuthenticationFragment &&
                        currentFragment.arguments?.get("ARG_MODE") as? Int == biometricMode
                    ) {
                        return
                    }
                    childFragmentManager.beginTransaction()
                        .replace(currentBinding.fragmentContainer.id, fragmentToShow)
                        .commitAllowingStateLoss()
                    return
                }
                return
            }
            AuthenticationMode.MODE_LOGIN -> {
                val internalWebViewFrag =
                    if (LicenseProfile.current.hasAccountLock()) ExternalWebLoginFragment().init() else null
                val fragmentList = childFragmentManager.fragments
                // On a phone the login child is always replaced; on a tablet it is replaced only
                // when the last child is not already a LoginFragment, so a tablet that already
                // shows LoginFragment keeps it and its entered text.
                if (DisplayUtils.isPhone || fragmentList.getOrNull(fragmentList.lastIndex) !is LoginFragment) {
                    // Account-lock profiles get ExternalWebLoginFragment, all others
                    // LoginFragment.
                    var fragmentToAdd: Fragment? = internalWebViewFrag
                    if (internalWebViewFrag == null) {
                        fragmentToAdd = LoginFragment.newInstance()
                    }
                    childFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.loginEnter, R.anim.loginExit)
                        .replace(R.id.fragmentContainer, fragmentToAdd!!)
                        .commitAllowingStateLoss()
                    return
                }
                return
            }
            AuthenticationMode.MODE_PIN -> {
                // Credentials come from modeBundle under the keys of the CRED_ constants; a
                // missing "loginActionSwig" reads as 0.
                childFragmentManager.beginTransaction().replace(
                    R.id.fragmentContainer,
                    LoginPinFragment.newInstance(
                        modeBundle.getString("starsId", ""),
                        modeBundle.getString("password", ""),
                        modeBundle.getInt("loginActionSwig")
                    ),
                ).commitAllowingStateLoss()
                return
            }
            AuthenticationMode.MODE_RSA -> {
                childFragmentManager.beginTransaction().replace(
                    R.id.fragmentContainer,
                    RsaFragment.newInstance(
                        modeBundle.getString("starsId", ""),
                        modeBundle.getString("password", "")
                    ),
                ).commitAllowingStateLoss()
                return
            }
            AuthenticationMode.MODE_DATE_OF_BIRTH -> {
                childFragmentManager.beginTransaction().replace(
                    R.id.fragmentContainer,
                    DateOfBirthFragment.newInstance(
                        modeBundle.getString("starsId", ""),
                        modeBundle.getString("password", ""),
                        modeBundle.getString("pin")
                    )
                ).commitAllowingStateLoss()
                return
            }
            // "cred_url" defaults to "" when the bundle lacks it.
            AuthenticationMode.MODE_NEM_ID -> {
                childFragmentManager.beginTransaction().replace(
                    R.id.fragmentContainer,
                    NemIdFragment.newInstance(modeBundle.getString("cred_url", ""))
                ).commitAllowingStateLoss()
                return
            }
            else -> {
                // MODE_UNKNOWN draws nothing.
                return
            }
        }
    }

    /**
     * The statics below are shared by every instance, so only one authentication request is
     * tracked at a time.
     */
    companion object {
        const val CRED_LOGIN_ACTION_SWIG = "loginActionSwig"
        const val CRED_PASSWORD = "password"
        const val CRED_PIN = "pin"
        const val CRED_STARS_ID = "starsId"

        /**
         * Set to the tag returned by NavigatorFacade.present3 and cleared by resetData; used to
         * find the live instance.
         */
        var lastAuthenticationFragmentTag: String? = null
        private var mode: AuthenticationMode = AuthenticationMode.MODE_UNKNOWN
        private var modeBundle: Bundle = Bundle()
        /**
         * The getter builds a fresh listener on each access; any presentation result other than
         * SUCCESS clears the shared data so the failed request does not block the next one.
         */
        private val onCompletedListener: Navigator.OnCompletedListener
            get() = object : Navigator.OnCompletedListener {
                override fun onCompleted(actionResult: Navigator.ActionResult) {
                    if (actionResult != Navigator.ActionResult.SUCCESS) {
                        resetData()
                    }
                }
            }
        /**
         * Returns null when the tag matches no fragment or a fragment of another type.
         */
        private val lastAuthenticationFragment: AuthenticationFragment?
            get() {
                val lastFragment =
                    NavigatorFacade.getFragmentByTag2(
                        lastAuthenticationFragmentTag
                    )
                if (lastFragment is AuthenticationFragment) {
                    return lastFragment
                }
                return null
            }

        /**
         * Stores the requested mode and bundle first in every case, so a newly created instance
         * finds them in onCreate.
         */
        private fun tryShowExistingFragment(
            newMode: AuthenticationMode, bundle: Bundle
        ): Boolean {
            mode = newMode
            modeBundle = bundle
            if (!NavigatorFacade.isTagInScreens(
                    lastAuthenticationFragmentTag
                )
            ) {
                return false
            }
            val lastFragment = lastAuthenticationFragment
            // A tag still listed in the screens counts as shown even when the fragment cannot be
            // fetched; that instance redraws on its next onResume through the mode comparison.
            return if (lastFragment == null) {
                true
            } else {
                lastFragment.showModeFragment()
                true
            }
        }

        @JvmStatic
        fun newInstance(mode: AuthenticationMode): AuthenticationFragment {
            val fragment =
                AuthenticationFragment()
            val arguments = Bundle()
            arguments.putString("initial_mode", mode.toString())
            fragment.arguments = arguments
            return fragment
        }

        fun resetData() {
            MfLogger.debugMessage(this) {
                "clearLastAuthenticationFragmentTag()"
            }
            lastAuthenticationFragmentTag = null
            mode = AuthenticationMode.MODE_UNKNOWN
            modeBundle = Bundle()
        }

        /**
         * Example: a MODE_PIN request while an overlay is on screen only swaps its child to
         * LoginPinFragment; with no overlay, a new one is presented whose onCreate keeps the
         * stored mode.
         */
        fun showAuthenticationFragment(
            newMode: AuthenticationMode,
            bundle: Bundle = Bundle()
        ) {
            var forcePriority = false
            if (!tryShowExistingFragment(
                    newMode, bundle
                )
            ) {
                val fragment =
                    newInstance(newMode)
                val listener: Navigator.OnCompletedListener = onCompletedListener
                val loggedIn: Boolean =
                    MfRAMService.getInstance().isLoggedIn
                val currentFragment: Fragment? =
                    NavigatorFacade.getCurrentFragment()
                // Popups and top-level screens get a modal presentation; everything else gets a
                // dialog.
                val presentationType =
                    when (currentFragment) {
                        is WebScreenPopupFragment -> {
                            ScreenType.MODAL
                        }
                        is TopLevelFragment -> {
                            ScreenType.MODAL
                        }
                        is LobbyScreenFragment -> {
                            // Login security screens, and the accounts sub-screen on a tablet when
                            // logged out, get high priority.
                            if (currentFragment.isLoginSecurityScreen || !loggedIn && currentFragment.isAccountsLobbySubScreen && DisplayUtils.isTablet) {
                                forcePriority = true
                            }
                            ScreenType.DIALOG
                        }
                        is GeolocationFragment, is HelpCenterFragment -> {
                            forcePriority = DisplayUtils.isTablet
                            ScreenType.DIALOG
                        }
                        else -> {
                            // A tablet login request with no current fragment also gets high
                            // priority.
                            if (newMode == AuthenticationMode.MODE_LOGIN && DisplayUtils.isTablet && currentFragment == null) {
                                forcePriority = true
                            }
                            ScreenType.DIALOG
                        }
                    }
                val presentationRequest =
                    Navigator.PresentationRequest(
                        presentationType,
                        fragment,
                        Navigator.AnimationType.FADE_IN_OUT,
                        listener,
                    )
                if (forcePriority) {
                    presentationRequest.priority = Navigator.DialogPriority.HIGH
                }
                // Recorded so later requests reuse this instance through tryShowExistingFragment.
                lastAuthenticationFragmentTag =
                    NavigatorFacade.present3(presentationRequest)
                MfLogger.debugMessage(this) {
                    "set lastAuthenticationFragmentTag to $lastAuthenticationFragmentTag"
                }
            }
        }

        /**
         * Passes the live instance, or null when none is found, as the target of the MIT ID
         * presentation request.
         */
        @JvmStatic
        fun showMitId() {
            Notifications.notifyPresentationRequest(
                Notifications.PresentationActions.MIT_ID_SCREEN,
                null,
                lastAuthenticationFragment
            )
        }
    }
}
