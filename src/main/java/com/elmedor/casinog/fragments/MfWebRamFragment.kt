/*
 * Hosts the base web RAM fragment for one WebRamMode and keeps the mode, a mapped analytics screen
 * name and a title in the fragment arguments so the getters can read them back later. The
 * overridden init records these through applyModeAndTitle, while the other init helpers pass fixed
 * modes and title keys to the base initImpl. onCreateView builds the MfOverlayController,
 * registers a logout listener and, when AcmsAvailability allows, hooks window insets handling.
 * Screen name, style, title, navigation bar and the state finished on dismiss are all derived from
 * the arguments. Loading changes fade the overlay and show or hide the global progress indicator.
 */
package com.elmedor.casinog.fragments

import com.elmedor.UiUtils
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.AcmsAvailability
import com.elmedor.EventListener
import com.elmedor.LobbyTranslations
import com.elmedor.MainThreadRunner
import com.elmedor.PresentationStyleReceiver
import com.elmedor.NavigatorFacade
import com.elmedor.SoftAssert
import com.elmedor.ProgressService
import com.elmedor.ScreenIdMapper
import com.elmedor.ScreenTrackable
import com.elmedor.StatusBarHelper
import com.elmedor.ViewUtils2
import com.elmedor.DisplayUtils
import com.elmedor.WindowInsetsHandler
import androidx.core.view.ViewCompat
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.appupdate.MfOverlayController
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.mf.appstate.MfAppStateRamPopup
import com.elmedor.mf.appstate.MfAppStateRestorePasswordPopup
import com.elmedor.mf.appstate.MfAppStateWebMigrationPopup
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpbba.api.components.WebComponentsEnums.WebRamMode
import com.elmedor.mpbba.api.components.WebComponentsEnums.WebRamMode.CHANGE_PASSWORD_SETTINGS
import com.elmedor.mpbba.api.components.WebComponentsEnums.WebRamMode.COMPLETE_ACCOUNT_VERIFICATION
import com.elmedor.mpbba.api.components.WebComponentsEnums.WebRamMode.CONFIRM_ACCOUNT_DETAILS
import com.elmedor.mpbba.api.components.WebComponentsEnums.WebRamMode.NET_DEPOSIT_LIMIT
import com.elmedor.mpbba.api.components.WebComponentsEnums.WebRamMode.RESTRICT_CASINO_LIMIT_SETTINGS
import com.elmedor.mpbba.api.components.WebComponentsEnums.WebRamMode.RESTRICT_DAILY_LOGIN_TIME
import com.elmedor.mpbba.api.components.WebComponentsEnums.WebRamMode.RESTRICT_DEPOSIT_EXTENDED_SETTINGS
import com.elmedor.mpbba.api.components.WebComponentsEnums.WebRamMode.RESTRICT_DEPOSIT_LIMIT_SETTINGS
import com.elmedor.mpbba.api.components.WebComponentsEnums.WebRamMode.RESTRICT_TIME_BETWEEN_LOGIN
import com.elmedor.mpbba.api.components.WebComponentsEnums.WebRamMode.VALIDATE_AVC
import com.elmedor.mpbba.api.components.WebRamFragment
import com.elmedor.mpbba.api.utils.BundleCompat
import com.elmedor.mpbba.api.utils.Finishable
import com.elmedor.mpsrv.PYRWebClientDialogType

class MfWebRamFragment : WebRamFragment(), NavigationBarDelegate, PresentationStyleReceiver, ScreenTrackable {
    /**
     * Created in onCreateView; callbacks that run before then skip it through safe calls.
     */
    private var tracker: MfOverlayController? = null
    /**
     * Set only by applyModeAndTitle; the change-password checks in onCreateView compare against
     * it, while onViewCreated reads the mode from the arguments instead.
     */
    private var ramMode: WebRamMode? = null
    /**
     * Created on each onCreateView and destroyed in onDestroyView.
     */
    private var logoutListener: EventListener? = null
    /**
     * Last value passed to showLoadingViewVisible, compared against so the progress indicator is
     * toggled only on a change.
     */
    private var loadingVisible = false

    override fun init(bundle: Bundle, ramMode: WebRamMode, extraData: String?) {
        super.init(bundle, ramMode, extraData)
        // Runs after the base init, then records the mode, mapped screen name and title in the
        // arguments.
        applyModeAndTitle(ramMode!!, extraData)
    }

    fun initRestrictDailyLoginTime(): MfWebRamFragment {
        initImpl(RESTRICT_DAILY_LOGIN_TIME)
        return this
    }

    fun initRestrictTimeBetweenLogins(title: String): MfWebRamFragment {
        // These helpers pass a title key, the undefined dialog type and false;
        // initRestrictDailyLoginTime uses initImpl's single-argument form instead.
        initImpl(RESTRICT_TIME_BETWEEN_LOGIN, null, title, PYRWebClientDialogType.PYRW_Undefined.swigValue(), false)
        return this
    }

    fun initNetDeposit(): MfWebRamFragment {
        initImpl(NET_DEPOSIT_LIMIT, null, "TXTWCL_Net_Deposit_Limit_4", PYRWebClientDialogType.PYRW_Undefined.swigValue(), false)
        return this
    }

    fun initValidateAvc(title: String): MfWebRamFragment {
        initImpl(VALIDATE_AVC, null, title, PYRWebClientDialogType.PYRW_Undefined.swigValue(), false)
        return this
    }

    override fun initConfirmAccountDetails(): MfWebRamFragment {
        initImpl(CONFIRM_ACCOUNT_DETAILS, null, "TXTCLI_Your_Account_Details", PYRWebClientDialogType.PYRW_Undefined.swigValue(), false)
        return this
    }

    override fun initCompleteAccountVerification(payload: String): MfWebRamFragment {
        initImpl(COMPLETE_ACCOUNT_VERIFICATION, payload, "TXTCLI_Verify_My_Account", PYRWebClientDialogType.PYRW_Undefined.swigValue(), false)
        return this
    }

    override fun initRestrictCasinoLimit(): MfWebRamFragment {
        initImpl(RESTRICT_CASINO_LIMIT_SETTINGS, null, "TXTCLI_Restrict_Casino_Limit", PYRWebClientDialogType.PYRW_Undefined.swigValue(), false)
        return this
    }

    private fun applyModeAndTitle(ramMode: WebRamMode, extraData: String?) {
        // Mapped once and stored under GAI_SCREEN_NAME, where gaiScreenName reads it back.
        val mappedScreenName = ScreenIdMapper.toScreenName(ramMode.screenName)
        this.ramMode = ramMode
        var args = arguments
        // Reuses any existing arguments so keys already present survive; a fresh Bundle is made
        // only when there are none.
        if (args == null) {
            args = Bundle()
        }
        args.putString(MfScreenNames.GAI_SCREEN_NAME, StringUtils.nullToEmpty(mappedScreenName))
        var title: String? = null
        // The title is the translation of extraData, or extraData itself when the translation is
        // null or empty, so an untranslated key is shown raw. A null extraData stores a null
        // title, which makes getTitleText fall back to the screen title.
        if (extraData != null) {
            val v = LobbyTranslations.translate(extraData)
            title = if (v != null && v.isNotEmpty()) v else extraData
        }
        args.putString(ARG_TITLE, title)
        // Assigned back so that a newly created Bundle becomes the fragment's arguments.
        arguments = args
    }

    override fun close() {
        super.close()
        // Closing the change-password screen turns the mfprefs_touchid_on preference off.
        if ("sn.change.pass" == gaiScreenName()) {
            MfPreferences.getInstance().setBoolean("mfprefs_touchid_on", false)
        }
    }

    override fun getStateToFinishOnDismiss(): Class<out Finishable> {
        // Defaults to the RAM popup state; the password-recovery path is checked before the
        // migration screen name, so it wins if both match.
        var result: Class<out Finishable> = MfAppStateRamPopup::class.java
        if ("/embedded/modal/auth/password-recovery" == arguments?.getString("RamScreen_PATH")) {
            result = MfAppStateRestorePasswordPopup::class.java
        } else if ("sn.migration" == screenName) {
            result = MfAppStateWebMigrationPopup::class.java
        }
        return result
    }

    override fun gaiScreenName(): String {
        val screenName = arguments?.getString(MfScreenNames.GAI_SCREEN_NAME)
        if (screenName != null) {
            return screenName
        }
        // Without a stored analytics name, a fixed fallback name is returned instead of null.
        return "sn.gai.dontsend"
    }

    override fun getScreenName(): String {
        val screenName = arguments?.getString(RAM2_SCREEN_NAME_ID)
        // A non-empty SCREEN_NAME_ID argument, as set by getGenericSWBundle, overrides the base
        // screen name.
        return if (screenName.isNullOrEmpty()) super.getScreenName() else screenName
    }

    override fun getNavigationBarDelegate(): MfWebRamFragment? {
        // Only the migration screen can lose the navigation bar, and only while the
        // showNavigationBarForMigration gate is off.
        return if ("sn.migration" == screenName && !MfFeatureGate.isFlagEnabled("showNavigationBarForMigration", false)) {
            null
        } else this
    }

    override fun isTabBarVisible(): Boolean = false

    override fun getStyleName(): String? {
        val data = arguments
        val styleAttribute = data?.getString("WebComponentsConstants.StyleName", null)
        // A non-empty style name from the arguments wins; otherwise the wide-screen dialog style
        // is used.
        return if (StringUtils.isNonEmptyString(styleAttribute)) styleAttribute else "@wide-screen-dialog"
    }

    /**
     * The stored ARG_TITLE is tried first, then the screen title for the analytics name. If the
     * result is still empty and the web view has a title, that title is used. A stored empty title
     * skips the screen-title lookup but can still fall back to the web view title.
     */
    override fun getTitleText(): String? {
        val data = arguments
        var title = data?.getString(ARG_TITLE)
        if (title == null) {
            title = MfScreenNames.getScreenTitle(gaiScreenName())
        }
        if (TextUtils.isEmpty(title) && hasWebViewTitle()) {
            val container = webViewContainer
            if (container != null) {
                title = container.webViewTitle
            }
        }
        return title
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val isLoggedIn: Boolean = MfRAMService.getInstance().isLoggedIn

        // For a logged-out user on the change-password screen, dismissal is requested, but view
        // creation still runs to the end below.
        if (!isLoggedIn && ramMode == CHANGE_PASSWORD_SETTINGS) {
            NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, null)
        }
        logoutListener = object : EventListener() {
            override fun onEventLogout() {
                // Dismisses on logout only for the change-password mode and only while
                // RESET_TO_LOBBY_ON_LOGOUT is off.
                if (FeatureFlag.RESET_TO_LOBBY_ON_LOGOUT.off() && ramMode == CHANGE_PASSWORD_SETTINGS) {
                    NavigatorFacade.dismissFragment(this@MfWebRamFragment, Navigator.AnimationType.SYMMETRIC, null)
                }
            }
        }
        val baseView = super.onCreateView(inflater, container, savedInstanceState)
        tracker = MfOverlayController(gaiScreenName())
        // The controller's returned view, not the base view, becomes the fragment's root.
        val result = tracker!!.onCreateView(baseView, inflater, savedInstanceState)
        if (AcmsAvailability.isAvailable()) {
            var contentFragment: View? = null
            // On tablets, insets are handled on the activity's content view; on phones, on the
            // root of the returned view.
            if (DisplayUtils.isTablet) {
                val content = requireActivity().window?.decorView?.findViewById<View>(android.R.id.content)
                if (content is ViewGroup) {
                    contentFragment = content
                }
            } else {
                contentFragment = result.rootView
            }
            // One handler serves as both the insets listener and the insets animation callback on
            // the same view.
            val statusBarHelper = WindowInsetsHandler(requireActivity().window)
            if (contentFragment != null) {
                ViewCompat.setOnApplyWindowInsetsListener(contentFragment, statusBarHelper)
                ViewCompat.setWindowInsetsAnimationCallback(contentFragment, statusBarHelper)
            }
        }
        return result
    }

    override fun onDestroyView() {
        // Hides the keyboard while the view still exists, before the listener and controller are
        // torn down.
        UiUtils.hideKeyboard(view)
        if (logoutListener != null) {
            logoutListener!!.destroy()
        }
        tracker?.onDestroyView()
        super.onDestroyView()
    }

    override fun onFragmentFocusChanged(hasFocus: Boolean) {
        // Only the drawer setting follows focus here; unlike the mini-game fragment, no screen is
        // published.
        tracker?.setDrawerHidesVideo(hasFocus)
    }

    override fun onPause() {
        super.onPause()
        tracker?.fadeOverlay(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (SoftAssert.checkAllNotNull(tracker)) {
            val data = arguments
            // The mode is read from the RamScreen_MODE argument. The change-password,
            // deposit-limit and extended deposit modes get no drawer listener, while any other
            // mode, a missing mode or a missing bundle does.
            val ramMode = if (data != null) BundleCompat.getSerializable(data, "RamScreen_MODE", WebRamMode::class.java) else null
            when (ramMode) {
                CHANGE_PASSWORD_SETTINGS,
                RESTRICT_DEPOSIT_LIMIT_SETTINGS,
                RESTRICT_DEPOSIT_EXTENDED_SETTINGS -> {}
                else -> tracker?.attachDrawerListener(activity)
            }
        }
    }

    override fun showLoadingViewVisible(visible: Boolean) {
        // The base loading view is only hidden here; showing is done through the overlay fade and
        // the progress indicator.
        if (!visible) {
            super.showLoadingViewVisible(false)
        }
        tracker?.fadeOverlay(visible)
        // ProgressService is called through MainThreadRunner, and only when visible differs from
        // loadingVisible.
        MainThreadRunner.runOnMainThread {
            if (loadingVisible != visible) {
                if (visible) {
                    ProgressService.show()
                } else {
                    ProgressService.hide()
                }
            }
        }
        loadingVisible = visible
    }

    companion object {
        /**
         * Argument key read by getScreenName.
         */
        const val RAM2_SCREEN_NAME_ID = "SCREEN_NAME_ID"
        /**
         * Argument key for the title that applyModeAndTitle writes and getTitleText reads.
         */
        const val ARG_TITLE = "ARG_TITLE"

        /**
         * Builds the base generic bundle, then adds the screen name that getScreenName will
         * prefer.
         */
        fun getGenericSWBundle(path: String, bitmap: Long, hasAuth: Boolean, resumeLogout: Boolean, mfScreenName: String): Bundle {
            val res = WebRamFragment.getGenericSWBundle(path, bitmap, hasAuth, resumeLogout)
            res.putString(RAM2_SCREEN_NAME_ID, mfScreenName)
            return res
        }
    }
}
