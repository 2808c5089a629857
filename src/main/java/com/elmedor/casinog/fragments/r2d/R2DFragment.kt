/*
 * Runs a multi-step flow as pages of a ViewPager2 whose steps come from a layout JSON array,
 * keeping only entries marked visible and listing the flow read from the fragment arguments. Each
 * step fragment gets this fragment as its listener and shares one R2DData object, then drives
 * paging through moveForward, moveBack, skipStep and skipToEnd. The navigation bar's title, back
 * buttons and bonus summary icon are derived from the current step's JSON flags together with what
 * the web cashier view reports through onViewVisibility, onWebViewTitleUpdated and
 * onWebViewBackButtonUpdated. Data is saved with the instance state and reattached to the restored
 * step fragments when the view is recreated. Teardown in onDestroy clears the global R2DFlow flag,
 * refreshes user data and may schedule a logout, depending on the flow category and the user's
 * flags.
 */
package com.elmedor.casinog.fragments.r2d

import com.elmedor.mpbba.api.utils.Finishable
import com.elmedor.R2dConfig
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.elmedor.AccessibilityHelper
import com.elmedor.AnalyticsTracker
import com.elmedor.ConsentType
import com.elmedor.EventListener
import com.elmedor.FlowRegistry
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elmedor.KeyboardListener
import com.elmedor.KeyboardObserver
import com.elmedor.DisplayUtils
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.R2DBinding
import com.elmedor.R2DFlow
import com.elmedor.R2DFlowRunner
import com.elmedor.UserInfoChecker
import com.elmedor.WelcomeBonusManager
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.BaseNavigationBarFragment
import com.elmedor.casinog.fragments.MfIndicatorFragment
import com.elmedor.casinog.fragments.MfMessageBoxFragment
import com.elmedor.casinog.fragments.RotateDeviceFragment
import com.elmedor.casinog.fragments.dialogs.BonusSummaryBottomSheetDialog
import com.elmedor.casinog.fragments.dialogs.BonusSummaryDialog
import com.elmedor.casinog.models.R2DData
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.MfStarsWebCashierView
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.BuildFlavor
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mf.appstate.MfAppStateSignupPopup
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.Navigator.AnimationType
import com.elmedor.mpbba.api.Navigator.DialogPriority
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpbba.impl.activities.BaseActivityImpl
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.PYRUserFlags
import java.lang.ref.WeakReference

class R2DFragment : BaseNavigationBarFragment(), R2DListener {
    /**
     * Set when a blocking indicator is shown and cleared when it is hidden, so a second hide call
     * finds nothing to dismiss.
     */
    private var loadingFragmentRef: WeakReference<MfIndicatorFragment>? = null
    /**
     * Non-null only between onCreateView and onDestroyView; every method that reaches the pager
     * goes through binding?, so calls that arrive outside that window do nothing.
     */
    private var binding: R2DBinding? = null
    /**
     * The same instance is handed to every step fragment, in createFragment and in the restore
     * loop, so changes made by one step are seen by the others and are written out in
     * onSaveInstanceState.
     */
    private var data: R2DData? = null
    /**
     * Pending task that hides the retry message; onDestroyView removes it from the handler.
     */
    private var retryMessageRunnable: Runnable? = null
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Time in epoch milliseconds before which reports of the keyboard opening are ignored.
     */
    private var keyboardCheckTime: Long = 0

    /**
     * Held weakly and set by onViewVisibility; shouldShowBonusSummary and shouldClose cast it to
     * MfStarsWebCashierView.
     */
    private var webCashierView = WeakReference<View?>(null)
    private var webViewTitle: String? = null
    /**
     * Stays null until the web view reports once, and canMoveBack ignores the web view while it is
     * null.
     */
    private var webViewBackButtonVisible: Boolean? = null
    /**
     * Resolved once from the FLOW_KEY argument, and every flow check in the class reads this
     * value; if it is null, equality checks against concrete flows are false and the category
     * checks do not match.
     */
    private val flow: ConsentType? by lazy {
        ConsentType.fromValue(
            arguments?.getString(
                FLOW_KEY
            )
        )
    }
    /**
     * Fixed for the fragment's lifetime after first access. A step is kept only if "visibility" is
     * true, with a missing value counting as false, and if its "flows" list contains the flow's
     * value. For example, a visible step with flows ["a"] is dropped for any flow whose value is
     * not "a". An index into this list is both a pager position and the suffix of the step
     * fragment's tag.
     */
    private val steps: List<JsonElement> by lazy {
        val jsonUtil = MfLobbyService.getInstance()
        val layoutKey =
            if (DisplayUtils.isPhone) "r2d-phone" else "r2d-tablet"
        val array = MfJson.asArray(jsonUtil.getLayoutElement(layoutKey))
        array.mapNotNull {
            val visible =
                MfJson.asBoolean(MfJson.getElementByPath(it, "visibility"), false)
            val flows = MfJson.toStringList(MfJson.getArrayByPath(it, "flows"))
            if (visible && flows.contains(flow?.value)) it else null
        }
    }
    /**
     * Looked up once; applied to the root view in applyStyle, and its "ivBonusSummary" entry
     * styles the bonus icon.
     */
    private val layoutStyle: JsonObject by lazy {
        MfJson.toJsonObject(StyleManager2.getInstance().getStyle("@r2d-fragment-style"))
    }

    /**
     * Counts from the given position, or from the current page when it is null. For example,
     * position 2 gives next item 3, and if the adapter holds 3 items the whole flow is dismissed
     * instead of paging.
     */
    override fun moveForward(position: Int?) {
        binding?.pager?.let {
            val nextItem = (position ?: it.currentItem) + 1
            if (nextItem == it.adapter?.itemCount) {
                // this is the last item
                dismiss()
            } else {
                // The next step is set to validate and not save data before it is shown; if its
                // fragment has not been created yet, getStepFragment returns null and both flags
                // are skipped.
                getStepFragment(nextItem)?.updateWidgetsShouldValidate(true)
                getStepFragment(nextItem)?.updateWidgetsSaveData(false)
                setCurrentStep(nextItem)
            }
        }
    }

    /**
     * Always counts from the current page, and also marks the step being left as a resumed flow;
     * dismissFlow calls this on the fragment now on top when it resumes a previous flow.
     */
    override fun moveForward() {
        binding?.pager?.let {
            val nextItem = it.currentItem + 1
            if (nextItem == it.adapter?.itemCount) {
                // this is the last item
                dismiss()
            } else {
                getStepFragment(nextItem)?.updateWidgetsShouldValidate(true)
                getStepFragment(nextItem)?.updateWidgetsSaveData(false)
                getStepFragment(it.currentItem)?.isResumedFlow = true
                setCurrentStep(nextItem)
            }
        }
    }

    /**
     * The navigation bar is refreshed after every page change because its title, back buttons and
     * bonus icon all depend on the current step.
     */
    private fun setCurrentStep(item: Int) {
        binding?.pager?.currentItem = item
        updateNavigationElements()
    }

    override fun getStyleName(): String? {
        // On tablets the choice depends on whether the flow needs agreement; on phones it depends
        // on the build flavor.
        return if (DisplayUtils.isTablet) {
            if (ConsentType.needsAgreement(flow)) {
                "@platform-screen-big-dialog"
            } else {
                "@platform-screen-full-screen"
            }
        } else {
            if (BuildFlavor.isCasino()) {
                "@wide-screen-dialog-custom-close-button"
            } else {
                "@r2d-dark-wide-screen-dialog-custom-close-button"
            }
        }
    }

    override fun applyStyle(view: View) {
        super.applyStyle(view)
        StyleBinder.applyStyleObject(view, layoutStyle)
    }

    override fun gaiScreenName(): String {
        return "sn.gai.dontsend"
    }

    /**
     * The current step's "title" is translated unless the step sets showWebViewTitle and the web
     * view has reported a non-empty title, in which case that title is used as is. With no steps
     * or no view, the inherited title is used, with null turned into an empty string.
     */
    override fun getTitleText(): String {
        val pager = binding?.pager
        if (steps.isNotEmpty() && pager != null) {
            // In range because the pager's item count equals steps.size.
            val step = steps[pager.currentItem]
            val title =
                StringUtils.nullToEmpty(MfJson.getStringByPath(step, "title"))
            val showWebViewTitle =
                MfJson.getBooleanOr(step, "showWebViewTitle", false)
            return if (showWebViewTitle && StringUtils.isNonEmptyString(webViewTitle)) {
                StringUtils.nullToEmpty(webViewTitle)
            } else {
                LobbyTranslations.translateOrSelf(
                    title
                )
            }
        }
        return StringUtils.nullToEmpty(super.getTitleText())
    }

    /**
     * Builds a new ImageView on each call; clicking it opens the bonus summary.
     */
    private fun createBonusSummaryButton(): View {
        val icon = ImageView(activity)
        icon.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        icon.setOnClickListener { onBonusSummaryClicked() }
        StyleBinder.applyStyleElement(icon, layoutStyle.get("ivBonusSummary"))
        return icon
    }

    /**
     * The bonus summary icon comes first, then the back button, which is added only when the
     * activity is a BaseActivityImpl and returns a non-null button.
     */
    override fun getRightButtons(): List<View?> {
        val buttons = mutableListOf<View?>()
        if (shouldShowBonusSummary()) {
            buttons.add(createBonusSummaryButton())
        }
        if (shouldShowBackButton()) {
            val activity = activity
            if (activity is BaseActivityImpl) {
                val backButton = activity.createRightBackButton()
                if (backButton != null) buttons.add(backButton)
            }
        }
        return buttons
    }

    override fun getStateToFinishOnDismiss(): Class<out Finishable>? {
        // Only the SignUp flow names a state to finish on dismiss.
        return if (flow == ConsentType.SignUp) MfAppStateSignupPopup::class.java else null
    }

    override fun getLeftButtons(): List<View?>? {
        return null
    }

    /**
     * Relies on FragmentStateAdapter tagging each fragment "f" plus its item id; since getItemId
     * returns the position, step 3 is found under "f3". An index at or past steps.size returns
     * null without a lookup, as does a fragment that does not exist yet or is not an
     * R2DStepFragment.
     */
    private fun getStepFragment(position: Int): R2DStepFragment? {
        return if (steps.size > position) {
            childFragmentManager.findFragmentByTag("f$position") as? R2DStepFragment
        } else {
            null
        }
    }

    /**
     * All three conditions must hold: the step's showBonusSummary flag, a welcome bonus found for
     * the data's code and selection, and a deposit bonus visibility on the cashier that is not
     * false.
     */
    private fun shouldShowBonusSummary(): Boolean {
        val pager = binding?.pager
        return if (pager != null) {
            val step = steps.getOrNull(pager.currentItem)
            val hasBonusOnStep = MfJson.getBooleanOr(step, "showBonusSummary", false)
            val hasBonus: Boolean =
                (WelcomeBonusManager.findBonusByCode(
                    data?.bonusCode,
                    data?.isWelcomeBonusSelected
                ) != null)
            val cashier = webCashierView.get() as MfStarsWebCashierView?
            val hasDeposit = cashier?.getDepositBonusVisibility() != false
            hasBonusOnStep && hasBonus && hasDeposit
        } else {
            false
        }
    }

    private fun shouldShowBackButton(): Boolean {
        // ChangeAddress never shows the right-hand back button, even when moving back is allowed.
        return canMoveBack() && flow != ConsentType.ChangeAddress
    }

    private fun onBonusSummaryClicked() {
        AnalyticsTracker.trackButton("bonusSummary")
        // Tablets get a styled dialog and phones a bottom sheet; both receive only a weak
        // reference to this fragment.
        if (DisplayUtils.isTablet) {
            BonusSummaryDialog(
                data?.bonusCode,
                data?.isWelcomeBonusSelected,
                WeakReference(this)
            )
                .show(tag, "@r2d-tablet-dialog-style")
        } else {
            BonusSummaryBottomSheetDialog(
                data?.bonusCode,
                data?.isWelcomeBonusSelected,
                WeakReference(this)
            )
                .show()
        }
    }

    /**
     * A true argument creates a new indicator and presents it as a fading dialog over this
     * fragment. A false argument dismisses the indicator that is still referenced.
     */
    override fun showBlockingLoadingAnimation(showLoadingAnimation: Boolean) {
        if (showLoadingAnimation) {
            loadingFragmentRef = WeakReference(MfIndicatorFragment())
            val fragment = loadingFragmentRef?.get()
            // The dialog is presented only if the weak reference still resolves.
            if (fragment != null) {
                NavigatorFacade.presentDialog3(
                    fragment,
                    this,
                    DialogPriority.NONE,
                    AnimationType.FADE_IN_OUT,
                    null
                )
            }
        } else {
            loadingFragmentRef?.let {
                val fragment = it.get()
                if (fragment != null) {
                    NavigatorFacade.dismissFragmentAnimated(fragment, AnimationType.FADE_IN_OUT)
                }
            }
            // Clearing and nulling the reference makes a later hide call do nothing.
            loadingFragmentRef?.clear()
            loadingFragmentRef = null
        }
    }

    /**
     * Toggles a loading view inside this layout, separate from the blocking dialog indicator.
     */
    override fun showLoadingAnimation(showLoadingAnimation: Boolean) {
        binding?.loadingView?.visibility = if (showLoadingAnimation) View.VISIBLE else View.GONE
    }

    /**
     * Uses the same rule as canMoveBack but without the ChangeAddress exclusion that applies to
     * the right-hand back button.
     */
    override fun showLeftBackButton(): Boolean {
        return canMoveBack()
    }

    /**
     * Flows that require agreement return true and let the caller close. Every other flow returns
     * false and handles the close itself: a visible cashier web view gets its own shouldClose,
     * otherwise an exit confirmation is shown.
     */
    override fun shouldClose(): Boolean {
        return when {
            ConsentType.requiresAgreement(flow) -> {
                true
            }

            else -> {
                AnalyticsTracker.trackButton("close")
                val webView = webCashierView.get() as MfStarsWebCashierView?
                if (webView != null) {
                    webView.shouldClose()
                } else {
                    showExitConfirmation()
                }
                false
            }
        }
    }

    /**
     * Requires portrait mode, no suggestion shown yet according to the process-wide companion
     * flag, and a flow other than ChangeAddress.
     */
    private fun shouldShowPortraitSwitchSuggestion(): Boolean {
        return DisplayUtils.isPortrait && !portraitSwitchSuggestionAnimationShown &&
                flow != ConsentType.ChangeAddress
    }

    /**
     * Both flags are set before the rotate screen is posted 100 ms later, so a second call in that
     * window does not post it again.
     */
    private fun showPortraitSwitchSuggestion() {
        if (shouldShowPortraitSwitchSuggestion()) {
            portraitSwitchSuggestionAnimationShown = true
            portraitSwitchSuggestionAnimationShowing = true
            App.sHandler.postDelayed(
                { showRotateDeviceScreen() },
                TIME_TO_SHOW_ROTATE_DELAY.toLong()
            )
        }
    }

    private fun showExitConfirmation() {
        // Two translated sentences joined by a line break form the body; only the Exit button has
        // an action, and Cancel passes null.
        val messageText = LobbyTranslations.translate("TXTWCL_You_may_lose_your_progress_if__ELL")
                .plus(" \n ")
                .plus(LobbyTranslations.translate("TXTMOB_Are_you_sure_you_want_to_exitX"))

        val title = LobbyTranslations.translate("TXTCLI_Exit")
        val buttons = mutableListOf<MessageBoxFragment.AlertScreenButton>()
        buttons.add(
            MessageBoxFragment.AlertScreenButton(
                LobbyTranslations.translate("TXTCLI_Exit"),
                "exit"
            ) {
                onExitConfirmed()
            }
        )
        buttons.add(
            MessageBoxFragment.AlertScreenButton(
                LobbyTranslations.translate("TXTCLI_Cancel"),
                "cancel",
                null
            )
        )
        NavigatorFacade.presentTopDialog(
            MfMessageBoxFragment().init(title, messageText, true, buttons, false),
            null,
            AnimationType.FADE_IN_OUT,
            null
        )
    }

    /**
     * Resets the companion flags so the next opening can suggest rotation again, and turns off
     * validation on the current step before dismissing.
     */
    private fun onExitConfirmed() {
        portraitSwitchSuggestionAnimationShown = false
        portraitSwitchSuggestionAnimationShowing = false
        val currentItem = binding?.pager?.currentItem
        if (currentItem != null) {
            getStepFragment(currentItem)?.updateWidgetsShouldValidate(false)
        }
        dismiss()
    }

    /**
     * Turns off validation on the step being left and turns off saving on it and on the previous
     * step. It then moves to the previous page when canMoveBack allows it, or dismisses the flow
     * otherwise. On page 0 the flags and the "back" tracking still run, but the page does not
     * change.
     */
    override fun moveBack(position: Int?) {
        binding?.pager?.let {
            val actualPosition = position ?: it.currentItem
            getStepFragment(actualPosition)?.updateWidgetsShouldValidate(false)
            getStepFragment(actualPosition)?.updateWidgetsSaveData(false)
            getStepFragment(actualPosition - 1)?.updateWidgetsSaveData(false)

            AnalyticsTracker.trackButton("back")
            if (it.currentItem > 0) {
                if (canMoveBack(position)) {
                    setCurrentStep(actualPosition - 1)
                    // handleBackActions runs on the step that was left, after the pager has
                    // already switched pages.
                    getStepFragment(actualPosition)?.handleBackActions()
                } else {
                    dismiss()
                }
            }
        }
    }

    /**
     * On later pages the step fragment may consume the press; otherwise moveBack runs and the
     * press is still consumed. The first page, or a missing view, falls through to the inherited
     * handler.
     */
    override fun onBackPressed(): Boolean {
        binding?.pager?.let {
            return if (it.currentItem > 0) {
                val fragment = getStepFragment(it.currentItem)
                if (fragment != null && fragment.handleBackPressed()) {
                    true
                } else {
                    moveBack(it.currentItem)
                    true
                }
            } else {
                super.onBackPressed()
            }
        }
        return super.onBackPressed()
    }

    /**
     * Returns true when there is no view. Position 0 or less blocks going back except in
     * ChangeAddress. The step flags are always read from the current page, even when forPosition
     * is given. For example, a step with showBackButton true and a web view that reported false
     * gives false.
     */
    private fun canMoveBack(forPosition: Int? = null): Boolean {
        binding?.pager?.let {
            val currentPosition = forPosition ?: it.currentItem

            if (currentPosition <= 0 && flow != ConsentType.ChangeAddress) return false
            val step = steps.getOrNull(it.currentItem)
            val useWebViewBackNavigation =
                MfJson.getBooleanOr(step, "showWebViewBackButton", true)
            val shouldShowBackButton = MfJson.getBooleanOr(step, "showBackButton", true)
            val webViewCanBack = webViewBackButtonVisible
            return when {
                !shouldShowBackButton -> false
                useWebViewBackNavigation && webViewCanBack != null -> webViewCanBack
                else -> true
            }
        } ?: return true
    }

    /**
     * Dismisses the fragment registered for the given flow, or this one when none is registered.
     * When resumePreviousFlow is set, whatever R2DFragment is then current is moved forward.
     */
    override fun dismissFlow(flow: ConsentType, resumePreviousFlow: Boolean) {
        val fragment = NavigatorFacade.getFragmentByTag2(FlowRegistry.getFragmentTag(flow))
        if (fragment != null) {
            NavigatorFacade.dismissFragment(fragment, AnimationType.NONE, null)
        } else {
            dismiss()
        }
        if (resumePreviousFlow) {
            (NavigatorFacade.getCurrentFragment() as? R2DFragment)?.moveForward()
        }
    }

    override fun dismiss(onCompletedListener: Navigator.OnCompletedListener?) {
        NavigatorFacade.dismissFragment(this, AnimationType.NONE, onCompletedListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Flows in the "rmf" category set the global R2DFlow.active flag; onDestroy clears it
        // later.
        if (flow?.category == "rmf") {
            R2DFlow.active = true
        }
        // Registering under this fragment's tag lets dismissFlow find it through FlowRegistry.
        FlowRegistry.register(flow, tag)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = R2DBinding.inflate(inflater, container, false).also { this.binding = it }
        return binding.root
    }

    /**
     * Clearing R2DFlow.active is delayed by SECOND_RMF_CLEAR_TIME_MS, and both it and the logout
     * check are skipped while the activity is being recreated for a configuration change. User
     * data is refreshed whenever the real-money flag is missing.
     */
    override fun onDestroy() {
        super.onDestroy()
        AccessibilityHelper.release()
        val changingConfigurations = activity?.isChangingConfigurations == true
        if (flow?.category == "rmf" && !changingConfigurations) {
            App.sHandler.postDelayed({
                clearRmfState()
            }, SECOND_RMF_CLEAR_TIME_MS)
        }
        if (!isRealMoneyOk()) {
            refreshUserData()
        }
        if (!changingConfigurations) {
            scheduleLogoutIfRequired()
        }
        flow?.let {
            FlowRegistry.unregister(it)
        }
    }

    /**
     * Also cancels the pending retry message hide, so that task cannot set retryMessagePresented
     * after the view is gone.
     */
    override fun onDestroyView() {
        showLoadingAnimation(false)
        keyboardListener = null
        retryMessageRunnable?.let { App.sHandler?.removeCallbacks(it) }
        retryMessageRunnable = null
        binding = null
        portraitSwitchSuggestionAnimationShowing = false
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving data here lets onViewCreated give the restored step fragments the same progress.
        outState.putParcelable(DATA_STATE_KEY, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Data is taken first from the saved state, then from the DATA_KEY argument, and otherwise
        // a new R2DData is created; API 33 and later use the typed getParcelable, and older
        // versions cast the result.
        data = if (savedInstanceState != null && savedInstanceState.containsKey(DATA_STATE_KEY)) {
            if (SDK_INT >= VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable(DATA_STATE_KEY, R2DData::class.java)
            } else {
                savedInstanceState.getParcelable(DATA_STATE_KEY) as? R2DData
            }
        } else {
            arguments?.let {
                if (SDK_INT >= VERSION_CODES.TIRAMISU) {
                    it.getParcelable(DATA_KEY, R2DData::class.java)
                } else {
                    it.getParcelable(DATA_KEY) as? R2DData
                }
            } ?: R2DData()
        }.also { data = it }
        // The payload's "params" value is passed to every step fragment; it is empty when the
        // payload lacks a string there, and null when there is no payload.
        val actionPayload = arguments?.getString(ACTION_PAYLOAD_KEY)
        val params = if (actionPayload != null) {
            MfJson.asStringOr(MfJson.parseObject(actionPayload).get("params"), "")
        } else {
            null
        }
        binding?.pager?.let {
            // Keeps every step fragment alive so getStepFragment can find any position by tag.
            // ViewPager2 rejects a limit of 0, so a flow with no step keeps a limit of 1.
            it.offscreenPageLimit = steps.size.coerceAtLeast(1)
            // Swiping is off, so pages change only through setCurrentStep.
            it.isUserInputEnabled = false
            it.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            val adapter = createAdapter(params)
            it.adapter = adapter

            // The rotation suggestion is offered only to users without the real-money flag.
            if (!isRealMoneyOk()) {
                showPortraitSwitchSuggestion()
            }
        }

        // The retry message shows at most once per data object, because the hide task sets
        // retryMessagePresented and that flag is saved with the data.
        val auth = data?.authenticationRequested == true
        val msgPresented = data?.retryMessagePresented == true
        if (auth && !msgPresented) {
            showRetryMessage(true)
        }
        // After recreation the FragmentManager restores the step fragments without calling
        // createFragment, so the listener and the restored data are reattached here.
        if (savedInstanceState != null) {
            for (i in steps.indices) {
                getStepFragment(i)?.let {
                    it.listener = this
                    it.data = data
                }
            }
        }
        // keyboard openings right after the view is created do not hide the retry message
        keyboardCheckTime = System.currentTimeMillis() + AFTER_AUTHENTICATION_CHECK_KEYBOARD_DELAY
        // In portrait after an authentication request, the first keyboard opening after the delay
        // hides the message. For example, with the view created at T, an opening at T+1000 ms is
        // ignored and one at T+2000 ms hides it.
        if (DisplayUtils.isPortrait && data?.authenticationRequested == true) {
            keyboardListener = KeyboardObserver.attach(this, view, object : KeyboardListener {
                override fun isKeyboardOpened(keyboardOpen: Boolean) {
                    if (keyboardOpen && System.currentTimeMillis() > keyboardCheckTime) {
                        showRetryMessage(false)
                    }
                }

            })
        }
    }

    private fun refreshUserData() {
        // Only RMF-category flows start the two runner actions that refresh user data and gaming
        // limits.
        if (flow?.category == ConsentType.RMF.category) {
            val r2DFlowRunner = R2DFlowRunner(null, data, null, null)
            r2DFlowRunner.start("UPDATE_USER_DATA_ALL")
            r2DFlowRunner.start("UPDATE_GAMING_LIMITS")
        }
    }

    private fun isRealMoneyOk(): Boolean {
        val userInfo = MfRAMService.getInstance().userInfo
        // Counts as false when there is no user info.
        return userInfo?.hasUserFlag(PYRUserFlags.PYRFLG_RealMoneyOk) ?: false
    }

    /**
     * Only for RMF-category flows, a logout is posted after one second when license verification
     * is required but not done, or when real money is restricted by config and the user lacks
     * RealMoneyOk.
     */
    private fun scheduleLogoutIfRequired() {
        val isFcc = flow?.category == ConsentType.RMF.category
        val userInfo = MfRAMService.getInstance().userInfo
        val isVerifRequired =
            UserInfoChecker.isLicenseVerificationRequired(userInfo)
        val verificationCompleted =
            userInfo?.hasUserFlag(PYRUserFlags.PYRFLG_LicenseMobileVerified) ?: false
        val realMoneyOk = userInfo?.hasUserFlag(PYRUserFlags.PYRFLG_RealMoneyOk) ?: false
        val isRealMoneyRestricted =
            R2dConfig.INSTANCE.isRealMoneyRestricted()

        val isVerificationRequiredAndPending = (isFcc && isVerifRequired && !verificationCompleted)
        val isRealMoneyRestrictedAndPending = (isFcc && isRealMoneyRestricted && !realMoneyOk)
        if (isVerificationRequiredAndPending || isRealMoneyRestrictedAndPending) {
            App.sHandler.postDelayed({
                logout()
            }, 1000)
        }
    }

    /**
     * In portrait, showing makes the message visible and posts a task that hides it after
     * RETRY_MSG_DELAY and marks it presented. In landscape it stays visible, and a false argument
     * hides it at once. The title and text are set again on each call.
     */
    override fun showRetryMessage(show: Boolean) {
        binding?.let {
            val isPortrait = DisplayUtils.isPortrait
            if (isPortrait && show) {
                retryMessageRunnable = Runnable {
                    binding?.retryMessageContainer?.visibility = View.GONE
                    data?.retryMessagePresented = true
                }
                it.retryMessageContainer.visibility = View.VISIBLE
                retryMessageRunnable?.let { App.sHandler?.postDelayed(it, RETRY_MSG_DELAY) }
            } else {
                it.retryMessageContainer.visibility = if (show) View.VISIBLE else View.GONE
            }

            it.retryMessageTitle.text =
                LobbyTranslations.translate("TXTWCL_We_are_having_trouble_verifyin_ELL")
            it.retryMessageText.text =
                LobbyTranslations.translate("TXTWCL_Please_check_that_your_persona_ELL")
        }
    }

    override fun onViewVisibility(view: View?, visible: Boolean) {
        // Only a visible MfStarsWebCashierView is kept; any other report, including a hidden
        // cashier, clears the reference.
        webCashierView = when {
            visible && view is MfStarsWebCashierView -> WeakReference(view)
            else -> WeakReference(null)
        }
    }

    override fun onWebViewTitleUpdated(title: String?) {
        if (StringUtils.isNonEmptyString(title)) {
            webViewTitle = title
            updateNavigationElements()
        }
    }

    /**
     * Once this has been called the value is never null again, so canMoveBack follows the web view
     * from then on.
     */
    override fun onWebViewBackButtonUpdated(isVisible: Boolean) {
        webViewBackButtonVisible = when {
            isVisible != false -> true
            else -> false
        }
        updateNavigationElements()
    }

    /**
     * Passes current+1 as the base, so the target is two pages ahead; for example, from page 1 it
     * goes to page 3, or dismisses if the adapter holds 3 items.
     */
    override fun skipStep() {
        binding?.pager?.let { pager ->
            moveForward(pager.currentItem + 1)
        }
    }

    override fun skipToEnd() {
        binding?.pager?.let { pager ->
            moveForward(pager.adapter?.itemCount ?: (pager.currentItem + 1))
        }
    }

    /**
     * Hands the navigation bar refresh for this fragment to NavigatorFacade; it runs after page
     * changes and after web view reports.
     */
    override fun updateNavigationElements() {
        NavigatorFacade.updateNavigationElements2(this, null)
    }

    private fun logout() {
        Authentication.requestLogout(true)
    }

    override fun createRamServiceModelDelegate(): EventListener? {
        // On a logout event the flow is dismissed only while RESET_TO_LOBBY_ON_LOGOUT is off.
        return object : EventListener() {
            override fun onEventLogout() {
                if (FeatureFlag.RESET_TO_LOBBY_ON_LOGOUT.off()) {
                    dismiss()
                }
            }
        }
    }

    /**
     * Item ids equal positions, which produces the "f<position>" tags that getStepFragment looks
     * up. Each new step receives its JSON, its position, the flow, the params and this fragment's
     * tag, plus the listener and the shared data.
     */
    private fun createAdapter(params: String?): FragmentStateAdapter {
        return object : FragmentStateAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        ) {
            override fun getItemCount(): Int {
                return steps.size
            }

            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            override fun createFragment(position: Int): Fragment {
                val fragment =
                    R2DStepFragment.newInstance(steps[position], position, flow, params, tag)
                fragment.listener = this@R2DFragment
                fragment.data = data
                return fragment
            }

        }
    }

    companion object {
        private const val FLOW_KEY = "flow"
        private const val DATA_KEY = "data"
        private const val DATA_STATE_KEY = "data_state"
        private const val ACTION_PAYLOAD_KEY = "action-payload"
        private const val SECOND_RMF_CLEAR_TIME_MS: Long = 2500
        private const val RETRY_MSG_DELAY: Long = 2500
        private const val TIME_TO_SHOW_ROTATE_DELAY = 100
        private const val AFTER_AUTHENTICATION_CHECK_KEYBOARD_DELAY: Long = 1500

        /**
         * Stores the flow's name and the optional data; with null data, onViewCreated falls back
         * to a new R2DData.
         */
        fun newInstance(flow: ConsentType, data: R2DData? = null): R2DFragment {
            return R2DFragment().apply {
                arguments = Bundle().apply {
                    putString(FLOW_KEY, flow.name)
                    putParcelable(DATA_KEY, data)
                }
            }
        }

        /**
         * Process-wide flags shared by every instance; once Shown is set, the suggestion is not
         * repeated until onExitConfirmed resets it.
         */
        var portraitSwitchSuggestionAnimationShowing = false
        var portraitSwitchSuggestionAnimationShown = false

        /**
         * Presented over whichever fragment is current when the delayed task runs.
         */
        private fun showRotateDeviceScreen() {
            NavigatorFacade.presentTopDialog(
                RotateDeviceFragment(),
                NavigatorFacade.getCurrentFragment(),
                AnimationType.FADE_IN_OUT,
                null
            )
        }

        private fun clearRmfState() {
            R2DFlow.active = false
        }
    }
}
