/*
 * Binds a lobby item to a view and routes its clicks. Binding shows the title, keeps a cashier
 * balance in the text when the item's action asks for it, and sets a background icon. Clicks are
 * routed by the item's variant string to screens, deep links, the drawer, login or panic flows.
 * bind creates the balance delegate, and unbind and onViewRecycled release it, so at most one
 * lives per holder. Screens open either through MfActionFactory with a built show-screen JSON, or
 * through openScreen2. A companion flag, shared by all holders, debounces the right-drawer reopen.
 */
package com.elmedor

import androidx.core.content.ContextCompat
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.BuildFlavor
import com.elmedor.appupdate.MfCashier
import com.elmedor.appupdate.MfCashierServiceDelegate
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.MfScreenNames.MfPresentationMode
import com.elmedor.appupdate.MfUniClientService
import com.elmedor.appupdate.MoneyFormatter
import com.elmedor.mf.appstate.MfAppStateContext
import com.elmedor.mf.deeplinks.MfDeepLinking
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.CasinoCategoryFragment
import com.elmedor.casinog.fragments.MfLobbyMainDynamicBarFragment
import com.elmedor.casinog.fragments.MfLobbyMainFragment
import com.elmedor.casinog.fragments.lobby.CasinoLobbyFragment
import com.elmedor.casinog.fragments.lobby.PokerLobbyBarFragment
import com.elmedor.casinog.models.LobbyItem
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.ResponsibleGamingMessageView
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mpsrv.BalanceInfo
import com.elmedor.mpsrv.BalanceInfoEx

/**
 * Base LobbyItemViewHolder
 */
open class LobbyItemViewHolder(
    itemView: View,
    itemViewId: String?,
    fragment: Fragment?,
    filtersEnabled: Boolean = false
) : FilterBaseHolder(itemView, itemViewId, fragment, filtersEnabled) {

    /**
     * Set by bindBalanceListener; destroyed and nulled by releaseCashierDelegate before each
     * replacement and on unbind or recycle.
     */
    private var mCashierDelegate: MfCashierServiceDelegate? = null

    /**
     * Runs in order: title and optional balance, then visibility and click routing, then the
     * background icon.
     */
    override fun bind(item: LobbyItem) {
        if (itemView is TextView) {
            val itemTextView = itemView as? TextView
            if (itemTextView != null) {
                val title = item.title
                if (StringUtils.isNonEmptyString(title)) {
                    itemTextView.text = title
                    // Only an action whose subscribeTo is cashier gets a live balance; once logged
                    // in, the balance text overwrites the title just set.
                    if (MfJson.getStringByPath(item.action, "subscribeTo") == "cashier") {
                        bindBalanceListener(itemTextView)
                    }
                }
            }
        }

        // Reset on every bind because holders are reused and a previous search item may have left
        // the view GONE.
        itemView.visibility = View.VISIBLE
        val variant = item.variant
        if (!variant.isNullOrEmpty()) {
            val clickTarget = this.clickTarget
            if (clickTarget != null) {
                // The tag is set on a later main-thread pass, while the listener is attached at
                // once; clicks read the variant from item, not from the tag.
                MainThreadRunner.post { clickTarget.tag = variant }
                clickTarget.setOnClickListener { v -> onVariantClick(item) }
            }
            if ("search".equals(variant, ignoreCase = true)) {
                // Search stays visible in casino or poker flavors or inside the two casino
                // fragments; anywhere else it is removed from layout.
                val isVisible = BuildFlavor.isFlavor("casino") || BuildFlavor.isFlavor("poker") || fragment is CasinoLobbyFragment || fragment is CasinoCategoryFragment
                itemView.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }

        // The icon URI is mapped to a drawable resource id that replaces the whole background; an
        // item without an icon leaves the previous background in place.
        item.icon?.uri?.let { uri ->
            itemView.background = ContextCompat.getDrawable(itemView.context, ResourceUtils.resolveIconId(uri))
        }
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        releaseCashierDelegate()
    }

    override fun unbind() {
        super.unbind()
        releaseCashierDelegate()
    }

    /**
     * Release MF_CASHIER delegate
     */
    private fun releaseCashierDelegate() {
        mCashierDelegate?.destroy()
        mCashierDelegate = null
    }

    /**
     * Subclasses may route clicks to a child view instead of the whole item; a null target leaves
     * the item without a click listener.
     */
    protected open val clickTarget: View?
        get() = itemView

    @Suppress("kotlin:S3776")
    private fun onVariantClick(item: LobbyItem) {
        // Every click is tracked with its variant before dispatch, including variants that match
        // no branch and do nothing.
        AnalyticsTracker.trackButton(item.variant)

        when (item.variant) {
            "freemium" -> MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.freemium"))
            "casino" -> {
                // Casino opens only for partners not in play-money mode; with the lobby-bar flag
                // on, the lobby-bar screen name is used instead.
                if (!LicenseProfile.partner.isPlayMoney()) {
                    val screenName = if (FeatureFlag.LOBBY_BAR.on()) "sn.casino.lobbybar" else "sn.casino"
                    openScreen2(screenName, MfPresentationMode.PUSHED)
                }
            }
            "leaderboards" -> {
                if (FeatureFlag.PROMOTION_AND_REWARDS.on()) {
                    // With promotions and rewards on, the rewards hub opens through a parsed deep
                    // link handled in this fragment; otherwise the screen shows as a dialog on
                    // tablets and a modal elsewhere.
                    val deepLinkUri = MfDeepLinking.buildSchemeUrl("prhub/ice/leaderboards")
                    val travel = UrlUtils.safeParseUri("WidgetNavbarViewHolder.onActionBarButtonClicked()", deepLinkUri)
                    MfDeepLinking.handleDeeplink(travel, fragment)
                } else {
                    val mode = if (DisplayUtils.isTablet) MfPresentationMode.DIALOG else MfPresentationMode.MODAL
                    openScreen2("sn.leaderboards", mode)
                }
            }
            "account" -> {
                // Only the poker flavor varies by device (dialog on tablets, modal on phones);
                // every other flavor pushes the account screen.
                val presentationMode = when {
                    BuildFlavor.isFlavor("poker") -> if (DisplayUtils.isTablet) MfPresentationMode.DIALOG else MfPresentationMode.MODAL
                    else -> MfPresentationMode.PUSHED
                }
                openScreen2("sn.account", presentationMode)
            }
            "search" -> {
                // With the wizard enabled, search waits behind login and then opens wizard 16; the
                // return skips the plain search path below.
                if (AcmsAvailability.isWizardEnabled()) {
                    scheduleWizardNavigation(16)
                    return
                }

                val currentFragment = NavigatorFacade.getFragmentInFocus2()
                // Only the poker build focused on the main lobby opens the wizard keyed by the
                // lobby's current item id; any other case opens game search.
                val isAtHome = currentFragment is MfLobbyMainFragment && BuildFlavor.isPoker()
                if (isAtHome) {
                    openWizardScreen(MfLobbyMainFragment.currentItemId)
                } else {
                    MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.games.search"))
                }
            }
            "signup" -> {
                // When the flag is on, the uni client is switched off before the pre-sign-up
                // popup shows.
                if (FeatureFlag.UNI_CLIENT.on()) {
                    // Turning this off happens before the popup is requested, so the popup sees
                    // the switched-off state.
                    MfUniClientService.isUniClientEnabled = false
                }
                MfAppStateContext.getInstance().showPreSignupPopup()
            }
            "rightBurger" -> {
                // The flag is shared by all holders, so every tap within the 125 ms window
                // schedules a single reopen; reopenRightDrawer clears it.
                if (!rightBurgerPending) {
                    rightBurgerPending = true
                    App.sHandler.postDelayed({ reopenRightDrawer() }, 125)
                }
            }
            "sports" -> openScreen2("sn.sports", MfPresentationMode.PUSHED)
            "strict" -> PanicManager.onPanicClicked()
            "casinoraces" -> openScreen2("sn.casinoraces.lobby", MfPresentationMode.PUSHED)
            "tourn-tickets" -> openScreen2("sn.tournament.tickets", MfPresentationMode.PUSHED)
            "ice" -> {
                if (FeatureFlag.PROMOTION_AND_REWARDS.on()) {
                    val deepLinkUri = MfDeepLinking.buildSchemeUrl("prhub/ice/challenges")
                    val travel = UrlUtils.safeParseUri("WidgetNavbarViewHolder.onActionBarButtonClicked()", deepLinkUri)
                    MfDeepLinking.handleDeeplink(travel, fragment)
                } else {
                    val mode = if (DisplayUtils.isTablet) MfPresentationMode.DIALOG else MfPresentationMode.MODAL
                    openScreen2("sn.ice", mode)
                }
            }
            "rail" -> openScreen2("sn.the-rail", MfPresentationMode.MODAL)
            "login" -> LoginGate.requireLoginWithCallbacks(null, null, true)
            "panic" -> PanicManager.showPanicInfoDelayed()
            "games_control_center" -> MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.games.control.center"))
            "cashier" -> MfActionFactory.getInstance().handleAction(fragment, ShowScreenAction.buildShowScreenJson("sn.cashier"))
            "floating_generic_action" -> {
                item.action?.let { MfActionFactory.getInstance().handleAction(fragment, it) }
            }
            "responsible_gaming" -> {
                // Reads a login flag (default false), a screen name under d and a target; a
                // missing d makes this variant do nothing.
                val actionJson = item.action
                val isNeedToLogin = MfJson.getBooleanOr(actionJson, "login", false)
                val screenName = MfJson.getStringByPath(actionJson, "d")

                if (screenName != null) {
                    if (MfScreenNames.isScreenName(screenName)) {
                        // A known screen name opens pushed on phones and as a dialog otherwise,
                        // carrying the login and target flags.
                        val mode = if (DisplayUtils.isPhone) MfPresentationMode.PUSHED else MfPresentationMode.DIALOG
                        val screenJson = ShowScreenAction.buildShowScreenJsonWithMode(screenName, mode)
                        val target = MfJson.getStringByPath(actionJson, "target")
                        ShowScreenAction.setLoginFlag(screenJson, isNeedToLogin)
                        ShowScreenAction.setTarget(screenJson, target)
                        MfActionFactory.getInstance().handleAction(fragment, screenJson)
                    } else if (actionJson != null) {
                        // Any other d falls back to running a style-transformed copy of the whole
                        // action.
                        MfActionFactory.getInstance().handleAction(fragment, StringTransformer.transformObject(actionJson.deepCopy(), StyleTransformType.BOTH_TRANSFORM))
                    }
                }
            }
            "mystars" -> openScreen2("sn.mystars", MfPresentationMode.PUSHED)
            "legal_18" -> ResponsibleGamingMessageView.ResponsibleGamingActions.openDialog()
            "floating_more_action" -> MfActionFactory.getInstance().handleAction(fragment, ShowScreenAction.buildShowScreenJson("sn.floating-navigator-more-screen"))
            else -> {}
        }
    }

    private fun scheduleWizardNavigation(wizardId: Int) {
        // The wizard opens from a callback handed to LoginGate, so its timing follows the login
        // flow.
        LoginGate.requireLoginWithCallbacks({ openWizardScreen(wizardId) })
    }

    private fun bindBalanceListener(itemTextView: TextView) {
        // Releasing first keeps one delegate per holder when bind runs again; the text is filled
        // once now and again on each balance or extended-balance event.
        releaseCashierDelegate()
        updateBalanceText(itemTextView)
        mCashierDelegate = object : MfCashierServiceDelegate() {
            override fun onEventBalanceUpdated(balanceInfo: BalanceInfo) {
                updateBalanceText(itemTextView)
            }

            override fun onEventBalanceExUpdated(balanceInfoEx: BalanceInfoEx) {
                updateBalanceText(itemTextView)
            }
        }
    }

    private fun updateBalanceText(itemTextView: TextView) {
        // A logged-out user keeps the title; otherwise the extended balance is formatted with a
        // flag that is true outside play-money mode.
        if (!MfRAMService.getInstance().isLoggedIn()) return

        val formattedBalance = MoneyFormatter.formatBalance(
            MfCashier.balanceEx,
            !MfRAMService.getInstance().isPlayMoneyMode()
        )
        itemTextView.text = formattedBalance.toString()
    }

    private fun openWizardScreen(wizardId: Int) {
        // Id 16 takes its screen name from the hosting fragment, chosen by the dynamic-bar
        // setting; a non-matching fragment or null name falls back to sn.wizard. Example: dynamic
        // bar on, but the host is PokerLobbyBarFragment, so the cast gives null and sn.wizard
        // opens.
        if (wizardId == 16) {
            val wizardScreenName = if (AcmsAvailability.isDynamicBar()) {
                val dynamicLobbyFragment = fragment as? MfLobbyMainDynamicBarFragment
                dynamicLobbyFragment?.wizardScreenName
            } else {
                val lobbyBarFragment = fragment as? PokerLobbyBarFragment
                lobbyBarFragment?.lobbyBarWizardName
            }

            MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson(wizardScreenName ?: "sn.wizard"))
            return
        }

        when (wizardId) {
            // Ids 5, 13 and 14 open game search, 12 opens the generic wizard, and any other id
            // does nothing.
            5, 13, 14 ->
                MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.games.search"))
            12 ->
                MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.wizard"))
            else -> {
                // skip unsupported items
            }
        }
    }

    private fun reopenRightDrawer() {
        // Cleared first so a later tap can schedule again. Closing then opening the right drawer
        // runs on the focused fragment; with none in focus nothing happens.
        rightBurgerPending = false
        val fragment = NavigatorFacade.getFragmentInFocus2()
        if (fragment != null) {
            NavigatorFacade.closeDrawer2(fragment, null)
            NavigatorFacade.openDrawer2(fragment, FragmentDelegate.DrawerType.RIGHT, null)
        }
    }

    companion object {
        private var rightBurgerPending: Boolean = false

        private fun openScreen2(screenName: String, mode: MfPresentationMode) {
            // Every screen opened this way shares the same big-dialog style name.
            MfScreenNames.requestScreen(screenName, mode, "@platform-screen-big-dialog")
        }
    }
}
