/*
 * Runs the main lobby screen. A bottom navigation bar is rebuilt from the "pkr-lobby-menu" lobby
 * sections, and each of its menu item ids maps through tabScreenMap to a screen name. That name
 * picks the ViewPager2 page, while the more tab swaps a ViewFlipper over to the poker launcher
 * container. A running-games bar is fed by TableManager callbacks. Login, logout, feature-list,
 * reload and theme listeners are created in setDelegates and onViewCreated, and they drive
 * updateTabBar, the timers and tab reselection; onDestroyView tears them down before dropping the
 * binding. The companion keeps a weakly held singleton chosen by feature flags and a shared
 * currentItemId that the static tab queries read.
 */
package com.elmedor.casinog.fragments

import android.content.res.Configuration
import com.elmedor.UiUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.elmedor.AnalyticsEvent
import com.elmedor.AnalyticsTracker
import com.elmedor.R
import com.elmedor.CzechLocaleConfig
import com.elmedor.EventListener
import com.elmedor.GameButtonAdapter
import com.elmedor.GameHandle
import com.elmedor.GameLaunchManager
import com.elmedor.GamesProviderRegistry
import com.elmedor.DisplayUtils
import com.elmedor.LicenseProfile
import com.elmedor.LobbyBinding
import com.elmedor.LobbyPagerAdapter
import com.elmedor.LobbyReloadListener
import com.elmedor.LoginGate
import com.elmedor.NavigatorFacade
import com.elmedor.NpsSurveyUtils
import com.elmedor.PlayMoneyConfig
import com.elmedor.PlayStoreHelper
import com.elmedor.PokerLobbyManager
import com.elmedor.SoftAssert
import com.elmedor.ResourceIds2
import com.elmedor.ResourceUtils
import com.elmedor.SessionInitializer
import com.elmedor.SessionTracker
import com.elmedor.SpacingItemDecoration
import com.elmedor.StartupTasks
import com.elmedor.StatusBarHelper
import com.elmedor.TabScreenMap
import com.elmedor.TableManager
import com.elmedor.ThemeChangeListener
import com.elmedor.TimerTickRunnable
import com.elmedor.UniClientSwitchListener
import com.elmedor.ViewUtils2
import com.elmedor.LobbyTranslations
import com.elmedor.casinog.App
import com.elmedor.casinog.activities.GameRootActivity
import com.elmedor.casinog.fragments.dialogs.MfNpsWidgetDialog
import com.elmedor.casinog.fragments.lobby.CasinoRacesMainFragment
import com.elmedor.casinog.fragments.lobby.MfLobbyFragmentFactory
import com.elmedor.casinog.fragments.lobby.PokerLauncherFragment
import com.elmedor.casinog.models.NpsQuestion
import com.elmedor.casinog.views.MfLinearLayoutManager
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.library.Library
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.FragmentTagDelegate
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.PYRLoginAction
import com.elmedor.mpsrv.PYRRequestTrigger
import com.elmedor.mpsrv.SessionStatus
import com.elmedor.appupdate.BuildFlavor
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfAuthorizationServiceDelegate
import com.elmedor.appupdate.MfCashier
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.MfUniClientService
import com.elmedor.appupdate.StyleManager2
import java.lang.ref.WeakReference

/**
 * Listens to its own bottom bar for tab selection, to TableManager for running-game changes, and
 * supplies a fixed fragment tag through FragmentTagDelegate.
 */
open class MfLobbyMainFragment : BaseNavigationBarFragment(), BottomNavigationView.OnNavigationItemSelectedListener, TableManager.TableListener, FragmentTagDelegate {
    private var sessionListener: Authentication.Listener? = null
    private var themeListener: ThemeChangeListener? = null
    /**
     * Set by the theme listener. onResume consumes it only while the fragment is visible, by
     * rebinding the current pager item.
     */
    private var pendingRefresh = false

    /**
     * Non-null only between onCreateView and onDestroyView. Every use goes through a safe call, so
     * listener callbacks that arrive after the view is gone do nothing.
     */
    protected var binding: LobbyBinding? = null
        private set
    /**
     * Holds the tab that was selected before the latest onNavigationItemSelected. While a My Stars
     * or social casino dialog flag is set, onResume reselects it so the bar returns to the tab
     * under the dialog.
     */
    internal var previousItemId = 0
    /**
     * Set when the My Stars screen is requested as a dialog instead of a page.
     * onNavigationItemSelected clears it only on its paths that return true at the end.
     */
    internal var myStarsDialogActive = false
    internal var socialCasinoDialogActive = false

    /**
     * A drawer is offered only in the casino build flavor, whatever drawer type is asked for.
     */
    override fun hasDrawer(drawerType: FragmentDelegate.DrawerType?): Boolean {
        return BuildFlavor.isCasino()
    }

    /**
     * Real-money balance captured by onFirstGameOpened, where 0 means not captured yet. It is
     * reset on login and after each rate-app check that the delegate allowed.
     */
    private var startBalance: Long = 0
    private var timerRunnable: Runnable? = null

    internal var mTabAnimationIn: Animation? = null
    internal var mTabAnimationOut: Animation? = null
    internal var mTabAnimationHold: Animation? = null

    /**
     * The checks run in a fixed order: the poker launcher shown in the flipper wins, then tab id
     * 11 (mapped to "sn.casinoraces") defers to a child casino races fragment or its default name,
     * then the mapped screen id. Before the view exists, the section name of the build flavor is
     * returned.
     */
    override fun gaiScreenName(): String {
        binding?.let { binding ->
            return if (ResourceIds2.pokerLauncherContainer == binding.viewFlipper.currentView.id) {
                "sn.poker-launcher"
            } else if (binding.bottomNavigation.getSelectedItemId() == 11) {
                findCasinoRacesFragment()?.gaiScreenName() ?: "sn.casinoraces.lobby"
            } else {
                getScreenId(binding.bottomNavigation.getSelectedItemId())
            }
        }
        return BuildFlavor.getSectionName()
    }

    open val wizardScreenName: String
        get() = "sn.wizard"


    /**
     * Holds the tab picked while logged out for a screen that needs login. onEventUserInfo selects
     * it once user info arrives, and a cancelled login flow or a final login error resets it to
     * NOTHING.
     */
    internal var mTabIdOnLogin = NOTHING
    private var authorizationDelegate2: MfAuthorizationServiceDelegate? = null

    private var lobbyReloadListener2: LobbyReloadListener? = null
    internal var ramServiceModelDelegate: EventListener? = null

    private var uniClientSwitchListener: UniClientSwitchListener? = null

    /**
     * The first page selection is recorded only by SessionTracker, and AnalyticsTracker starts
     * counting from the second selection.
     */
    private var skipFirstTrack: Boolean = true

    /**
     * Holds the pager page currently told it has focus. It is held weakly so a destroyed page
     * fragment is not kept alive.
     */
    internal var currentFragmentDelegateReference: WeakReference<FragmentDelegate> = WeakReference(null)
    /**
     * Replaced by the alternate header ids for CzechLocaleConfig in onViewCreated, before
     * initTimers and updateInfoText look the views up.
     */
    private var timerViewId = ResourceIds2.timerText
    private var infoViewId = ResourceIds2.infoText
    /**
     * Offscreen page limit for the pager. initViewPager falls back to the ViewPager2 default when
     * this is not positive.
     */
    protected val pageLimit = 7

    /**
     * Returns the first CasinoRacesMainFragment among the direct child fragments, or null when
     * none is attached.
     */
    private fun findCasinoRacesFragment(): CasinoRacesMainFragment? {
        for (frag in childFragmentManager.fragments) {
            if (frag is CasinoRacesMainFragment) return frag
        }
        return null
    }

    /**
     * Requests the user's clubs only when the RAM service reports poker, and only if a home games
     * provider is registered.
     */
    private fun refreshUserClubs() {
        if (MfRAMService.getInstance().isWithPoker) {
            val homeGamesProvider = GamesProviderRegistry.getHomeGamesProvider()
            homeGamesProvider?.requestUserClubs()
        }
    }

    /**
     * Acts only for limited license profiles. It shows the info view and replaces its text only
     * when the profile has a home URL; it never hides the view again.
     */
    private fun updateInfoText() {
        val profile = LicenseProfile.current
        if (profile.isLimited()) {
            val view = view?.findViewById<TextView>(infoViewId)
            view?.let {
                it.visibility = View.VISIBLE

                val info = profile.getHomeUrl()
                if (info != null) {
                    it.text = LobbyTranslations.translate(info)
                }
            }
        }
    }

    /**
     * Rebuilds the visible page by moving away and back without animation. For example, index 2
     * goes to 0 and then back to 2, and index 0 goes to 1 and then back to 0. When there is no
     * adapter the bound is 1, so only index 0 passes.
     */
    private fun reloadCurrentPage() {
        binding?.viewPager?.let { pager ->
            val currentIndex = pager.currentItem
            val adapter = pager.adapter

            if (currentIndex < (adapter?.itemCount ?: 1)) {
                // switch away and back so the current page is rebuilt
                if (currentIndex == 0) {
                    pager.setCurrentItem(1, false)
                } else {
                    pager.setCurrentItem(0, false)
                }

                pager.setCurrentItem(currentIndex, false)
            }
        }
    }

    /**
     * Called when the last table is dismissed, with the balance captured when the first game
     * opened. It returns at once if the dependency provider has no rate-app delegate.
     */
    private fun rateAppIfEligible(oldBalance: Long) {
        val rateAppDelegate = Library.dependencyProvider.rateAppDelegate ?: return

        if (rateAppDelegate.canRateMyApp()) {
            // ask only when the player has more real money than when the first game was opened
            if (oldBalance > 0 && MfRAMService.getInstance().isLoggedIn) {
                val newBalance = MfCashier.balanceEx.realMoneyBalance
                // Worked example: an old balance of 10000 and a new balance of 15000 give a ratio
                // of 1.5, so the gain branch is entered.
                val ratio = (newBalance.toDouble()) / oldBalance.toDouble()
                if (ratio > 1.0) {
                    // With those numbers, (15000 - 10000) / 100 = 50 is compared with the
                    // total-gain threshold, and (1.5 - 1) * 100 = 50 with the percent-gain
                    // threshold. Meeting either one shows the prompt.
                    val accumulatedLimit = (newBalance - oldBalance) / 100 >= MfLobbyService.getInstance().getRateMyAppTotalGain()
                    val gainFlag = accumulatedLimit || (ratio - 1) * 100 >= MfLobbyService.getInstance().getRateMyAppPercentGain()
                    if (gainFlag) {
                        rateAppDelegate.showRateMyApp(context, activity)
                    }
                }
            }

            // The reset happens whenever rating is allowed, even if no prompt was shown, so the
            // next first game captures a fresh balance. When canRateMyApp is false, the old start
            // balance is kept.
            this.startBalance = 0
        }
    }

    /**
     * Called only when the dynamic tab bar flag is off. The listener object is kept in
     * ramServiceModelDelegate so onDestroyView can destroy it.
     */
    private fun initRamServiceListener() {
        this.ramServiceModelDelegate = object : EventListener() {
            private fun selectFirstTab(fragment: MfLobbyMainFragment, bottomNavigationView: BottomNavigationView) {
                // The selection is posted with a delay, so the view may already be destroyed when
                // it runs; without a view nothing is selected.
                if (fragment.view != null) {
                    bottomNavigationView.setSelectedItemId(bottomNavigationView.getMenu().getItem(0).getItemId())
                }
            }

            private fun selectTab(fragment: MfLobbyMainFragment, bottomNavigationView: BottomNavigationView, tabId: Int) {
                if (fragment.view != null) {
                    bottomNavigationView.setSelectedItemId(tabId)
                }
            }

            override fun onEventLogin(userName: String) {
                // After login, the timers and the tab bar are rebuilt for the logged-in state and
                // the user's clubs are requested.
                initTimers()
                updateTabBar()
                refreshUserClubs()
            }

            override fun onEventLoginFlowCancelled() {
                mTabIdOnLogin = NOTHING
            }

            override fun onEventLogout() {
                initTimers()
                // The first menu entry is selected 400 ms later instead of at once, after
                // initTimers has run.
                binding?.bottomNavigation?.let { bottomNavigationView ->
                    bottomNavigationView.postDelayed({
                        selectFirstTab(this@MfLobbyMainFragment, bottomNavigationView)
                    }, 400)
                }
            }

            override fun onEventStarsCountersUpdated(totalNumOfMyStarsAwards: Int) {
                updateMyStarsCounters(totalNumOfMyStarsAwards)
            }

            override fun onEventUserInfo() {
                // The pending tab is cleared before the selection is posted, so a repeated user
                // info event does not select it again.
                if (NOTHING != mTabIdOnLogin) {
                    val tabId = mTabIdOnLogin
                    mTabIdOnLogin = NOTHING

                    binding?.bottomNavigation?.let { bottomNavigationView ->
                        bottomNavigationView.postDelayed({
                            selectTab(this@MfLobbyMainFragment, bottomNavigationView, tabId)
                        }, 400)
                    }
                }
            }

            override fun onLoginError(error: com.elmedor.mpsrv.Error, loginAction: PYRLoginAction, externalAuth: String) {
                // These actions ask the player for more input (PIN, RSA, revalidation, date of
                // birth), so the pending tab survives them. Any other login error drops it.
                if (loginAction != PYRLoginAction.PYRLA_RequestPin &&
                    loginAction != PYRLoginAction.PYRLA_RequestPinTemp &&
                    loginAction != PYRLoginAction.PYRLA_RequestRSA &&
                    loginAction != PYRLoginAction.PYRLA_RequestRevalidation &&
                    loginAction != PYRLoginAction.PYRLA_RequestDateOfBirth) {
                    mTabIdOnLogin = NOTHING
                }
            }
        }
    }

    // restore the selected item id kept while the menu was rebuilt
    private fun restoreSelectedItem(selectedItemId: Int?, bottomNavigationView: BottomNavigationView) {
        if (selectedItemId != null) {
            bottomNavigationView.setSelectedItemId(selectedItemId)
        }
        // The bar is invalidated even when no id was kept, so it redraws after the menu was
        // rebuilt.
        bottomNavigationView.invalidate()
    }

    override fun onLoginHook() {
        // A new login discards any balance captured for the previous session before the buttons
        // are refreshed and the NPS clock is reset.
        startBalance = 0
        refreshButtons(view)
        if (FeatureFlag.NPS.on()) {
            NpsSurveyUtils.instance.resetClock()
        }
    }

    /**
     * Each call styles the view again. Old item decorations are removed before the spacing
     * decoration is added, so repeated calls do not stack gaps, and the tab bar is reconciled
     * last.
     */
    override fun applyStyle(view: View) {
        super.applyStyle(view)
        activity?.let { it ->
            DisplayUtils.setStatusBarColor(it, view)
        }

        val style = MfJson.asObject(StyleManager2.getInstance().getStyle("main-lobby-style"))
        StyleBinder.applyStyleObject(view, style)

        // set the games bar
        binding?.let { binding ->
            binding.runningGamesList?.let {
                UiUtils.removeAllItemDecorations(it)

                // apply style for the running tables bar
                val gap = MfJson.asStringOrDefault(MfJson.getObject(style, "runningTablesView").get("gap"), "0")
                val spacing = StyleBinder.parseSpacing(gap)
                it.addItemDecoration(SpacingItemDecoration(*spacing))
            }
        }

        updateTabBar()
    }

    open fun showTabBar(showTabBar: Boolean) {
        binding?.bottomNavigation?.let { tabBar ->
            tabBar.visibility = if (showTabBar && 1 < tabBar.getMenu().size()) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Stores the brand-migration flag whenever it differs from the saved value. The app restarts
     * only on a switch to enabled; a switch to disabled is only recorded. Nothing happens without
     * an activity.
     */
    fun checkMigrationState() {
        activity?.let {
            val prefs = MfPreferences.getInstance()

            if (prefs.getBooleanOrDefault("mfprefs_brand_migration_active_state", false) != FeatureFlag.BRAND_MIGRATION_ENABLED.on()) {
                prefs.setBoolean("mfprefs_brand_migration_active_state", FeatureFlag.BRAND_MIGRATION_ENABLED.on())
                if (FeatureFlag.BRAND_MIGRATION_ENABLED.on()) {
                    val starterActivityDelegate = Library.dependencyProvider.starterActivityDelegate
                    starterActivityDelegate?.restartApp(it)
                }
            }
        }
    }

    /**
     * Acts only when the license shows the last login. Any posted tick is removed before a new one
     * is posted, so two tickers never update the same view. The timer view is hidden when none of
     * time, session timer or limit should be shown.
     */
    internal fun initTimers() {
        if (LicenseProfile.current.isLastLoginVisible()) {
            timerRunnable?.let {
                StatusBarHelper.getMainHandler().removeCallbacks(it)
            }
            timerRunnable = null
            view?.let {
                it.findViewById<TextView>(timerViewId)?.let { timerView ->
                    var visibility = View.GONE
                    if (StatusBarHelper.shouldShowTime() || StatusBarHelper.shouldShowSessionTimer() || StatusBarHelper.shouldShowLimit()) {
                        val handler = StatusBarHelper.getMainHandler()
                        handler.post(TimerTickRunnable(timerView).also { runnable -> timerRunnable = runnable })
                        visibility = View.VISIBLE
                    }
                    timerView.visibility = visibility
                }
            }
        }
    }

    /**
     * Expects the first child of the bar to be the BottomNavigationMenuView. For each item view it
     * removes the parent container of the badge, which is the inflated container added by
     * createMyStarsBadge.
     */
    internal open fun clearBottomBarBadges() {
        val view = binding?.bottomNavigation?.getChildAt(0)
        if (view is BottomNavigationMenuView) {
            val botNavigationView = view

            for (i in 0 ..< botNavigationView.childCount) {
                val menuItemView = botNavigationView.getChildAt(i)
                if (menuItemView is ViewGroup) {
                    val myStarsBadge = menuItemView.findViewById<View>(ResourceIds2.myStarsBadge)
                    if (myStarsBadge != null) {
                        val badgeContainer = myStarsBadge.getParent() as ViewGroup
                        menuItemView.removeView(badgeContainer)
                    }
                }
            }
        }
    }

    /**
     * Badges are cleared first so repeated calls never stack containers. The container is inflated
     * without attaching it and is then added to the item view at the My Stars menu position; a
     * count of 0 leaves the badge GONE.
     */
    internal open fun createMyStarsBadge(starsTotalCount: Int) {
        clearBottomBarBadges()

        tabScreenMap.getKey("sn.mystars")?.let { itemId ->
            val view = binding?.bottomNavigation?.getChildAt(0)
            if (view is BottomNavigationMenuView) {
                binding?.bottomNavigation?.getMenu()?.let { menu ->
                    menu.findItem(itemId)?.let { menuItem ->
                        val tabNumber = getMenuItemPosition(menu, menuItem)

                        val badgeContainer = LayoutInflater.from(context).inflate(R.layout.myStarsBadgeContainer, view as ViewGroup?, false)

                        val visibility = if (starsTotalCount > 0) View.VISIBLE else View.GONE

                        val myStarsBadge = badgeContainer.findViewById<View>(ResourceIds2.myStarsBadge)
                        if (myStarsBadge != null) {
                            myStarsBadge.visibility = visibility
                        }

                        val item = view.getChildAt(tabNumber)
                        (item as BottomNavigationItemView).addView(badgeContainer)
                    }
                }
            }
        }
    }

    override fun getUniqueCustomFragmentTag(): String {
        return fragmentTag
    }

    /**
     * Swiping is disabled because pages change only through onNavigationItemSelected. Page ids are
     * hash codes of screen names, so getItemId and containsItem agree and a page keeps its
     * identity when menu entries move.
     */
    internal open fun initViewPager() {
        binding?.let { binding ->

            val pager = binding.viewPager
            // pages are switched only through the tab bar
            pager.isUserInputEnabled = false
            pager.adapter = object : LobbyPagerAdapter(this) {
                override fun containsItem(itemId: Long): Boolean {
                    for (i in 0..< binding.bottomNavigation.getMenu().size()) {
                        if (itemId == getScreenId(getMenuItem(i)?.getItemId() ?: NOTHING).hashCode().toLong()) {
                            return true
                        }
                    }
                    return false
                }

                override fun createFragment(position: Int): Fragment {
                    val pageId = getScreenId(getMenuItem(position)?.getItemId() ?: NOTHING)
                    return MfLobbyFragmentFactory.getFragmentFor(pageId)
                }

                override fun getItemCount(): Int {
                    // When the bar holds a view with id TAB_MORE, one entry is left out of the
                    // count, because that tab shows the launcher in the flipper rather than a
                    // pager page.
                    val count = binding.bottomNavigation.getMenu().size() - if (binding.bottomNavigation.findViewById<View>(TAB_MORE) != null) 1 else 0

                    return count
                }

                override fun getItemId(position: Int): Long {
                    return getScreenId(getMenuItem(position)?.getItemId() ?: NOTHING).hashCode().toLong();
                }
            };
            pager.offscreenPageLimit = if (pageLimit > 0) pageLimit else ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            pager.registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    /**
     * Reads the pager's current item instead of the position argument, and looks the page up by
     * the "f" plus item id tag that ViewPager2 fragment adapters assign. Focus moves only when the
     * page fragment really changes: the old delegate loses it, the new one gains it, and the
     * screen is tracked.
     */
    protected var pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding?.let {
                val viewPager = it.viewPager
                if (viewPager != null) {
                    val fragmentManager = childFragmentManager
                    val fragment = fragmentManager.findFragmentByTag("f" + viewPager.adapter?.getItemId(viewPager.currentItem))
                    val previousFragmentDelegate = currentFragmentDelegateReference.get()
                    if (fragment is FragmentDelegate && fragment != previousFragmentDelegate) {
                        previousFragmentDelegate?.onFragmentFocusChanged(false)
                        fragment.onFragmentFocusChanged(true)

                        val gaiName = if (fragment is BaseFragment) fragment.gaiScreenName() else null
                        if (gaiName != null) {
                            SessionTracker.trackScreen(gaiName)
                            if (!skipFirstTrack) {
                                AnalyticsTracker.trackScreen(gaiName)
                            } else {
                                skipFirstTrack = false
                            }
                        }
                        currentFragmentDelegateReference = WeakReference(fragment)
                    }
                }
            }
        }
    }
        private set

    /**
     * Returns an empty string for ids that have no mapping.
     */
    internal fun getScreenId(tabId: Int): String {
        val id = tabScreenMap.get(tabId)
        return id ?: ""
    }

    /**
     * Returns null only when there is no binding. Otherwise the menu item at that position is
     * returned.
     */
    internal open fun getMenuItem(position: Int): MenuItem? {
        val menuView = binding?.bottomNavigation
        if (menuView != null) {
            val navigationMenu = menuView.getMenu()
            if (navigationMenu != null) {
                return navigationMenu.getItem(position)
            }
        }

        return null
    }

    //  position of menuItem as shown in bottomBar
    internal open fun getMenuItemPosition(menu: Menu, item: MenuItem): Int {
        // Returns NOTHING (-1) when the item is not in the menu. onNavigationItemSelected clamps
        // that to 0, and updateMyStarsCounters skips it.
        for (i in 0 ..< menu.size()) {
            if (item == menu.getItem(i)) {
                return i
            }
        }
        return NOTHING
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept in the field before anything else reads it, and the non-null
        // assertion holds because it was just assigned.
        binding = LobbyBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Delegates are created before startup tasks and view setup, so events raised during setup
        // reach the listeners.
        setDelegates()

        StartupTasks.run()
        SessionInitializer.initialize()

        refreshButtons(view)

        binding?.let { binding ->

            if (LicenseProfile.current is CzechLocaleConfig) {
                timerViewId = ResourceIds2.timerTextAlternate
                infoViewId = ResourceIds2.infoTextAlternate
                binding.defaultHeader.statusBar.visibility = View.GONE
                binding.alternateHeader.statusBar.visibility = View.VISIBLE
            }

            // On tablets the flipper is laid out above the bottom bar instead of behind it.
            if (DisplayUtils.isTablet) {
                (binding.viewFlipper.layoutParams as? RelativeLayout.LayoutParams)?.let { layoutParams ->
                    layoutParams.addRule(RelativeLayout.ABOVE, binding.bottomNavigation.id)
                }
            }

            val context = view.context
            mTabAnimationIn = AnimationUtils.loadAnimation(context, R.anim.tabIn)
            mTabAnimationOut = AnimationUtils.loadAnimation(context, R.anim.tabOut)
            mTabAnimationHold = AnimationUtils.loadAnimation(context, R.anim.tabHold)

            // set the running games bar
            val recyclerView = binding.runningGamesList
            LinearSnapHelper().attachToRecyclerView(recyclerView)
            recyclerView.setLayoutManager(MfLinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false))
            // Selecting a running game marks it in TableManager and refreshes the bar. The game
            // root screen is presented modally unless it is already showing, so repeated taps
            // never stack game screens.
            recyclerView.setAdapter(GameButtonAdapter(TableManager.getTables(), GameButtonAdapter.ButtonType.GameButtonLobby, object : GameButtonAdapter.OnButtonSelectedListener {
                override fun onButtonSelected(item: Int) {
                    TableManager.selectGame(item)
                    binding.runningGamesList.getAdapter()?.notifyDataSetChanged()
                    if (!MfGameRootFragment.isShowing()) {
                        NavigatorFacade.presentModalOfClass(MfGameRootFragment.newInstance(item), GameRootActivity::class.java, Navigator.AnimationType.DEFAULT, null)
                    }
                }
            }))
            initViewPager()

            initTimers()
            updateInfoText()
            updateTabBar()
            TableManager.addListener(this)

            // The running-games bar becomes visible only when tables already exist; onGameClosed
            // hides it again after the last game.
            if (TableManager.countTables(0) > 0) {
                binding.runningGamesList.getAdapter()?.notifyDataSetChanged()
                binding.runningGamesBar.setVisibility(View.VISIBLE)
            }

            // add tab listener
            binding.bottomNavigation.setOnNavigationItemSelectedListener(this)

            // The dynamic-bar subclass manages currentItemId itself. Here it is restored from
            // saved state, or taken from the bar's current selection on a first start.
            if (this !is MfLobbyMainDynamicBarFragment) {
                currentItemId = if (savedInstanceState != null) savedInstanceState.getInt(SAVED_TAB_ID) else binding.bottomNavigation.getSelectedItemId()
            }
        }

        NavigatorFacade.setTopPaddingHandling(MfFeatureGate.isEnabledWithDefault("with-top-padding-handling", false))

        // A theme change only sets a flag; the visible page is rebound in onResume rather than
        // during the change.
        themeListener = object : ThemeChangeListener {
            override fun onThemeChanged() {
                pendingRefresh = true
            }
        }
        StyleManager2.getInstance().addListener(themeListener);
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The current page is rebuilt after a configuration change so it picks up the new
        // resources.
        reloadCurrentPage()
    }

    override fun onDestroyView() {
        // Listeners are destroyed and callbacks removed before the binding is dropped, so none of
        // them runs against a dead view.
        ramServiceModelDelegate?.destroy()
        lobbyReloadListener2?.destroy()
        uniClientSwitchListener?.destroy()
        authorizationDelegate2?.destroy()

        TableManager.removeListener(this)

        timerRunnable?.let {
            StatusBarHelper.getMainHandler().removeCallbacks(it)
        }
        timerRunnable = null

        sessionListener?.let {
            it.delete()
            sessionListener = null
        }

        // release the shared lobby instance
        staticInstance?.clear()
        staticInstance = null

        binding?.let { binding ->
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
            binding.viewPager.adapter = null
        }
        StyleManager2.getInstance().removeListener(themeListener);
        themeListener = null
        binding = null
        super.onDestroyView()
    }

    override fun onFirstGameOpened() {
        // Only the first open game captures the balance. Later games keep it until it is reset to
        // 0.
        if (startBalance == 0L) {
            startBalance = MfCashier.balanceEx.realMoneyBalance
        }
    }

    override fun onGameActionRequired(index: Int, required: Boolean) {
        // Only the changed running-game button is rebound.
        binding?.runningGamesList?.let { recyclerView ->
            recyclerView.adapter?.notifyItemChanged(index)
        }
    }

    override fun onGameCardsUpdated(index: Int) {
        binding?.runningGamesList?.let { recyclerView ->
            recyclerView.adapter?.notifyItemChanged(index)
        }
    }

    override fun onGameClosed(gameIndex: Int, game: GameHandle, isLastGame: Boolean) {
        // The whole list is rebound because an item was removed. The bar is hidden when the closed
        // game was the last one.
        binding?.runningGamesList?.let { recyclerView ->
            recyclerView.adapter?.notifyDataSetChanged()
            if (isLastGame) {
                binding?.runningGamesBar?.visibility = View.GONE
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the shared companion tab id, which onViewCreated reads back under SAVED_TAB_ID.
        outState.putInt(SAVED_TAB_ID, currentItemId)
    }

    override fun onResume() {
        super.onResume()

        // Pending deep links are handled before tabs are restored or refreshed.
        App.getInstance().processDeepLink()

        // Selecting the earlier id goes back through onNavigationItemSelected, which clears both
        // dialog flags on its path that returns true.
        if (myStarsDialogActive || socialCasinoDialogActive) {
            binding?.bottomNavigation?.let { bottomView ->
                bottomView.setSelectedItemId(previousItemId)
            }
        }

        if (withControlCenter()) {
            PokerLobbyManager.refreshLobbyItems()
        }

        // The theme refresh runs only while visible; otherwise the flag stays set for a later
        // resume.
        if (isVisible && pendingRefresh) {
            pendingRefresh = false
            binding?.let { binding ->
                binding.viewPager?.let { pager ->
                    val adapter = pager.getAdapter()
                    if (adapter != null) {
                        adapter.notifyItemChanged(pager.getCurrentItem())
                    }
                }
            }
        }
    }

    open fun selectLobbyPage(pageId: String) {
        // Screen names with no menu id are ignored.
        tabScreenMap.getKey(pageId)?.let { itemId ->
            binding?.bottomNavigation?.let { bottomView ->
                bottomView.setSelectedItemId(itemId)
            }
        }
    }

    /**
     * Returns true to let the bar show the new selection and false to keep the old one. It handles
     * reselection (scroll to top), pushing or popping the poker launcher, the login gate, tablet
     * and play-money dialogs, and plain page changes. Only paths that reach the end clear the
     * dialog flags.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        binding?.let { binding ->
            previousItemId = binding.bottomNavigation.getSelectedItemId()
            currentItemId = item.getItemId()

            // The navigation bar is updated before the dynamic-bar subclass returns, so that
            // subclass still gets this step.
            updateNavigationBar(true, false)
            if (this is MfLobbyMainDynamicBarFragment) {
                return false
            }

            val dialogMode = currentItemId == TAB_MORE
            val currentPage = binding.viewFlipper.currentView.id

            var newPage = getMenuItemPosition(binding.bottomNavigation.getMenu(), item)
            // A menu item that cannot be found yields NOTHING, and this falls back to the first
            // page.
            if (newPage < 0) {
                newPage = 0
            }

            // Choosing the tab that is already selected scrolls a tab fragment back to the top
            // instead of reloading it.
            if (previousItemId == currentItemId) {
                (binding.viewPager.getAdapter() as? LobbyPagerAdapter)?.let { adapter ->
                    val fragment = adapter.getLobbyFragment(newPage)
                    if (fragment != null) {
                        if (fragment is MfLobbyTabFragment) {
                            fragment.scrollToTop()
                        }
                    }
                }
            }

            if (dialogMode && currentPage != ResourceIds2.pokerLauncherContainer) { // push the poker launcher when the more tab is selected
                binding.viewFlipper.setInAnimation(mTabAnimationIn)
                binding.viewFlipper.setOutAnimation(mTabAnimationHold)
                binding.viewFlipper.showNext()
            } else if (!dialogMode && currentPage == ResourceIds2.pokerLauncherContainer) { // pop the poker launcher when leaving the more tab
                // The pager is moved to the target page before the flipper slides back, so the
                // right page is showing when the launcher leaves.
                binding.viewPager.setCurrentItem(newPage, false)
                binding.viewFlipper.setInAnimation(mTabAnimationHold)
                binding.viewFlipper.setOutAnimation(mTabAnimationOut)
                binding.viewFlipper.showPrevious()
            } else {
                // Staying on the same page changes nothing unless a dialog flag is set, because
                // the reselection after a dialog closes has to pass.
                if (newPage == binding.viewPager.getCurrentItem() && !myStarsDialogActive && !socialCasinoDialogActive) {
                    return false
                }
                val screenId = getScreenId(currentItemId)
                val result = MfScreenNames.getInstance().getScreenDesc(screenId)
                if (result != null) {
                    // Screens with option 1 need a logged-in player. The tab is remembered so
                    // onEventUserInfo can open it after login, and the bar keeps its old selection
                    // for now.
                    if (result.hasOption(1) && !MfRAMService.getInstance().isLoggedIn) {
                        LoginGate.requireLogin()
                        mTabIdOnLogin = item.getItemId()
                        return false // don't change the page
                    }
                    if (!result.hasRoutingOptions()) {
                        return false
                    }
                }

                // On tablets, My Stars opens as a pushed big dialog and the bar shows its tab
                // while the pager stays where it was.
                if (currentItemId == TAB_MYSTARS && DisplayUtils.isTablet) {
                    openMyStarsDialog()
                    return true
                }
                // Under a play-money license, the casino tab opens the social casino as a dialog
                // instead of a page.
                if (currentItemId == TAB_CASINO && LicenseProfile.current.isPlayMoney()) {
                    openSocialCasino()
                    return true
                }
                binding.viewPager.setCurrentItem(newPage, false)
            }
        }

        myStarsDialogActive = false
        socialCasinoDialogActive = false
        return true
    }

    internal fun openMyStarsDialog() {
        // The flag makes onResume reselect the previous tab once the dialog is gone.
        MfScreenNames.requestScreen("sn.mystars", MfScreenNames.MfPresentationMode.PUSHED, "@platform-screen-big-dialog")
        myStarsDialogActive = true
    }

    internal fun openSocialCasino() {
        MfScreenNames.requestScreen("sn.social-casino", MfScreenNames.MfPresentationMode.DIALOG, "@platform-social-casino-style")
        socialCasinoDialogActive = true
    }

    /**
     * Each listener is kept in a field so onDestroyView can destroy it. The session listener
     * exists only when the license has a tour.
     */
    internal open fun setDelegates() {

        this.authorizationDelegate2 = object : MfAuthorizationServiceDelegate() {
            override fun onEventFeatureListChanged() {
                updateTabBar()
                checkMigrationState()
            }
        }

        // show the session summary on login, logout and explicit requests
        if (LicenseProfile.current.hasTour()) {
            sessionListener = object : Authentication.Listener() {
                override fun onSessionStatus(requestId: Long, trigger: PYRRequestTrigger?, status: SessionStatus) {
                    if (trigger == PYRRequestTrigger.PYRRTR_OnLogin) {
                        // A launch counts as pending only when none is in progress and the launch
                        // manager holds one.
                        val pendingLaunch = !GameLaunchManager.isLaunching() && GameLaunchManager.getInstance()?.getPendingLaunch() != null

                        // keep the pending launch while the summary is shown and restore it afterwards
                        var pendingEvent: AnalyticsEvent? = null
                        if (pendingLaunch) {
                            pendingEvent = GameLaunchManager.getInstance()?.getPendingLaunch()
                            // The pending launch is time-stamped now and restored once the session
                            // summary overlay completes, so the summary does not drop it.
                            pendingEvent?.setTimestamp(System.currentTimeMillis())
                        }

                        NavigatorFacade.presentOverlay2(SessionSummaryFragment.newInstance(status, trigger), Navigator.AnimationType.FADE_IN_OUT, object : Navigator.OnCompletedListener {
                            override fun onCompleted(actionResult: Navigator.ActionResult) {
                                if (pendingLaunch) {
                                    pendingEvent?.let { event ->
                                        GameLaunchManager.restoreLaunch(event)
                                    }
                                }
                            }
                        })
                    } else if (trigger == PYRRequestTrigger.PYRRTR_OnLogout) {
                        NavigatorFacade.presentOverlay2(SessionSummaryFragment.newInstance(status, trigger), Navigator.AnimationType.FADE_IN_OUT, object : Navigator.OnCompletedListener {
                            override fun onCompleted(actionResult: Navigator.ActionResult) {
                                // Logout waits for the summary overlay and is resumed only once it
                                // completes.
                                Authentication.resumeLogout()
                            }
                        })
                    } else if (trigger == PYRRequestTrigger.PYRRTR_Explicit && !MfGameRootFragment.isShowing()) {
                        NavigatorFacade.presentOverlay2(SessionSummaryFragment.newInstance(status, trigger, true), Navigator.AnimationType.FADE_IN_OUT, null)
                    }
                    super.onSessionStatus(requestId, trigger, status)
                }
            }
        }

        this.lobbyReloadListener2 = object : LobbyReloadListener() {
            override fun onLobbyReload(identical: Boolean) {
                // The menu is reconciled only when the reloaded lobby differs. With the casino
                // disabled, the current page is rebuilt on every reload.
                if (identical == false) {
                    updateTabBar()
                }

                if (FeatureFlag.CASINO_DISABLED.on()) {
                    reloadCurrentPage()
                }
            }

            override fun onNpsInactivity() {
                // The NPS widget is shown only while this fragment has navigator focus and the
                // survey says it is due.
                if (this@MfLobbyMainFragment == NavigatorFacade.getFragmentInFocus2() && NpsSurveyUtils.instance.shouldShowNps()) {
                    val dialog = MfNpsWidgetDialog(NpsQuestion.getPrimaryQuestion())
                    dialog.show()
                }
            }
        }

        this.uniClientSwitchListener = object : UniClientSwitchListener() {
            override fun onUniClientSwitchCompleted() {
                refreshButtons(view)
            }
        }

        if (FeatureFlag.DYNAMIC_TAB_BAR.off()) {
            initRamServiceListener()
        }

        // The license is switched by IP location only when uni client is on and the build is not a
        // Play Store build.
        if (FeatureFlag.UNI_CLIENT.on() && !PlayStoreHelper.isPlayStoreBuild) {
            MfUniClientService.switchLicenseDependingOnIpLocation()
        }
    }

    override fun onTableDismissed(isLastGame: Boolean) {
        if (TableManager.countTables(0) > 0) {
            binding?.let { binding ->
                binding.runningGamesList.getAdapter()?.notifyDataSetChanged()
                binding.runningGamesBar.setVisibility(View.VISIBLE)
            }
        }
        // Dismissing the last table is when the rate-app check compares balances.
        if (isLastGame)
            rateAppIfEligible(startBalance)
    }

    override fun onFocusChanged(fragment: Fragment?, hasFocus: Boolean) {
        // Explicitly calls the TableListener default implementation of onFocusChanged.
        super<TableManager.TableListener>.onFocusChanged(fragment, hasFocus)
        if (hasFocus) {
            updateNav()
        }
    }

    fun updateNav() {
        updateNavigationBar(false, true)
    }

    /**
     * Focus changes are forwarded to the page fragment that last gained focus through the pager
     * callback. Before that, the tab id is synced from the bar when focus is gained; the
     * dynamic-bar subclass skips all of this.
     */
    override fun onFragmentFocusChanged(hasFocus: Boolean) {
        super.onFragmentFocusChanged(hasFocus)

        if (this is MfLobbyMainDynamicBarFragment) {
            return
        }

        if (hasFocus) {
            binding?.bottomNavigation?.let { bottomNavigationView ->
                currentItemId = bottomNavigationView.getSelectedItemId()
            }
            updateNavigationBar(true, false)
        }

        currentFragmentDelegateReference.get()?.onFragmentFocusChanged(hasFocus)
    }

    override fun onLogout() {
        refreshButtons(view)
    }

    fun withControlCenter() : Boolean {
        return FeatureFlag.CONTROL_CENTER.on()
    }

    fun hasPendingGames(): Boolean {
        // Counts both open poker lobby games and TableManager tables.
        return PokerLobbyManager.hasOpenGames() || !TableManager.getTables().isEmpty()
    }

    /**
     * Reconciles the menu with the visible lobby items in order, where i is the slot for the next
     * visible item. Example: menu [poker, casino] and lobby [poker, mystars, casino]. Slot 0
     * matches; slot 1 holds casino instead of mystars, so casino is removed and mystars added;
     * slot 2 is empty, so casino is added. The changed flag is then set.
     */
    internal open fun updateTabBar() {
        val activity = activity
        // Nothing is reconciled for a missing, finishing or destroyed activity, because the
        // launcher fragment transactions below need a live host.
        if (activity == null || activity.isFinishing() || activity.isDestroyed())
            return

        // connect the menu to lobby
        binding?.let { binding ->
            binding.bottomNavigation?.let { bottomNavigationView ->
                val lobbySections = MfLobbyService.getInstance().getLayoutSections("pkr-lobby-menu")
                var changed = false
                var keptItemId: Int? = null

                var i = 0
                for (section in lobbySections) {
                    if (section.visibility == false) {
                        continue
                    }

                    val lobbyItems = section.lobbyItems

                    for (item in lobbyItems ?: emptyList()) {
                        val itemId = item.detail?.pageId
                        var menuId: Int? = null

                        // Items without a page id, or whose page id has no menu mapping, are
                        // skipped and do not use a slot.
                        if (SoftAssert.checkNotNull(itemId)) {
                            menuId = if (itemId != null) tabScreenMap.getKey(itemId) else null
                        }
                        // we can only process items that have a corresponding menu entry
                        if (menuId == null) {
                            continue
                        }

                        if (item.visibility) {
                            var obsoleteItem: MenuItem? = null

                            // find the item corresponding to this page
                            if (bottomNavigationView.getMenu().size() > i) {
                                obsoleteItem = bottomNavigationView.getMenu().getItem(i)
                            }
                            // A slot is replaced when it is empty or when its id or title differs
                            // from the lobby item.
                            if (obsoleteItem == null || obsoleteItem.getItemId() != menuId || obsoleteItem.getTitle() != item.title) {
                                // delete obsolete menu entry
                                if (obsoleteItem != null) {
                                    if (bottomNavigationView.getSelectedItemId() == obsoleteItem.getItemId()) {
                                        // Only the first selected entry removed is remembered, so
                                        // the restore after all removals targets the player's
                                        // original tab.
                                        keptItemId = keptItemId ?: obsoleteItem.getItemId()

                                        // select an alternate tab first
                                        if (i + 1 < bottomNavigationView.getMenu().size()) {
                                            onNavigationItemSelected(bottomNavigationView.getMenu().getItem(i + 1))
                                        }
                                    }
                                    bottomNavigationView.getMenu().removeItem(obsoleteItem.getItemId())
                                }
                                // add the menu entry at this position
                                val iconUri = item.icon?.uri ?: ""
                                val iconId = ResourceUtils.resolveIconId(iconUri)
                                // Entries past the bar's maximum item count are not added, but i
                                // still advances for them.
                                if (bottomNavigationView.getMenu().size() < bottomNavigationView.getMaxItemCount()) {
                                    bottomNavigationView.getMenu().add(0, menuId, i, item.title).setIcon(iconId)
                                }
                                // the more tab hosts the poker launcher fragment
                                if (menuId == TAB_MORE) {
                                    val childFragmentManager = getChildFragmentManager()
                                    val launcher = childFragmentManager.findFragmentById(ResourceIds2.pokerLauncherContainer)
                                    // The launcher fragment is committed into its container only
                                    // if one is not already there.
                                    if (launcher !is PokerLauncherFragment) {
                                        val fragment = PokerLauncherFragment.newInstance()
                                        getChildFragmentManager().beginTransaction().replace(ResourceIds2.pokerLauncherContainer, fragment).commit()
                                    }
                                }
                                changed = true
                            }
                            // poker builds resolve the sports icon as a drawable
                            if ("sn.sports".equals(itemId, true) && BuildFlavor.isFlavor("poker")) {
                                val icon = item.icon
                                if (icon != null) {
                                    val iconUri = icon.uri
                                    if (iconUri != null) {
                                        val menuItem = bottomNavigationView.getMenu().findItem(menuId)
                                        menuItem?.setIcon(ResourceUtils.resolveDrawableId(iconUri))
                                    }
                                }
                            }
                            // i advances only for visible items, so hidden items leave no gap in
                            // the slots.
                            i += 1
                        } else {
                            // remove the item if exists in the menu
                            if (bottomNavigationView.getMenu().findItem(menuId) != null) {
                                if (bottomNavigationView.getSelectedItemId() == menuId) {
                                    // TAB_HOME is the fallback selection when the selected entry is
                                    // hidden.
                                    bottomNavigationView.setSelectedItemId(TAB_HOME) // fallback
                                }
                                bottomNavigationView.getMenu().removeItem(menuId)

                                if (menuId == TAB_MORE) {
                                    // more lobby delete. remove the poker launcher fragment.
                                    val launcher = childFragmentManager.findFragmentById(ResourceIds2.pokerLauncherContainer)
                                    if (launcher != null) {
                                        childFragmentManager.beginTransaction().remove(launcher).commit()
                                    }
                                }
                                changed = true
                            }
                        }
                    }
                }

                // update pager if changes
                if (changed) {
                    // update pages
                    binding.viewPager?.getAdapter()?.notifyDataSetChanged()

                    // clear the label padding of every tab
                    val bottomNavMenuView = bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
                    // Every tab's large label loses its padding after a change.
                    val tabCount = bottomNavMenuView.getChildCount()
                    for (j in 0 ..< tabCount) {
                        val child = bottomNavMenuView.getChildAt(j)
                        val largeLabel = (child as BottomNavigationItemView).findViewById<View>(com.google.android.material.R.id.navigation_bar_item_large_label_view)
                        if (largeLabel is TextView) {
                            val textView = largeLabel
                            textView.setPadding(0, 0, 0, 0)
                        }
                    }
                    // Badges are rebuilt because the menu item views may have been replaced.
                    createMyStarsBadge(MfRAMService.getInstance().getTotalNumOfMyStarsAwards())

                    // keep the selected item id even after removals of other items
                    bottomNavigationView.post { restoreSelectedItem(keptItemId, bottomNavigationView) }
                }
            }
        }
    }

    /**
     * Only toggles an existing badge. When createMyStarsBadge has not added one, nothing is found
     * and nothing changes.
     */
    internal open fun updateMyStarsCounters(totalNumOfMyStarsAwards: Int) {
        tabScreenMap.getKey("sn.mystars")?.let { itemId ->
            val view = binding?.bottomNavigation?.getChildAt(0)
            if (view is BottomNavigationMenuView) {
                binding?.bottomNavigation?.getMenu()?.let { menu ->
                    menu.findItem(itemId)?.let { menuItem ->
                        val tabNumber = getMenuItemPosition(menu, menuItem)
                        if (tabNumber >= 0) {
                            val badgeContainer = view.getChildAt(tabNumber)

                            val visibility = if (totalNumOfMyStarsAwards > 0) View.VISIBLE else View.GONE

                            val myStarsBadge = badgeContainer.findViewById<View>(ResourceIds2.myStarsBadge)
                            myStarsBadge?.visibility = visibility
                        }
                    }
                }
            }
        }
    }

    /**
     * Search is enabled only for the casino, poker, live dealer and lobby-bar tabs, judged by the
     * shared currentItemId.
     */
    val isSearchEnabled: Boolean
        get() = when (currentItemId) {
            TAB_CASINO, TAB_POKER_LOBBYBAR, TAB_POKER, TAB_LIVE_DEALER, TAB_CASINO_LOBBYBAR -> true
            else -> false
        }

    /**
     * The names match the strings returned by currentTabSelected.
     */
    enum class LobbyTab {
        POKER_TAB, CASINO_TAB, SPORTS_TAB, OTHER_TAB
    }

    companion object {
        const val fragmentTag = "MfLobbyMainFragment"
        const val SAVED_TAB_ID = "saved_tab_id"

        const val TAB_HOME = 0
        const val TAB_CASINO = 5

        const val TAB_CASINO_LOBBYBAR = 14
        const val TAB_POKER_LOBBYBAR = 16
        const val TAB_LIVE_DEALER = 13

        const val TAB_POKER = 12

        const val TAB_MORE = 4 // poker launcher tab
        const val TAB_MYSTARS = 6
        const val TAB_SPORTS = 7
        const val TAB_SPORTS_AZ = 8

        const val TAB_PROMO_REWARDS = 15

        const val TAB_SPORTS_AZ_URI = "a.z"
        const val TAB_SPORTS_HOME_URI = "home"
        const val TAB_SPORTS_YOUR_BETS_URI = "your.bets"
        const val TAB_SPORTS_YOUR_BETS = 9

        const val TAB_ACCOUNT = 10

        internal val mTabMap: TabScreenMap<Int, String>
            get() = tabScreenMap;

        // maps menu item ids to screen names
        private val tabScreenMap = object : TabScreenMap<Int, String>() {
            init {
                // TAB_HOME and TAB_POKER both map to "sn.poker".
                put(MfLobbyMainFragment.TAB_HOME, "sn.poker")
                put(1, "sn.poker-cash")
                put(2, "sn.poker-sng")
                put(3, "sn.poker-mtt")
                put(TAB_MORE, "sn.poker-launcher")

                // The casino name is decided once, when the map is built, from the license profile
                // current at that moment.
                put(TAB_CASINO, if (LicenseProfile.current.isPlayMoney()) "sn.social-casino" else "sn.casino")
                put(TAB_CASINO_LOBBYBAR, "sn.casino.lobbybar")
                put(TAB_POKER_LOBBYBAR, "sn.poker.lobbybar")

                put(TAB_MYSTARS, "sn.mystars")
                put(TAB_SPORTS, "sn.sports")
                put(TAB_ACCOUNT, "sn.account")

                put(11, "sn.casinoraces")
                put(TAB_POKER, "sn.poker")
                put(TAB_LIVE_DEALER, "sn.livedealer")

                put(TAB_SPORTS_AZ, "sn.sports-a.z")
                put(TAB_SPORTS_YOUR_BETS, "sn.sports-your.bets")

                put(TAB_PROMO_REWARDS, "sn.promo.rewards")
            }
        }

        /**
         * Weak, so a destroyed or collected lobby does not leak; onDestroyView also clears it.
         */
        private var staticInstance: WeakReference<MfLobbyMainFragment>? = null

        /**
         * Shared by every lobby instance. The setter notifies the lobby service only on a real
         * change, with the forced real-money balance flag on and a logged-in player.
         */
        var currentItemId: Int = 0
            set(value) {
                val hasChanged = field != value
                field = value

                // if tab has changed, update accordingly
                if (hasChanged && FeatureFlag.FORCED_SHOW_RM_BALANCE.on() && MfRAMService.getInstance().isLoggedIn) {
                    MfLobbyService.getInstance().notifyLobbyTabChanged()
                }
            }

        /**
         * Example: currentItemId 11 or 13 gives "CASINO_TAB", 9 gives "SPORTS_TAB", and 4 gives
         * "OTHER_TAB".
         */
        fun currentTabSelected() : String {
            var value = "OTHER_TAB"

            when (currentItemId) {
                TAB_POKER, TAB_POKER_LOBBYBAR -> {
                    value = "POKER_TAB"
                }
                TAB_CASINO, 11, TAB_LIVE_DEALER, TAB_CASINO_LOBBYBAR -> {
                    value = "CASINO_TAB"
                }
                TAB_SPORTS, TAB_SPORTS_AZ, TAB_SPORTS_YOUR_BETS -> {
                    value = "SPORTS_TAB"
                }
            }

            return value;
        }

        /**
         * With the forced real-money balance flag on, casino and sports tabs follow the license
         * profile, and every other tab follows the poker play-money mode.
         */
        fun isCurrentTabPlayMoney(): Boolean {
            if (FeatureFlag.FORCED_SHOW_RM_BALANCE.on()) {
                val tab = currentTabSelected()
                if (tab == "CASINO_TAB" || tab == "SPORTS_TAB") {
                    return LicenseProfile.current is PlayMoneyConfig
                }
                return BuildFlavor.isPoker() && MfRAMService.getInstance().isPlayMoneyMode
            }

            return BuildFlavor.isPoker() && MfRAMService.getInstance().isPlayMoneyMode
        }

        /**
         * Sentinel for no tab or no position.
         */
        const val NOTHING = -1

        @JvmStatic
        val instance: MfLobbyMainFragment
            /**
             * Synchronized so concurrent callers share one fragment. When none is held, NEW_LAYOUT
             * wins over DYNAMIC_TAB_BAR, which wins over the base class.
             */
            @Synchronized get() {
                var fragment = if (staticInstance == null) null else staticInstance!!.get()

                if (fragment == null) {
                    if (FeatureFlag.NEW_LAYOUT.on()) {
                        fragment = MfAppStrategyLobbyNoTabBarFragment()
                    } else if (FeatureFlag.DYNAMIC_TAB_BAR.on()) {
                        fragment = MfLobbyMainDynamicBarFragment()
                    } else {
                        fragment = MfLobbyMainFragment()
                    }

                    staticInstance = WeakReference(fragment)
                }
                return fragment
            }

        @JvmStatic
        val isLobbyAdded: Boolean
            get() {
                val fragment = if (staticInstance == null) null else staticInstance!!.get()
                // False when no lobby is held or the held one is not added.
                return fragment != null && fragment.isAdded
            }

        val isCurrentScreen: Boolean
            get() {
                val currentFrag = NavigatorFacade.getCurrentScreenTag()
                // True only when the navigator's current screen tag equals fragmentTag.
                return fragmentTag == currentFrag
            }

        @JvmStatic
        val isOpened: Boolean
            get() {
                val fragment = if (staticInstance == null) null else staticInstance!!.get()
                // Requires the held lobby to be visible and not being removed.
                return fragment != null && fragment.isVisible && !fragment.isRemoving
            }
    }
}
