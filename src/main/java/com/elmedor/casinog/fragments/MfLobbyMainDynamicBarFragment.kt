/*
 * Runs a lobby screen whose bottom tab bar is rebuilt from the "pkr-lobby-menu" layout sections,
 * with a pager whose pages line up one-to-one with the bar's tab children. A tab tap goes through
 * selectLobbyItem. Items that carry a URI are handled by handleItemUri, which moves the pager to
 * the sports page and forwards JS events to a SportsSwitchLobbyFragment. All other items go to
 * switchToLobbyItem, which flips the view flipper, enforces login, opens dialogs or moves the
 * pager. The inherited currentItemId, previousItemId and mTabIdOnLogin are shared by tab
 * selection, the login listener and the lifecycle callbacks. updateTabBar is throttled and is
 * re-run on focus, on login and on an exchange preference change.
 */
package com.elmedor.casinog.fragments

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import com.elmedor.LicenseProfile
import com.elmedor.ArrowPopup
import com.elmedor.AnalyticsTracker
import com.elmedor.LobbyConfig
import com.elmedor.LobbyBinding
import com.elmedor.LoginGate
import com.elmedor.NavigatorFacade
import com.elmedor.R
import com.elmedor.EventListener
import com.elmedor.SessionTracker
import com.elmedor.SportsState
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.DisplayUtils
import com.elmedor.LobbyPagerAdapter
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.lobby.MfLobbyFragmentFactory
import com.elmedor.casinog.fragments.lobby.PokerLauncherFragment
import com.elmedor.casinog.fragments.lobby.PokerLobbyBarFragment
import com.elmedor.casinog.fragments.lobby.SportsSwitchLobbyFragment
import com.elmedor.casinog.models.LobbyItem
import com.elmedor.casinog.views.MfBottomBarContainer
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.LobbyEvents
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfPreferencesDelegate
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.BuildFlavor
import com.elmedor.appupdate.StyleManager2
import com.elmedor.appupdate.ScreenDesc
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.impl.utils.Notifications
import com.elmedor.mpsrv.PYRLoginAction

/**
 * Implements SportsLobbyFragment.SubItemListener, so a closed sports sub-item leads, through
 * onSubItemClosed, to the sports tab being selected again.
 */
class MfLobbyMainDynamicBarFragment : MfLobbyMainFragment(), SportsLobbyFragment.SubItemListener {

    /**
     * The coach mark popup that is currently built. It stays non-null while a popup exists, which
     * blocks a second one. It is set back to null on configuration change, on focus loss and in
     * onDestroyView, so the popup can be rebuilt later.
     */
    private var promoRewardsCoachMark: ArrowPopup? = null


    /**
     * Set by selectLobbyItem from the result of handleItemUri. When it is true, switchToLobbyItem
     * is skipped for that tap. Logout resets it to false.
     */
    private var tabHandledByJs: Boolean = false
    /**
     * Set in switchToLobbyItem. Together with the next flag, onEventLoginFlowCancelled reads it to
     * decide whether to restore the previous tab's selection.
     */
    private var isMyStarsTabActive: Boolean = false
    private var isSocialCasinoTabActive: Boolean = false
    /**
     * Records the tab id from the last "a.z" or "your.bets" URI. A later "home" event receives it
     * unless the second-tap feature is on and the same tab is tapped again.
     */
    private var lastYourBetsTabId: Int = 0
    /**
     * Created in onViewCreated and destroyed in onDestroyView. It reacts only to the exchange tab
     * preference.
     */
    private var preferencesDelegate: MfPreferencesDelegate? = null
    /**
     * Throttles updateTabBar. A rebuild sets this flag and the time below, and the bar's next
     * layout clears the flag. Example: a rebuild at t=1000 ms is followed by a call at t=1300 with
     * the flag still set, so the call returns at once. A call at t=1600 runs.
     */
    private var tabBarUpdating = false
    private var lastTabBarUpdateTime = 0L

    /**
     * Selecting the current tab again leaves previousItemId unchanged. While TAB_MYSTARS is
     * current, it is never recorded as the previous tab, so onResume can fall back to the tab
     * shown before the MyStars dialog.
     */
    private fun selectLobbyItem(item: LobbyItem, executeJsEvent: Boolean = true) {
        if (previousItemId != currentItemId && currentItemId != TAB_MYSTARS) {
            previousItemId = currentItemId
        }
        // Runs before currentItemId is updated, because handleItemUri compares the tapped tab with
        // the old value to detect a second tap.
        tabHandledByJs = handleItemUri(item, executeJsEvent)

        // A pageId that is missing or unmapped gives -1, so no bar tab is selected.
        val key: Int? = mTabMap.getKey(item.detail?.pageId ?: "")
        currentItemId = key ?: -1
        onTabSelected(true)
        if (tabHandledByJs) return
        switchToLobbyItem(item)
    }

    // Marks the tab of currentItemId as the selected one in the bar.
    private fun onTabSelected(selected: Boolean) {
        if (selected) {
            binding?.bottomBar?.selectItem(currentItemId)
        }
    }

    /**
     * Shows the promo rewards popup once per install. It needs the stored flag to be unset, the
     * feature flag not to be off, and no popup to exist already.
     */
    private fun showPromoRewardsCoachMark() {
        val wasPopupShown =
            MfPreferences.getInstance().getBooleanOrDefault("mfprefs_was_promo_tooltip_shown")

        val doRememberMyActionToDisplayMyPopupOnlyOnce = !wasPopupShown
        val notOff = !FeatureFlag.PROMOTION_AND_REWARDS_COACH_MARK.off()
        val popupNotDisplay = promoRewardsCoachMark == null
        if (doRememberMyActionToDisplayMyPopupOnlyOnce && notOff && popupNotDisplay) {
            // Anchored to the TAB_PROMO_REWARDS tab (R.id.tabPromoRewards). If that tab is absent,
            // nothing is shown and the flag stays unset, so the popup can appear later.
            val anchor = binding?.bottomBar?.findViewByTabId(TAB_PROMO_REWARDS)
            // Read before the anchor check. It is applied to the builder only when an anchor tab
            // exists.
            val dialogStyle = MfJson.asObject(StyleManager2.getJson("promo-rewards-popup-dialog-style"))
            if (anchor != null) {
                val popupBuilder = ArrowPopup
                    .Builder(requireContext(), anchor)
                    .setAnchorGravity(Gravity.TOP)
                    .setFullScreen()
                    .setMessage(R.string.promo_rewards_coach_mark)
                    .setCloseOnTouchInside()
                    .setCloseOnTouchOutside()
                popupBuilder.setConfig(dialogStyle)
                val listener = object : ArrowPopup.PopupListener {

                    override fun onPopupShown() {
                    }

                    // The "shown" flag is stored only when the popup closes, so a popup that was
                    // never closed can appear again.
                    override fun onPopupClosed(closedFromAnchorClick: Boolean) {
                        MfPreferences.getInstance().setBoolean("mfprefs_was_promo_tooltip_shown", true)
                        if (closedFromAnchorClick) {
                            // When the user closed the popup by tapping the anchor, the click is
                            // replayed on the tab so the tap still takes effect.
                            anchor.performClick()
                        }
                    }
                }

                popupBuilder.setListener(listener)
                promoRewardsCoachMark = popupBuilder.build()
                promoRewardsCoachMark?.show()
            }
        }
    }

    /**
     * Gives known tab ids fixed view ids, so lookups such as findViewByTabId(TAB_PROMO_REWARDS)
     * find the same view after each rebuild. Ids 5 and 14 share R.id.tabCasino. Any other id gets
     * a new generated id on every call.
     */
    private fun resolveTabViewId(mapId: Int): Int = when (mapId) {
        6               -> R.id.tabMyStars
        5, 14           -> R.id.tabCasino
        8               -> R.id.tabSportsExchange
        9               -> R.id.tabExchange
        7               -> R.id.tabSports
        12              -> R.id.tabPoker
        15              -> R.id.tabPromoRewards
        10              -> R.id.tabGames
        else            -> View.generateViewId()
    }

    /**
     * When shown, the spacer is INVISIBLE so it keeps its space. When hidden, both views are GONE
     * and take no space.
     */
    private fun setTabBarVisible(visible: Boolean) {
        binding?.let {
            if (visible) {
                it.bottomBar.visibility = View.VISIBLE
                it.tabBarSpacer.visibility = View.INVISIBLE
            } else {
                it.bottomBar.visibility = View.GONE
                it.tabBarSpacer.visibility = View.GONE
            }
        }
    }

    /**
     * Returns true when the view changed or a dialog was opened. It returns false when the pager
     * is already on the target page, when login is required first, or when the screen has no
     * routing options. Those early returns skip the flag reset at the end.
     */
    private fun switchToLobbyItem(item: LobbyItem): Boolean {
        isMyStarsTabActive = currentItemId == TAB_MYSTARS || currentItemId == TAB_PROMO_REWARDS
        // Play-money licensing makes tab 5 a social casino dialog rather than a page.
        isSocialCasinoTabActive = LicenseProfile.current.isPlayMoney() && currentItemId == 5
        AnalyticsTracker.trackTab(item.detail?.pageId ?: "")
        // Rebuilds the bar first, so the index search below runs on the current children.
        updateTabBar()
        binding?.let {
            with(it) {
                val animateForward = currentItemId == TAB_MORE
                val currentScreenId = viewFlipper.currentView.id

                // The pager index is found by matching titles. The last match wins, and index 0 is
                // used when nothing matches.
                var newIndex = 0
                bottomBar.childViews.forEachIndexed { index, tabItem ->
                    if (item.title == tabItem.title) newIndex = index
                }
                // Tapping the already selected tab again scrolls that tab's page to the top, if
                // the page is an MfLobbyTabFragment.
                if (previousItemId == currentItemId) {
                    (viewPager.adapter as? LobbyPagerAdapter)?.also { adapter ->
                        val currentFragment: Fragment? = adapter.getLobbyFragment(newIndex)
                        if (currentFragment != null && currentFragment is MfLobbyTabFragment) {
                            currentFragment.scrollToTop()
                        }
                    }
                }

                // Indicate a screen change
                bottomBar.selectItem(currentItemId)

                // TAB_MORE shows the historyCW container, where updateTabBar installs a
                // PokerLauncherFragment. Any other tab shown while historyCW is up flips back to
                // the pager.
                if (animateForward && currentScreenId != R.id.historyCW) {
                    // Flip to the launcher view used by tab 4
                    viewFlipper.outAnimation = mTabAnimationHold
                    viewFlipper.inAnimation = mTabAnimationIn
                    viewFlipper.showNext()

                } else if (!animateForward && currentScreenId == R.id.historyCW) {
                    // Flip back to the pager
                    viewPager.setCurrentItem(newIndex, false)

                    viewFlipper.outAnimation = mTabAnimationOut
                    viewFlipper.inAnimation = mTabAnimationHold
                    viewFlipper.showPrevious()

                } else {
                    // Switching to something else
                    if (newIndex == viewPager.currentItem && !myStarsDialogActive) {
                        return false
                    }

                    // Make sure user is logged in if the screen requires it
                    val currentScreenName: String = getScreenId(currentItemId)
                    val screenDesc: ScreenDesc? = MfScreenNames.getInstance().getScreenDesc(currentScreenName)

                    if (screenDesc != null) {
                        if (screenDesc.hasOption(1) && !MfRAMService.getInstance().isLoggedIn) {
                            LoginGate.requireLogin()
                            mTabIdOnLogin = currentItemId
                            return false
                        } else if (!screenDesc.hasRoutingOptions()) {
                            return false
                        }
                    }

                    // On tablets, MyStars opens as a dialog instead of a pager page. The same
                    // applies to tab 5 under play money, which opens the social casino. onResume
                    // then restores previousItemId.
                    if (currentItemId == TAB_MYSTARS && DisplayUtils.isTablet) {
                        openMyStarsDialog()
                        return true
                    } else if (currentItemId == 5 && LicenseProfile.current.isPlayMoney()) {
                        openSocialCasino()
                        return true
                    }
                    viewPager.setCurrentItem(newIndex, false)
                }
            }
        }
        // Reached only after a normal switch or flip, so a dialog opened just above keeps its flag
        // set for onResume.
        myStarsDialogActive = false
        socialCasinoDialogActive = false
        return true
    }

    /**
     * Returns true when the tap is fully handled here, so selectLobbyItem skips switchToLobbyItem.
     * An item without a URI returns false. A "home" URI also returns false, so the normal tab
     * switch still runs after the JS event.
     */
    private fun handleItemUri(item: LobbyItem, executeJsEvent: Boolean): Boolean {
        if (item.detail?.uri != null) {
            // Move the pager to the sports tab
            binding?.let {
                // Moves the pager to the page whose tab maps to TAB_SPORTS. If several tabs map to
                // it, the last one wins.
                it.bottomBar.childViews?.forEachIndexed { index, tabItem ->
                    val key: Int? = mTabMap.getKey(tabItem.detail?.pageId ?: "")
                    if (key != null && key == TAB_SPORTS) {
                        binding?.viewPager?.setCurrentItem(index, false)
                    }
                }
            }
            val uri = item.detail?.uri
            // Looks only at already attached child fragments. If none is a
            // SportsSwitchLobbyFragment, no event is sent and the method still returns true.
            val detailsFragment = childFragmentManager.fragments.firstOrNull { it is SportsSwitchLobbyFragment }
            if (detailsFragment is SportsSwitchLobbyFragment) {
                val key: Int? = mTabMap.getKey(item.detail?.pageId ?: "")
                val tabId = key ?: -1
                // Compared before currentItemId is overwritten on the next line, so it detects a
                // second tap on the same tab.
                val isSameTab = tabId == currentItemId
                currentItemId = tabId
                if (uri != null) {
                    when (uri) {
                        "home" -> {
                            // With the second-tap feature on and the same tab tapped, the event
                            // goes out with 7. Otherwise it goes out with the tab of the last
                            // "a.z" or "your.bets" event.
                            if (!SportsState.isScreenTrackingSuppressed()) {
                                SessionTracker.trackScreen(getScreenId(7))
                            }

                            if (executeJsEvent) {
                                when (isSameTab && FeatureFlag.SPORTS_SECOND_TAP.on()) {
                                    true -> detailsFragment.onJSEvent(uri, this, 7)
                                    false -> detailsFragment.onJSEvent(uri, this, lastYourBetsTabId)
                                }
                            }
                            return false
                        }
                        "a.z", "your.bets" -> {
                            // The screen is tracked as the sports screen id with the URI appended,
                            // and this tab is remembered for later "home" events.
                            SessionTracker.trackScreen("${getScreenId(7)}.$uri")
                            lastYourBetsTabId = currentItemId
                            if (executeJsEvent) detailsFragment.onJSEvent(uri, this)
                        }
                    }
                }
            }

            // Marks the tab as selected by title. This is reached for "a.z", "your.bets", any
            // other URI value, and the case where no sports fragment is attached.
            binding?.bottomBar?.setItemSelected(item.title ?: "")
            return true
        }
        return false
    }

    override fun clearBottomBarBadges() {
        this.binding?.bottomBar?.setBadgeVisibility(View.INVISIBLE)
    }

    /**
     * A count of 0 or less hides the badge with GONE rather than INVISIBLE.
     */
    override fun createMyStarsBadge(starsTotalCount: Int) {
        clearBottomBarBadges()
        this.binding?.bottomBar?.setBadgeVisibility(if (starsTotalCount > 0) View.VISIBLE else View.GONE)
    }

    /**
     * Picks the first bar child whose tabId equals itemId or whose title equals the item's title,
     * then selects it. Returns false when no child matches, for example when the tab is absent
     * from the current layout.
     */
    fun executeTabBarAction(itemId: Int? = null, item: LobbyItem? = null, executeJsEvent: Boolean = true): Boolean {
        binding?.bottomBar?.childViews?.firstOrNull { it.tabId == itemId || it.title == item?.title }?.also {
            selectLobbyItem(it, executeJsEvent)
            return true
        }
        return false
    }


    /**
     * currentItemId 0 means no tab is chosen, so the parent's name is used.
     */
    override fun getScreenName(): String {
        return if (currentItemId != 0 && binding?.bottomBar != null) {
            getScreenId(currentItemId)
        } else {
            super.gaiScreenName()
        }
    }

    /**
     * An unmapped pageId does nothing. JS events are suppressed, so URI tabs only move the pager
     * and mark the selection.
     */
    override fun selectLobbyPage(pageId: String) {
        val key: Int? = mTabMap.getKey(pageId)
        key?.also { tabId ->
            executeTabBarAction(tabId, executeJsEvent = false)
        }
    }

    /**
     * Uses the current page's wizard name when that page is a PokerLobbyBarFragment. Otherwise it
     * falls back to the parent.
     */
    override val wizardScreenName: String
        get() {
            binding?.viewPager?.also { viewPager ->
                (viewPager.adapter as? LobbyPagerAdapter)?.also { adapter ->
                    val fragment = adapter.getLobbyFragment(viewPager.currentItem) as? PokerLobbyBarFragment
                    return fragment?.lobbyBarWizardName ?: super.wizardScreenName
                }
            }
            return super.wizardScreenName
        }

    /**
     * Back presses go first to the current page. If that page exists but is not a
     * FragmentDelegate, or there is no page, the parent handles the press.
     */
    override fun onBackPressed(): Boolean {
        binding?.viewPager?.also { viewPager ->
            (viewPager.adapter as? LobbyPagerAdapter)?.also { adapter ->
                val fragment = adapter.getLobbyFragment(viewPager.currentItem)
                fragment?.also {
                    return (fragment as? FragmentDelegate)?.onBackPressed() ?: super.onBackPressed()
                }
            }
        }
        return super.onBackPressed()
    }

    /**
     * needsTabBarRefresh sits in the companion object, so it is shared by all instances of this
     * fragment. It is cleared after one refresh caused by attaching a GenericFragment.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)

        // Update the bottom navigation bar if required
        with(childFragment) {
            if (this is MfLobbyFragmentFactory.GenericFragment && needsTabBarRefresh) {
                updateTabBar()
                needsTabBarRefresh = false
            }
        }
    }

    /**
     * The popup is dismissed and rebuilt so it anchors to the tab's position in the new layout. It
     * still appears only if it has not been closed before.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        promoRewardsCoachMark?.dismiss()
        promoRewardsCoachMark = null
        showPromoRewardsCoachMark()
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved "saved_tab_id" wins. Otherwise each flavor gets its default tab, and an unknown
        // flavor gets 0, which getScreenName treats as no tab.
        currentItemId = savedInstanceState?.getInt("saved_tab_id") ?: when {
            BuildFlavor.isCasino() -> 5
            BuildFlavor.isPoker()  -> 12
            BuildFlavor.isSports() -> 7
            else                     -> 0
        }
        // Starting with previousItemId equal to currentItemId means a first tap on the default tab
        // counts as a repeat and scrolls to the top.
        previousItemId = currentItemId
        MfBottomBarContainer.lastSelectedItemId = currentItemId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LobbyEvents.onLobbyViewCreated()

        binding?.let { viewBinding ->
            with(viewBinding) {
                // This is the initial state. Further down, the bar is hidden again when the pager
                // has one page or none.
                tabBarSpacer.visibility = View.INVISIBLE
                bottomBar.visibility = View.VISIBLE

                // Clears the updateTabBar throttle once the rebuilt bar has laid out.
                bottomBar.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    tabBarUpdating = false
                }

                // Pages mirror the bar children, so rebuilding the bar changes the page count, and
                // each page fragment is created from the tab's pageId.
                viewPager.adapter = object : LobbyPagerAdapter(this@MfLobbyMainDynamicBarFragment) {
                    override fun createFragment(position: Int): Fragment {
                        val tabItem: MfBottomBarContainer.TabItem = bottomBar.childViews[position]
                        return MfLobbyFragmentFactory.getFragmentFor(tabItem.detail?.pageId ?: "")
                    }

                    // Page ids come from the tab's uniqueId instead of its position. containsItem
                    // then reports a page whose tab has left the bar as gone.
                    override fun getItemId(position: Int): Long {
                        return bottomBar.childViews[position].uniqueId
                    }

                    override fun containsItem(itemId: Long): Boolean {
                        for (tab in bottomBar.childViews) {
                            if (tab.uniqueId == itemId) {
                                return true
                            }
                        }
                        return false
                    }

                    override fun getItemCount(): Int {
                        return bottomBar.childViews.size
                    }
                }
                // Unregistered in onDestroyView, because the callback field outlives the view.
                viewPager.registerOnPageChangeCallback(pageChangeCallback)

                preferencesDelegate = object : MfPreferencesDelegate() {
                    override fun onEventPreferenceChanged(preferenceKey: String) {
                        // Only this preference triggers a rebuild, because it decides whether the
                        // TAB_SPORTS_AZ and TAB_SPORTS_YOUR_BETS tabs are added.
                        when (preferenceKey) {
                            "mfprefs_exchange_tab_selected" -> {
                                updateTabBar()
                            }
                        }
                    }
                }
                (viewPager.adapter as? LobbyPagerAdapter)?.also { adapter ->
                    setTabBarVisible(adapter.itemCount > 1)
                }
            }
        }
        // Removed in onDestroyView. The listener is a stored field, so the same instance is added
        // and removed.
        Notifications.addListener(Notifications.NotificationType.PNR_NAVIGATION, pnrNavigationListener)
    }

    override fun onResume() {
        super.onResume()
        // Deep links are processed on every resume, before any tab is restored.
        App.getInstance().processDeepLink()
        // Coming back from a MyStars or social casino dialog restores the tab that was selected
        // before it and clears both flags.
        if (myStarsDialogActive || socialCasinoDialogActive) {
            binding?.bottomBar?.selectItem(previousItemId)
            currentItemId = previousItemId
            myStarsDialogActive = false
            socialCasinoDialogActive = false
            updateNav()
        }
    }

    override fun onFragmentFocusChanged(hasFocus: Boolean) {
        super.onFragmentFocusChanged(hasFocus)
        if (hasFocus) {
            binding?.let {
                if (it.bottomBar != null) {
                    // The static lastSelectedItemId is shared with the bar container class. A
                    // value of 0 means nothing was recorded, so the current tab is kept.
                    if (MfBottomBarContainer.lastSelectedItemId != 0) {
                        currentItemId = MfBottomBarContainer.lastSelectedItemId
                    }
                }
            }
            updateTabBar()
        }

        // The coach mark is shown or dismissed 500 ms after the focus change, through the
        // companion helper.
        App.sHandler.postDelayed({
            updatePromoCoachMark(hasFocus, this)
        }, 500L)

        // Forwards the focus change to the current child delegate, if the weak reference still
        // holds one.
        val fragmentDelegate = currentFragmentDelegateReference.get() as? FragmentDelegate
        fragmentDelegate?.onFragmentFocusChanged(hasFocus)
    }

    /**
     * Undoes what onViewCreated set up: the page callback, the preferences delegate and the
     * notification listener. It also dismisses any popup.
     */
    override fun onDestroyView() {
        binding?.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        preferencesDelegate?.destroy()
        preferencesDelegate = null
        promoRewardsCoachMark?.dismiss()
        promoRewardsCoachMark = null
        Notifications.removeListener(Notifications.NotificationType.PNR_NAVIGATION, pnrNavigationListener)
        super.onDestroyView()
    }

    override fun showTabBar(showTabBar: Boolean) {
        binding?.bottomBar?.visibility = if (showTabBar) View.VISIBLE else View.GONE
        super.showTabBar(showTabBar)
    }

    override fun updateTabBar() {
            // Skips the call only while a previous rebuild has not laid out yet and less than 500
            // ms have passed.
            if (tabBarUpdating && System.currentTimeMillis() - lastTabBarUpdateTime < 500L) {
                return
            }
            val currentActivity: Activity? = activity
            // A missing, finishing or destroyed activity means no rebuild.
            if (currentActivity == null || currentActivity.isFinishing || currentActivity.isDestroyed) {
                return
            }
            binding?.let {
                if (it.bottomBar == null) {
                    return
                }
                tabBarUpdating = true
                lastTabBarUpdateTime = System.currentTimeMillis()
                it.bottomBar.let { bottomBar ->
                    val tempChilds = ArrayList<MfBottomBarContainer.TabItem>()
                    // Keeps the old tab list before the bar is cleared. It is used below to detect
                    // added or reordered tabs and a change in tab count.
                    tempChilds.addAll(bottomBar.childViews)

                    bottomBar.removeAllViews()
                    var needsDefaultSelection = true
                    var refreshFragment = false
                    var tabIndex = 0
                    // A tab is created for an item only when its section is visible, its pageId is
                    // non-empty and mapped in mTabMap, and the item is visible and not hidden.
                    for (section in MfLobbyService.getInstance().getLayoutSections("pkr-lobby-menu")) {
                        if (section.visibility) {
                            val items = section.lobbyItems ?: emptyList()
                            for (item in items) {
                                val pageId = item.detail?.pageId
                                if (StringUtils.isNonEmptyString(pageId)) {
                                    val key: Int? = if (pageId != null) mTabMap.getKey(pageId) else null
                                    if (key != null) {
                                        val hidden = item.detail?.hidden ?: false
                                        if (item.visibility && !hidden) {
                                            // Compares with the bar's current child at the same
                                            // position. A matching title there means no new tab is
                                            // created for this item.
                                            val existing = if (bottomBar.childViews.size <= tabIndex) null else bottomBar.childViews[tabIndex]
                                            if (existing == null || existing.title != item.title) {
                                                // Titles already in the bar are not added twice.
                                                if (!bottomBar.hasItemWithTitle(item)) {
                                                    val tabKey: Int? = mTabMap.getKey(item.detail?.pageId ?: "")
                                                    val tabId = tabKey ?: -1
                                                    // If the previously selected tab is found again, the
                                                    // default selection below is skipped.
                                                    val isAlreadySelect = (currentItemId == tabId)
                                                    if (isAlreadySelect) {
                                                        needsDefaultSelection = false
                                                    }
                                                    val child = MfBottomBarContainer.TabItem.create(tabId, item, {
                                                        selectLobbyItem(item)
                                                    }, isAlreadySelect)
                                                    // The two sports sub-tabs are added only while the
                                                    // exchange tab preference is off. If one of them was
                                                    // selected while hidden, selection falls back to the
                                                    // default tab.
                                                    if (tabId != TAB_SPORTS_AZ && tabId != TAB_SPORTS_YOUR_BETS) {
                                                        bottomBar.addChild(child, resolveTabViewId(tabId))
                                                    } else if (!MfPreferences.getInstance()
                                                            .getBooleanOrDefault("mfprefs_exchange_tab_selected")
                                                    ) {
                                                        bottomBar.addChild(child, resolveTabViewId(tabId))
                                                    } else if (isAlreadySelect) {
                                                        // The selected exchange tab is hidden, fall back to the default tab
                                                        needsDefaultSelection = true
                                                    }
                                                    // Sets the refresh flag at the first tab that is new
                                                    // beyond the old count or whose title differs from
                                                    // the old tab at that position. Example: old [A, B]
                                                    // and new [A, C, B] trigger a refresh at index 1.
                                                    if (!refreshFragment) {
                                                        if (tabIndex >= tempChilds.size) {
                                                            refreshFragment = true
                                                        } else if (tempChilds.isNotEmpty() && tempChilds[tabIndex].title != item.title) {
                                                            refreshFragment = true
                                                        }
                                                    }
                                                }
                                                // The More tab needs a PokerLauncherFragment in
                                                // historyCW. It is installed only if one is not
                                                // already there.
                                                if (key == TAB_MORE) {
                                                    if (childFragmentManager.findFragmentById(R.id.historyCW) !is PokerLauncherFragment) {
                                                        val fragment = PokerLauncherFragment.Companion.newInstance()
                                                        childFragmentManager.beginTransaction().replace(R.id.historyCW, fragment).commit()
                                                    }
                                                }
                                            }
                                            // Counts every item that passed the visibility checks,
                                            // including skipped sports sub-tabs and duplicate
                                            // titles, so positions line up with the snapshot by
                                            // item.
                                            tabIndex++
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The fallback tab differs from onCreate here: flavors that are neither casino
                    // nor sports get 12, not 0.
                    if (needsDefaultSelection) {
                        currentItemId = when {
                            BuildFlavor.isCasino() -> 5
                            BuildFlavor.isSports() -> 7
                            else                     -> 12
                        }
                        bottomBar.clearSelection()
                        refreshFragment = true
                    }
                    // Only a change in tab count or a refresh re-applies the badge and moves the
                    // pager to the page of the selected tab.
                    if (tempChilds.size != bottomBar.childViews.size || refreshFragment) {
                        createMyStarsBadge(
                            MfRAMService.getInstance().totalNumOfMyStarsAwards
                        )
                        bottomBar.childViews.forEachIndexed { index, tabItem ->
                            if (tabItem.tabId == currentItemId) {
                                if (binding?.viewPager?.currentItem != index) {
                                    binding?.viewPager?.setCurrentItem(index, false)
                                }
                            }
                        }
                        // The invalidate is posted so it runs after the children added above have
                        // been laid out.
                        bottomBar.post { bottomBar.invalidate() }
                    }
                    if (LobbyConfig.isTabBarHighlightEnabled() && BuildFlavor.isPoker()) {
                        bottomBar.highlightTabBar()
                    }
                }
            }
        }

    override fun setDelegates() {
        super.setDelegates()

        ramServiceModelDelegate = (object : EventListener() {
            // Login resets the timers and rebuilds the bar.
            override fun onEventLogin(userName: String) {
                initTimers()
                updateTabBar()
            }

            // Logout selects the first tab and moves the pager to page 0. Nothing happens when the
            // view is gone or the first tab's pageId is unmapped.
            override fun onEventLogout() {
                initTimers()
                binding?.bottomBar?.let { bottomBar ->
                    if (view == null) {
                        return
                    }
                    val key: Int? = mTabMap.getKey(bottomBar.childViews[0].detail?.pageId ?: "")
                    val item: Int = key ?: -1
                    if (item == -1) {
                        return
                    }
                    bottomBar.selectItem(item)
                    currentItemId = item
                    binding?.viewPager?.setCurrentItem(0, false)
                    tabHandledByJs =  false
                }
            }

            // Drops the pending post-login tab. If a MyStars or social casino switch was under
            // way, the bar goes back to the previous tab.
            override fun onEventLoginFlowCancelled() {
                mTabIdOnLogin = -1
                if (isMyStarsTabActive || isSocialCasinoTabActive) {
                    binding?.bottomBar?.selectItem(previousItemId)
                }
            }

            override fun onEventStarsCountersUpdated(totalNumOfMyStarsAwards: Int) {
                binding?.bottomBar?.setBadgeVisibility(if (totalNumOfMyStarsAwards > 0) View.VISIBLE else View.GONE)
            }

            override fun onEventUserInfo() {
                // The pending tab is cleared before posting, so repeated user-info events select
                // it only once. The 200 ms delay runs the selection after the current events.
                if (-1 != mTabIdOnLogin) {
                    val targetTabId = mTabIdOnLogin
                    mTabIdOnLogin = -1
                    binding?.bottomBar?.let {
                        with(it) {
                            postDelayed({ selectTabAfterLogin(this@MfLobbyMainDynamicBarFragment, this, targetTabId) }, 200L)
                        }
                    }
                }
            }

            override fun onLoginError(error: com.elmedor.mpsrv.Error, loginAction: PYRLoginAction, externalAuth: String) {

                // Steps that ask for more input (PIN, temporary PIN, RSA, revalidation, date of
                // birth) keep the pending tab for the login that continues. Any other error drops
                // it.
                when (loginAction) {
                    PYRLoginAction.PYRLA_RequestPin,
                    PYRLoginAction.PYRLA_RequestPinTemp,
                    PYRLoginAction.PYRLA_RequestRSA,
                    PYRLoginAction.PYRLA_RequestRevalidation,
                    PYRLoginAction.PYRLA_RequestDateOfBirth       -> {
                    }
                    else        -> {
                        mTabIdOnLogin = -1
                    }
                }
            }
        })
    }
    /**
     * The view may be gone by the time the delayed call runs, so nothing happens then. The tab is
     * switched only if the bar returns an item for the id.
     */
    private fun selectTabAfterLogin(fragment: MfLobbyMainDynamicBarFragment, bottomBar: MfBottomBarContainer, mTabIdOnLoginLocal: Int) {
        if (fragment.view != null) {
            bottomBar.selectItem(mTabIdOnLoginLocal)?.also { item ->
                fragment.switchToLobbyItem(item)
            }
        }
    }
    /**
     * Reselects the sports tab after 400 ms, using the binding captured when the sub-item closed.
     */
    override fun onSubItemClosed() {
        binding?.let { b ->
            App.sHandler.postDelayed(
                {
                    selectSportsTab(b)

                }, 400L
            )
        }
    }

    private fun selectSportsTab(lobbyBinding: LobbyBinding) {
        currentItemId = TAB_SPORTS
        lobbyBinding.bottomBar.selectItem(TAB_SPORTS)
    }

    /**
     * Applies replaceSportWithIsp to every tab mapped to TAB_SPORTS whose page is a
     * SportsSwitchLobbyFragment.
     */
    fun replaceSportsTab() {
        binding?.let {
            it.bottomBar.let { bottomBar ->
                bottomBar.childViews.forEachIndexed { index, tabItem ->
                    val key: Int? = mTabMap.getKey(tabItem.detail?.pageId ?: "")
                    // Applies to every tab mapped to TAB_SPORTS, and only if its page fragment
                    // already exists.
                    if (key != null && key == TAB_SPORTS) {
                        with(it.viewPager.adapter as? LobbyPagerAdapter) {
                            val fragment: Fragment? = this?.getLobbyFragment(index)
                            with(fragment as? SportsSwitchLobbyFragment) {
                                this?.replaceSportWithIsp()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the current page is asked. A deep link is dropped when that page is not a
     * SportsSwitchLobbyFragment.
     */
    fun handleSportsDeepLink(isLinkForExchangeTab: Boolean) {
        binding?.let {
            with(it) {
                (viewPager.adapter as? LobbyPagerAdapter)?.also { adapter ->
                    val fragment: Fragment? = adapter.getLobbyFragment(viewPager.currentItem)
                    when (fragment) {
                        is SportsSwitchLobbyFragment -> {
                            fragment.handleDeepLinkBySwitchFragment(isLinkForExchangeTab)
                        }
                    }
                }
            }
        }
    }

    companion object {

        private var needsTabBarRefresh = false

        /**
         * Shows the coach mark on focus gain, and dismisses and clears it on focus loss. It is
         * called 500 ms after the focus change.
         */
        private fun updatePromoCoachMark(shouldShow: Boolean, fragment: MfLobbyMainDynamicBarFragment) {
            if (shouldShow) {
                fragment.showPromoRewardsCoachMark()
            } else {
                fragment.promoRewardsCoachMark?.dismiss()
                fragment.promoRewardsCoachMark = null
            }
        }
    }

    /**
     * Kept as a field so removeListener in onDestroyView gets the same instance that addListener
     * registered.
     */
    private val pnrNavigationListener = Notifications.Listener { bundle, fragment ->
        handlePnrNavigation(bundle, fragment)
    }


    /**
     * If the top fragment is this lobby, or there is no current fragment, the promo rewards page
     * is selected at once. Otherwise the top fragment is dismissed first and the page is selected
     * when the dismissal completes.
     */
    private fun handlePnrNavigation(bundle: Bundle?, fragment: Fragment?) {
        NavigatorFacade.getCurrentFragment()?.also {
            if (it is MfLobbyMainFragment) {
                selectLobbyPage("sn.promo.rewards")
            } else {
                NavigatorFacade.dismissFragment(it, Navigator.AnimationType.SYMMETRIC, object : Navigator.OnCompletedListener {
                    override fun onCompleted(actionResult: Navigator.ActionResult) {
                        selectLobbyPage("sn.promo.rewards")
                    }
                })
            }
        } ?: run {
            selectLobbyPage("sn.promo.rewards")
        }
    }
}
