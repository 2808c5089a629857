/*
 * Hosts the in-game screen: a ViewPager2 of open tables fed by GamePagerAdapter, a horizontal list
 * of game buttons, a side drawer with a burger menu, and toolbar buttons that open mini lobbies
 * into a child container. In onViewCreated it registers itself with TableManager, whose callbacks
 * (game opened, closed, selected, side game updated) then drive page moves, button visibility,
 * orientation and per-game volume. onDestroyView removes that registration together with the
 * rotation observer, connection listener, drawer and page callbacks before binding is cleared.
 * Button visibility is written both to the views and, by numeric id, to ButtonStates, which
 * arrangeToolbarButtons later reads to decide which buttons fit. Orientation is recomputed from
 * the current table whenever a game opens, is selected or the system auto-rotate setting changes.
 * A static weak reference lets other code reach the live instance.
 */
package com.elmedor.casinog.fragments

import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonObject
import com.elmedor.AcmsAvailability
import com.elmedor.SessionTracker
import com.elmedor.R
import com.elmedor.ArrowPopup
import com.elmedor.ButtonStates
import com.elmedor.ButtonVisibility
import com.elmedor.DisplayUtils
import com.elmedor.EventListener
import com.elmedor.GameButtonAdapter
import com.elmedor.GameHandle
import com.elmedor.GamePagerAdapter
import com.elmedor.LicenseProfile
import com.elmedor.LobbyTranslations
import com.elmedor.MfGameRootBinding
import com.elmedor.MfActionFactory
import com.elmedor.NavigatorFacade
import com.elmedor.PanicManager
import com.elmedor.ShowScreenAction
import com.elmedor.SpacingItemDecoration
import com.elmedor.TableManager
import com.elmedor.ToolbarButtonIds
import com.elmedor.TournamentManager
import com.elmedor.ViewUtils2
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.lobby.MfLobbyFragmentFactory
import com.elmedor.casinog.views.MfLinearLayoutManager
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.BuildFlavor
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfCasinoBonusGameProvider
import com.elmedor.appupdate.MfGameCache
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mf.deeplinks.MfDeepLinking
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.FragmentTagDelegate
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.PlatformApplication
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mpbba.impl.utils.Notifications
import com.elmedor.mppoker.GameManager
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.PYRRequestTrigger
import com.elmedor.mpsrv.SessionStatus
import com.elmedor.mpsrv.StarsRewardInfo
import com.elmedor.mpsrv.Translation
import java.lang.ref.WeakReference

@Suppress("DEPRECATION", "UNCHECKED_CAST")
class MfGameRootFragment : BaseFragment(), TableManager.TableListener, FragmentTagDelegate {

    /**
     * Computed once per instance: true only on phones with a small or medium screen. It picks
     * which button of each landscape/portrait pair (sports, poker, casino) may be shown.
     */
    private val portraitLayout = DisplayUtils.isPhone
            && (DisplayUtils.isSmallScreen || DisplayUtils.isMedium)
    /**
     * Read once per instance; decides whether onSelectGame animates the pager move to another
     * table.
     */
    private val tableSmoothScroll = FeatureFlag.TABLE_SMOOTH_SCROLL.on()
    /**
     * Read once per instance; when on, onViewCreated enables swipe on tableViewHost and loads its
     * distance and velocity thresholds.
     */
    private val tableSwipe = FeatureFlag.TABLE_SWIPE.on()

    /**
     * Closes the drawer when the connection is lost. It is added in onViewCreated through
     * AcmsAvailability.runIfEnabled and removed in onDestroyView.
     */
    private val connectionListener = Notifications.Listener { _, _ ->
        if (!isConnected) closeDrawerMenu()
    }

    /**
     * Created in onViewCreated after the tables/login check and nulled in onDestroyView, so every
     * use goes through a safe call and does nothing while no view exists.
     */
    private var gamePagerAdapter: GamePagerAdapter? = null
    private var drawerListener: DrawerLayout.DrawerListener? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Last page reported by onPageSelected. onViewStateRestored compares it with TableManager's
     * selected index, and logGaiScreen uses it to pick the table fragment.
     */
    private var selectedPosition = 0
    /**
     * Stored by onGameClosed and later handed to TableManager.notifyTableDismissed when the
     * navigator finishes dismissing this fragment.
     */
    private var lastGameClosed = false
    /**
     * Overlay inflated into the root view by showLoadingIndicator. Null means none is shown, which
     * stops a second call from adding a duplicate.
     */
    private var loadingView: View? = null
    private var authListener: Authentication.Listener? = null
    /**
     * Non-null only between onCreateView and onDestroyView; callbacks that arrive outside that
     * window see null and skip their view work.
     */
    private var binding: MfGameRootBinding? = null
    /**
     * Stays null until refreshOrientation's scheduled task copies TableManager's orientation into
     * it; getScreenOrientation supplies a device default while it is null.
     */
    private var screenOrientation: FragmentDelegate.ScreenOrientation? = null
    /**
     * Sports mini lobby fragment, created on first use by toggleLobbyForButton and then reused;
     * onDetach drops it.
     */
    private var miniFragment: Fragment? = null
    /**
     * Registered on phones for the system auto-rotate setting. When auto-rotate turns on, the
     * table's own orientation is reapplied; when it turns off, applyAutoOrientation freezes the
     * activity in its current orientation.
     */
    private val rotationObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            if (isAutoRotateEnabled) {
                refreshOrientation()
            } else {
                applyAutoOrientation()
            }
            super.onChange(selfChange)
        }
    }

    /**
     * Routes RAM service events to the stars reward widget, the challenges badge and table
     * closing.
     */
    override fun createRamServiceModelDelegate(): EventListener {
        return object : EventListener() {
            override fun onEventStarsRewardStatusUpdated(starsRewardInfo: StarsRewardInfo) {
                updateStarsReward(starsRewardInfo)
            }

            override fun onEventIceCountUpdated(iceNumChanges: Long) {
                updateIceBadge(iceNumChanges)
            }

            override fun onEventGameLeaveRequest(context: Any?) {
                // With the drawer open, the table closes once the drawer finishes closing.
                // With the drawer already closed, it closes right away.
                val closeCurrentTable = Runnable {
                    binding?.tablePager?.let { viewPager ->
                        gamePagerAdapter?.closeTable(viewPager.currentItem)
                    }
                }
                // closeDrawerMenu returns true only after it has attached the runnable to its
                // one-shot onDrawerClosed listener, so a false result means nobody else will run
                // it.
                if (!closeDrawerMenu(closeCurrentTable)) closeCurrentTable.run()
                // The lobby overlay is hidden right away, even when the table close itself waits
                // for the drawer.
                hideIngameLobby()
            }
        }
    }

    companion object {
        const val ARG_SELECTED_ITEM = "ARG_SELECTED_ITEM"
        const val fragmentTag = "MfGameRootFragment"
        /**
         * Weak, so the static slot does not keep a destroyed fragment alive. newInstance
         * overwrites it, onAttach fills it only when empty, and onDetach clears it.
         */
        private var instanceReference: WeakReference<MfGameRootFragment>? = null

        /**
         * Returns null once the referenced fragment has been collected or onDetach has cleared the
         * slot.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): MfGameRootFragment? {
            return instanceReference?.get()
        }

        @JvmStatic
        fun isShowing(): Boolean {
            // Checks the navigator's screens by this fragment's tag, not the weak instance
            // reference.
            return NavigatorFacade.isTagInScreens(
                fragmentTag
            )
        }

        /**
         * Shared by all instances. It is set false when the user closes a panic popup and reset to
         * true when dismissal completes, so after a close the automatic popup in onViewCreated
         * does not come back until then.
         */
        var showPanicPopup = true

        @JvmStatic
        fun newInstance():MfGameRootFragment{
            return newInstance(null)
        }

        /**
         * Arguments are set only when an index is given. onViewCreated reads the index with
         * default -1, so a missing argument selects nothing. Each call replaces the static weak
         * reference with the new fragment.
         */
        @JvmStatic
        fun newInstance(selectedItem: Int?): MfGameRootFragment {
            val fragment = MfGameRootFragment()
            selectedItem?.let {
                val args = Bundle()
                args.putInt(ARG_SELECTED_ITEM, it)
                fragment.arguments = args
            }
            instanceReference = WeakReference(fragment)
            return fragment
        }
    }

    /**
     * The fixed tag returned here is the one isShowing looks up among the navigator's screens.
     */
    override fun getUniqueCustomFragmentTag(): String {
        return fragmentTag
    }

    /**
     * Removes the burger menu child first, then asks the navigator to dismiss this fragment.
     * Resetting the panic-popup flag and notifying TableManager wait for the navigator's
     * completion callback. commitAllowingStateLoss lets the removal go through even after state
     * has been saved.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun dismiss() {
        childFragmentManager.findFragmentById(R.id.burgerMenuContainer)?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }

        NavigatorFacade.dismissFragment(
            this,
            Navigator.AnimationType.SYMMETRIC, object : Navigator.OnCompletedListener {
                override fun onCompleted(actionResult: Navigator.ActionResult) {
                    showPanicPopup = true
                    TableManager.notifyTableDismissed(lastGameClosed)
                }
            })
        // Puts the activity back to portrait whenever AcmsAvailability runs the block.
        AcmsAvailability.runIfEnabled {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Acts only on phones with system auto-rotate off while this fragment asks for SENSOR, and
     * only for a casino table or a poker table whose URL supports a portrait theme with poker
     * portrait support enabled. It then locks the activity to whatever orientation it has now; for
     * example, a phone held in landscape gets SCREEN_ORIENTATION_LANDSCAPE, and an undefined
     * orientation gets UNSPECIFIED.
     */
    private fun applyAutoOrientation() {
        if (DisplayUtils.isPhone
            && !isAutoRotateEnabled
            && getScreenOrientation() == FragmentDelegate.ScreenOrientation.SENSOR
        ) {
            val table = TableManager.getCurrentTable()
            if (table?.isCasino() == true || (table?.isPokerGame() == true &&
                        MfRAMService.getInstance()
                            .withPokerPortraitSupport() && GameManager.isPortraitThemeSupported(
                            table.getUrl()
                        ))
            ) {
                // The current configuration is read inside the scheduled task, not when
                // applyAutoOrientation is called.
                NavigatorFacade.scheduleTask2 {
                    activity?.let {
                        it.requestedOrientation = when (it.resources.configuration.orientation) {
                            Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            Configuration.ORIENTATION_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        }
                    }
                }
            }
        }
    }

    /**
     * The scheduled task stores TableManager's orientation and converts it with DisplayUtils into
     * the activity's requested orientation. applyAutoOrientation is then called directly, outside
     * that task.
     */
    private fun refreshOrientation() {
        NavigatorFacade.scheduleTask2 {
            screenOrientation = TableManager.getScreenOrientation()
            activity?.requestedOrientation = DisplayUtils.toOrientationCode(getScreenOrientation())
        }
        applyAutoOrientation()
    }

    /**
     * With longPress configured, all four panic and lockout buttons trigger PanicManager on a
     * vibrating long press. Otherwise the panic buttons trigger on a tap, and the lockout buttons
     * instead open the panic popup anchored below themselves.
     */
    private fun setPanicButtonClickListeners() {
        val b = binding ?: return

        if (PanicManager.getConfig().longPress) {
            ViewUtils2.setOnLongClickVibrate(b.btnPanic) { PanicManager.onPanicClicked() }
            ViewUtils2.setOnLongClickVibrate(b.btnPanicPortrait) { PanicManager.onPanicClicked() }
            ViewUtils2.setOnLongClickVibrate(b.btnLockout) { PanicManager.onPanicClicked() }
            ViewUtils2.setOnLongClickVibrate(b.btnLockoutPortrait) { PanicManager.onPanicClicked() }
        } else {
            val clickListener = View.OnClickListener {
                PanicManager.onPanicClicked()
            }
            b.btnPanic.setOnClickListener(clickListener)
            b.btnPanicPortrait.setOnClickListener(clickListener)
            b.btnLockout.setOnClickListener {
                showPanicPopupAt(b.btnLockout, Gravity.BOTTOM)
            }
            b.btnLockoutPortrait.setOnClickListener {
                showPanicPopupAt(b.btnLockoutPortrait, Gravity.BOTTOM)
            }

        }
    }

    /**
     * Does nothing without a current table. After the widget updates, its resulting visibility is
     * stored in ButtonStates as both allowed and visible under the same id, and the rebuy/add-on
     * buttons are refreshed. Callers that pass null still get this sync.
     */
    private fun updateStarsReward(starsRewardInfo: StarsRewardInfo?) {
        val currentTable = TableManager.getCurrentTable() ?: return
        binding?.starsRewardWidget?.let { starsReward ->
            starsReward.update(starsRewardInfo)
            val visible = starsReward.visibility == View.VISIBLE
            setButtonVisibility(16, starsReward, visible)
            ButtonStates.setVisible(16, visible)
            onRebuyAddonButtonsUpdated(currentTable)
        }
    }

    /**
     * Read fresh from the platform application on every access.
     */
    private val isConnected: Boolean
        get() = PlatformApplication.getInstance().hasConnection()

    /**
     * Recomputes every toolbar button from ButtonVisibility; it runs on view creation, game open,
     * game close and resume. Casino buttons are evaluated here with sideGamesUpdate false, so the
     * side-game override applies only through updateSideGamesButton.
     */
    private fun refreshAllButtons() {
        updateHeaderIconVisibility()
        updateChallengesVisibility()
        updateSideButtonVisibility()
        updateCasinoButtons(sideGamesUpdate = false)
        updateTableButtons()
        updatePokerButtons()
        updateBonusButtonVisibility()
        updateSessionSummaryButton()
    }

    /**
     * At most one sports button is shown: the plain one outside portraitLayout, the portrait one
     * inside it. Each has its own ButtonStates id.
     */
    private fun updateTableButtons() {
        binding?.let {
            val visible = ButtonVisibility.isSportsVisible()
            setButtonVisibility(512, it.btnSports, visible && !portraitLayout)
            setButtonVisibility(256, it.btnSportsPortrait, visible && portraitLayout)
        }
    }

    /**
     * Challenges, mini game, bonus and session summary each have one button, shown whenever
     * ButtonVisibility allows it.
     */
    private fun updateChallengesVisibility() {
        binding?.let {
            val visible = ButtonVisibility.isChallengesVisible()
            setButtonVisibility(4, it.btnChallenges, visible)
        }
    }

    private fun updateSideButtonVisibility() {
        binding?.let {
            val visible = ButtonVisibility.isMiniGameVisible()
            setButtonVisibility(8, it.btnMiniGame, visible)
        }
    }

    /**
     * Unlike the other updaters, this sets the view directly and records nothing in ButtonStates.
     * The casino flavor uses its own visibility rule.
     */
    private fun updateHeaderIconVisibility() = binding?.let {
        val visible =
            if (BuildFlavor.isCasino()) ButtonVisibility.isAddGameVisibleCasino() else ButtonVisibility.isAddGameVisible()
        it.btnAddGame?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Same split as sports: the landscape or portrait poker button, chosen by portraitLayout.
     */
    private fun updatePokerButtons() {
        binding?.let {
            val visible = ButtonVisibility.isPokerVisible()
            setButtonVisibility(
                128,
                it.btnPoker,
                visible && !portraitLayout
            )
            setButtonVisibility(
                64,
                it.btnPokerPortrait,
                visible && portraitLayout
            )
        }
    }

    /**
     * The portrait casino button is used for side-game updates, in portraitLayout, or in landscape
     * with poker portrait support; otherwise the plain one is used. For example, a phone in
     * landscape with that support hides btnCasino and shows btnCasinoPortrait when casino is
     * visible. The style is reapplied to btnCasino only when casino visibility turns on while
     * ButtonStates.isVisible, which arrangeToolbarButtons maintains, still reports it hidden.
     * setButtonVisibility changes only the allowed flag.
     */
    private fun updateCasinoButtons(sideGamesUpdate: Boolean) {
        val b = binding ?: return
        val wasCasinoButtonVisible = ButtonStates.isVisible(2048)
        val visible = ButtonVisibility.isCasinoVisible()
        val shouldUpdateStyle = !wasCasinoButtonVisible && visible

        val shouldShowPortraitCasino =
            sideGamesUpdate || portraitLayout || (DisplayUtils.isLandscape && MfRAMService.getInstance()
                .withPokerPortraitSupport())

        setButtonVisibility(
            id = 2048,
            view = b.btnCasino,
            isVisible = visible && !shouldShowPortraitCasino
        )
        setButtonVisibility(
            id = 1024,
            view = b.btnCasinoPortrait,
            isVisible = visible && shouldShowPortraitCasino
        )
        if (shouldUpdateStyle) {
            val casinoButtonStyle = StyleManager2.getJsonSection("@game_root_style", "btnCasino")
            StyleBinder.applyStyleElement(b.btnCasino, casinoButtonStyle)
        }
    }

    private fun updateBonusButtonVisibility() {
        binding?.let {
            val visible = ButtonVisibility.isBonusVisible()
            setButtonVisibility(1, it.btnBonus, visible)
        }
    }

    private fun updateSessionSummaryButton() {
        binding?.let {
            val visible = ButtonVisibility.isSessionSummaryVisible()
            setButtonVisibility(4096, it.btnSessionSummary, visible)
        }
    }

    /**
     * Any non-zero change count switches btnChallenges to the nudge style; zero restores the plain
     * style.
     */
    private fun updateIceBadge(iceNumChanges: Long) {
        val binding = binding
        StyleBinder.applyStyleElement(
            binding?.btnChallenges, StyleManager2.getJsonSection(
                "@game_root_style",
                if (iceNumChanges == 0L) "btnChallenges" else "btnChallengesNudge"
            )
        )
    }

    /**
     * Records the allowed flag in ButtonStates even when the view is null, which
     * arrangeToolbarButtons later checks before fitting a button. GONE removes the button from
     * layout instead of leaving a gap.
     */
    private fun setButtonVisibility(id: Int, view: View?, isVisible: Boolean) {
        ButtonStates.setAllowed(id, isVisible)
        if (view != null)
            view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Runs only in the poker flavor with side games enabled and a current table. After showing or
     * hiding the side-game button, it re-evaluates the casino buttons with the portrait variant
     * forced.
     */
    private fun updateSideGamesButton() {
        if (MfRAMService.getInstance()
                .areSideGamesVisible() && BuildFlavor.isPoker()
        ) {
            TableManager.getCurrentTable()?.let { currentTable ->
                val currentGame = currentTable.getSideGame()
                val visible = currentTable.hasSideGame(currentGame?.getId())
                val button = binding?.btnSideGame
                setButtonVisibility(32, button, visible)
                updateCasinoButtons(sideGamesUpdate = true)
            }
        }
    }

    /**
     * Acts only on a current poker table; the lobby overlay is closed before the side game is
     * toggled by game id.
     */
    private fun toggleSideGame() {
        val currentTable = TableManager.getCurrentTable()
        if (currentTable != null && currentTable.isPokerGame()) {
            hideIngameLobby()
            GameManager.sideGameToggle(currentTable.getGameId().toLong())
        }
    }

    /**
     * isPokerGame serves as the tournament test here. For any other table gid stays 0, and both
     * buttons are hidden without asking GameManager.
     */
    override fun onRebuyAddonButtonsUpdated(currentTable: GameHandle) {
        val isTournament = currentTable.isPokerGame()
        val gid = if (isTournament) currentTable.getGameId().toLong() else 0L
        val b = binding ?: return
        b.btnRebuy.visibility = if (isTournament && GameManager.isRebuyOpen(gid)) View.VISIBLE else View.GONE
        b.btnAddOn.visibility = if (isTournament && GameManager.isAddOnOpen(gid)) View.VISIBLE else View.GONE
    }

    /**
     * Posted so the adapter change runs after the current layout pass. The index refers to
     * TableManager's table list, which the adapter was built on.
     */
    override fun onGameActionRequired(index: Int, required: Boolean) {
        binding?.let { b ->
            b.gamesList?.post {
                b.gamesList?.adapter?.notifyItemChanged(index)
            }
        }
    }

    override fun onGameCardsUpdated(index: Int) {
        binding?.let { b ->
            b.gamesList?.post {
                b.gamesList?.adapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * Inserts the new game's button, re-evaluates orientation and buttons, then shows the loading
     * overlay; hideIngameLobby or onPause removes it.
     */
    override fun onGameOpened(game: GameHandle, index: Int) {
        binding?.let { b ->
            b.gamesList?.post {
                b.gamesList?.adapter?.notifyItemInserted(index)
            }
        }
        refreshOrientation()
        refreshAllButtons()
        showLoadingIndicator()
    }

    /**
     * Rebinds the first pager page.
     */
    override fun onFirstGameOpened() {
        binding?.tablePager?.adapter?.notifyItemChanged(0)
    }

    override fun onTableReloaded(index: Int) {
        gamePagerAdapter?.reloadTable(index)
    }

    /**
     * The flag is stored first, so dismiss's completion callback reports it. The last game's
     * closing dismisses this screen unless a GamesControlCenter screen is on the navigator's
     * stack.
     */
    override fun onGameClosed(gameIndex: Int, game: GameHandle, isLastGame: Boolean) {
        lastGameClosed = isLastGame
        if (isLastGame && !NavigatorFacade.isTagInScreens("GamesControlCenter")) {
            dismiss()
        } else {
            refreshAllButtons()
        }
    }

    override fun onTableVisible() {
        hideIngameLobby()
    }

    /**
     * The URL is parsed with this fragment's tag, and the deep link is handled with this fragment
     * as host.
     */
    override fun onOpenApplicationURL(url: String) {
        MfDeepLinking.handleDeeplink(
            UrlUtils.safeParseUri(fragmentTag, url),
            this
        )
    }

    /**
     * Applies the table orientation and system bar colors before any view exists. During a first
     * attach view is still null, so clearLightStatusBar is skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        refreshOrientation()
        val color: Int = ContextCompat.getColor(context, R.color.systemBars)
        val window: Window? = activity?.window
        if (window != null) {
            window.navigationBarColor = color
            window.statusBarColor = color
            view?.let {
                DisplayUtils.clearLightStatusBar(it, window)
            }
        }
        // Fills only an empty slot, so a reference set by a later newInstance is kept.
        if (instanceReference?.get() == null) {
            instanceReference = WeakReference(this)
        }

    }

    /**
     * Drops the cached sports fragment and empties the shared weak reference.
     */
    override fun onDetach() {
        miniFragment = null
        instanceReference?.clear()
        instanceReference = null
        super.onDetach()
    }


    @SuppressLint("ClickableViewAccessibility")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the fragment framework adds the returned root to container.
        binding = MfGameRootBinding.inflate(inflater, container, false)
        return binding?.root
    }


    @SuppressLint("SourceLockedOrientationActivity")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Watches the auto-rotate setting, with descendant URIs included; onDestroyView
        // unregisters the observer.
        if (DisplayUtils.isPhone) {
            App.getContext().contentResolver.registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                true,
                rotationObserver
            )
        }

        binding?.let { b ->
            b.tablePager.isUserInputEnabled = false
            // Direct user drags on the pager are turned off, and tableViewHost is given the pager
            // together with its own swipe settings below.
            b.tableViewHost.pager = b.tablePager

            // With no tables or no login there is nothing to host. Because let is inline, this
            // return leaves onViewCreated entirely, so no listener, adapter, connection listener
            // or selection restore is set up.
            if (TableManager.getTables().size == 0 || !MfRAMService.getInstance().isLoggedIn) {
                dismiss()
                return
            }

            // setup viewpager
            gamePagerAdapter = GamePagerAdapter(
                childFragmentManager,
                viewLifecycleOwner.lifecycle,
                tag
            )

            // Tracks one drag at a time. At drag start it records the current page. The first
            // non-zero scroll offset makes the neighbouring table visible early. If the drag
            // settles on the starting page, selectGameAt reapplies that page's state.
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                val thresholdOffset = 0.5F
                var scrollStarted = false
                var checkDirection = false
                var prevSelectedPage = -1

                override fun onPageScrollStateChanged(state: Int) {
                    val b = binding ?: return
                    val viewPager = b.tablePager ?: return
                    if (!scrollStarted && state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        // Page is starting to scroll, set direction it's scrolling
                        prevSelectedPage = viewPager.currentItem
                        scrollStarted = true
                        checkDirection = true
                    } else if (scrollStarted && state == ViewPager2.SCROLL_STATE_IDLE) {
                        scrollStarted = false
                        if (prevSelectedPage == viewPager.currentItem) {
                            selectGameAt(viewPager.currentItem)
                        }
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    if (checkDirection) {
                        if (positionOffset != 0f) {
                            // An offset below 0.5 counts as moving forward, otherwise backward.
                            // For example, with prevSelectedPage 2, offset 0.2 gives 3 and offset
                            // 0.8 gives 1; only an index inside the table list is made visible.
                            val selectedItemTemp =
                                if (thresholdOffset > positionOffset) prevSelectedPage + 1 else prevSelectedPage - 1
                            if (selectedItemTemp >= 0 && prevSelectedPage >= 0 && selectedItemTemp < TableManager.getTables().size) {
                                gamePagerAdapter?.setTableVisible(selectedItemTemp, true)
                            }
                        }
                        // Only the first scroll event after a drag starts is examined.
                        checkDirection = false
                    }
                }

                // Stores the position and passes false as TableManager.selectGame's second
                // argument, as the games list does, then resyncs buttons, visibility and
                // orientation for that page.
                override fun onPageSelected(position: Int) {
                    selectedPosition = position
                    TableManager.selectGame(position, false)
                    selectGameAt(position)
                }
            }

            b.tablePager.apply {
                // Keeps every other openable table alive off screen. For example, a maximum of 4
                // tables gives a limit of 3; a maximum of 1 or less falls back to ViewPager2's
                // default.
                offscreenPageLimit = (ButtonVisibility.getMaxOpenTables() - 1).let {
                    if (it <= 0) ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT else it
                }
                adapter = gamePagerAdapter
                pageChangeCallback?.let {
                    registerOnPageChangeCallback(it)
                }
            }

            b.tableViewHost.apply {
                swipeEnabled = tableSwipe
                // Thresholds are read from the lobby service only when swipe is enabled.
                if (tableSwipe) {
                    tableSwipeThreshold =
                        MfLobbyService.getInstance().getTableSwipeThreshold()
                    tableSwipeVelocityThreshold =
                        MfLobbyService.getInstance().getTableSwipeVelocityThreshold()
                }
            }

            // setup games list
            b.gamesList?.let { gamesList ->
                val layoutManager = MfLinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
                gamesList.layoutManager = layoutManager
                gamesList.itemAnimator = null
                // The adapter shows TableManager's table list. Tapping a button asks TableManager
                // to select that index and closes any lobby overlay.
                gamesList.adapter = GameButtonAdapter(
                    TableManager.getTables(),
                    GameButtonAdapter.ButtonType.GameButtonTable,
                    object : GameButtonAdapter.OnButtonSelectedListener {
                        override fun onButtonSelected(index: Int) {
                            TableManager.selectGame(index, false)
                            hideIngameLobby()
                        }
                    })
                gamesList.addItemDecoration(
                    SpacingItemDecoration(20, 0, 0, 0)
                )
            }

            // side menu and open side menu buttons
            drawerListener = object : DrawerLayout.DrawerListener {
                // Previous drawer state, -1 before the first change. It lets a SETTLING that did
                // not follow DRAGGING, such as an openDrawer call, be told apart from a drag
                // release.
                var oldState = -1
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                    // NO OP
                }

                override fun onDrawerOpened(drawerView: View) {
                    // NO OP
                }

                override fun onDrawerClosed(drawerView: View) {
                }

                override fun onDrawerStateChanged(newState: Int) {
                    binding?.drawerLayout?.let { drawerLayout ->
                        val isOpen = drawerLayout.isDrawerOpen(b.sideMenu)
                        if (!isOpen) {
                            activity?.let { setNavColor(view, it) }
                        }

                        // While the drawer is still closed, a fresh burger menu fragment replaces
                        // the container when a drag starts or when settling begins without a
                        // preceding drag. The menu content is therefore rebuilt on each opening.
                        if (!isOpen && (newState == DrawerLayout.STATE_DRAGGING || (oldState != DrawerLayout.STATE_DRAGGING && newState == DrawerLayout.STATE_SETTLING))) {
                            val burgerMenuScreenFragment = LobbyScreenFragment.newInstance(
                                "",
                                "gameBurger",
                                false,
                                "",
                                LobbyScreenFragment.DisplayFlag.NONE
                            )
                            childFragmentManager.beginTransaction()
                                .replace(R.id.burgerMenuContainer, burgerMenuScreenFragment)
                                .commitAllowingStateLoss()
                        }
                        oldState = newState
                    }
                }
            }
            // drawerListener was assigned just above, so the non-null assertion holds here.
            b.drawerLayout.addDrawerListener(drawerListener!!)
            b.btnMenu.setOnClickListener {
                b.drawerLayout.openDrawer(b.sideMenu)
            }

            b.btnMenuLandscape.run {
                // Margins for the landscape menu button are adjusted only when exactly one table
                // is open at view creation.
                if (TableManager.getTables().size == 1) {
                    val gameHandle = TableManager.getTables()[0] as GameHandle
                    applyGameMargins(gameHandle)
                }

                setOnClickListener {
                    b.drawerLayout.openDrawer(b.sideMenu)
                }
            }

            b.btnAddGame.setOnClickListener {
                toggleLobbyForButton(it, null)
            }

            // The button stays unclickable for 500 ms after a tap, so a quick double tap does not
            // open two dialogs.
            b.btnRebuy.setOnClickListener {
                showRebuyAddOnDialog(true)
                it.isClickable = false
                it.postDelayed({ it.isClickable = true }, 500)
            }

            b.btnAddOn.setOnClickListener {
                showRebuyAddOnDialog(false)
                it.isClickable = false
                it.postDelayed({ it.isClickable = true }, 500)
            }
            b.btnCasinoPortrait.setOnClickListener {
                toggleLobbyForButton(it, null)
            }

            b.btnCasino.setOnClickListener {
                toggleLobbyForButton(it, null)
            }

            b.btnSportsPortrait.setOnClickListener {
                toggleLobbyForButton(it, null)
            }

            b.btnSports.setOnClickListener {
                toggleLobbyForButton(it, null)
            }

            b.btnPokerPortrait.setOnClickListener {
                toggleLobbyForButton(it, null)
            }

            b.btnPoker.setOnClickListener {
                toggleLobbyForButton(it, null)
            }
            // A selected summary button closes its overlay; an unselected one opens the session
            // summary as a separate action, not in the lobby container.
            b.btnSessionSummary.setOnClickListener {
                if (b.btnSessionSummary.isSelected) {
                    toggleLobbyForButton(b.btnSessionSummary, null)
                } else {
                    openSessionSummary()
                }
            }

            b.btnChallenges.setOnClickListener {
                openIceScreen()
            }

            b.btnMiniGame.setOnClickListener {
                TableManager.launchMiniGame(null)
            }

            // Side-game clicks are wired only under the same flavor and side-games conditions that
            // updateSideGamesButton uses.
            if (MfRAMService.getInstance()
                    .areSideGamesVisible() && BuildFlavor.isPoker()
            ) {
                b.btnSideGame.setOnClickListener {
                    toggleSideGame()
                }
            }

            setPanicButtonClickListeners()

            updatePortraitLayout()

            // The root style is applied to the whole view tree, and the same style then sets the
            // panic and lockout button order before the visibility refresh.
            val style = MfJson.asObject(StyleManager2.getInstance().getStyle("game_root_style"))
            StyleBinder.applyStyleObject(view, style)
            applyPanicStyle(style)

            refreshAllButtons()
            updateIceBadge(MfRAMService.getInstance().iceNumChanges)

            // Runs only when no tournament is selected yet and the argument indexes an existing
            // table. If that table is a tournament and the current table is a poker game, its
            // tournament description becomes the selected tournament.
            if (TournamentManager.tournamentKey == null) {
                arguments?.getInt(ARG_SELECTED_ITEM, -1)?.let { selectedIndex ->
                    if (selectedIndex >= 0 && selectedIndex < TableManager.getTables().size) {
                        TableManager.getCurrentTable()?.let { currentTable ->
                            val gameHandle = TableManager.getTables()[selectedIndex] as GameHandle
                            if (currentTable.isPokerGame()
                                && gameHandle.isTournament()
                            ) {
                                TournamentManager.selectTournament(
                                    GameManager.getGameTournamentDesc(
                                        gameHandle.getGameId().toLong()

                                    )
                                )
                            }
                        }
                    }
                }
            }

            // Registered only after the view is fully set up; onDestroyView removes it.
            TableManager.addListener(this)
            updateStarsReward(null)

            val buttonText = Translation.translate("TXTCLI_24h_Lockout")
            b.btnLockout.setText(buttonText)
            b.btnLockoutPortrait.setText(buttonText)

            // The automatic popup appears on both lockout buttons only if panic is visible, the
            // user is not self-excluded, the table config allows it, and the user has not closed
            // one since the last dismissal.
            if (PanicManager.isPanicButtonVisible() && !PanicManager.isSelfExcluded() && showPanicPopup && PanicManager.getConfig().table) {
                showPanicPopupAt(b.btnLockout, Gravity.BOTTOM)
                showPanicPopupAt(b.btnLockoutPortrait, Gravity.BOTTOM)
            }

            // Only in landscape with poker portrait support: every width change of the toolbar
            // reruns the priority fit.
            if (DisplayUtils.isLandscape && MfRAMService.getInstance()
                    .withPokerPortraitSupport()
            ) {
                b.toolbarButtons?.addOnLayoutChangeListener(
                    LayoutWidthChangeListener {
                        arrangeToolbarButtons()
                    }
                )
            }
            // After recreation the saved index is passed as both prev and next, so onSelectGame
            // takes the selectGameAt path with no pager move.
            if (savedInstanceState != null) {
                val selectedTable = savedInstanceState.getInt("current_item_position")
                onSelectGame(selectedTable, selectedTable, false)
            }

            // Created only when the license profile has tours. An explicitly triggered session
            // status opens the summary overlay with that status. The listener is deleted in
            // onDestroyView.
            if (LicenseProfile.current.hasTour()) {
                authListener = object : Authentication.Listener() {
                    override fun onSessionStatus(
                        id: Long,
                        triggerActionType: PYRRequestTrigger,
                        sessionStatus: SessionStatus
                    ) {
                        if (triggerActionType == PYRRequestTrigger.PYRRTR_Explicit) toggleLobbyForButton(
                            b.btnSessionSummary, sessionStatus
                        )
                        super.onSessionStatus(id, triggerActionType, sessionStatus)
                    }
                }
            }
        }
        AcmsAvailability.runIfEnabled {
            Notifications.addListener(
                Notifications.NotificationType.CONNECTION_STATE_CHANGE,
                connectionListener
            )
        }
        // Reapplies each lobby button's saved selected state; with a null bundle every one is
        // deselected.
        restoreSelectedStates(savedInstanceState)
    }

    /**
     * A missing view counts as not selected.
     */
    private val View?.isViewSelected: Boolean
        get() = this?.isSelected ?: false

    /**
     * A selected button closes the overlay and logs the current table's screen name. Otherwise the
     * fragment for the button id is chosen, and the button is marked selected only when one
     * exists. The transaction is committed even when nothing was added, and session summary needs
     * a non-null status, so a plain tap never opens it here.
     */
    private fun toggleLobbyForButton(v: View, symbolSessionStatus: SessionStatus?) {
        if (v.isSelected) {
            v.isSelected = false
            hideIngameLobby()
            logGaiScreen()
        } else {
            val fragmentManager = childFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.anim.lobbyEnter, R.anim.lobbyExit
            )
            var fragment: Fragment? = null
            // Deselects every lobby button first, so at most the tapped one ends up selected.
            restoreSelectedStates(null)
            // Tracking name used for every button except the sports pair.
            var screenName = "sn.ingame-mini-launcher"
            when (v.id) {
                R.id.btnAddGame -> {
                    val key =
                        if (BuildFlavor.isCasino()) "sn.casino-launcher" else "sn.custom-launcher"
                    fragment = MfLobbyFragmentFactory.getFragmentFor(key)
                }
                R.id.btnCasino, R.id.btnCasinoPortrait -> {
                    fragment = MfLobbyFragmentFactory.getFragmentFor("sn.casino-launcher")
                }
                R.id.btnSports, R.id.btnSportsPortrait -> {
                    screenName = "sn.sports-mini"
                    // The same sports fragment object is reused on later toggles until onDetach
                    // clears it.
                    if (miniFragment == null) miniFragment = MfLobbyFragmentFactory.getFragmentFor(
                        "sn.sports-mini"
                    )
                    fragment = miniFragment
                }
                R.id.btnPoker, R.id.btnPokerPortrait -> {
                    fragment =
                        MfLobbyFragmentFactory.getFragmentFor("sn.custom-launcher")
                }
                R.id.btnSessionSummary -> {
                    if (symbolSessionStatus != null) {
                        fragment = SessionSummaryFragment.newInstance(symbolSessionStatus)
                    }
                }
            }
            if (fragment != null) {
                v.isSelected = true
                SessionTracker.trackScreen(screenName)
                transaction.replace(R.id.ingameLobbyContainer, fragment)
            }

            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Moves the pager to TableManager's selected index without animation when it differs from the
     * last selected page, then resyncs the stars reward and rebinds the games list.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        binding?.let { b ->
            if (selectedPosition != TableManager.getSelectedIndex()) {
                b.tablePager.setCurrentItem(TableManager.getSelectedIndex(), false)
            }
            updateStarsReward(null)
            b.gamesList.post {
                b.gamesList.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Re-evaluates orientation, side-game and casino buttons, then shows only this table, tells
     * the adapter the selection, rebinds the games list and applies the adapter's lock state for
     * this table to TableManager.
     */
    private fun selectGameAt(index: Int) {
        refreshOrientation()
        updateSideGamesButton()
        updateCasinoButtons(sideGamesUpdate = false)

        // Every other table is hidden before the chosen one is shown.
        for (i in 0 until TableManager.getTables().size) {
            if (i != index) gamePagerAdapter?.setTableVisible(i, false)
        }
        gamePagerAdapter?.setTableVisible(index, true)
        gamePagerAdapter?.setSelectedPosition(index)
        binding?.gamesList?.let { gamesList ->
            gamesList.post {
                gamesList.adapter?.notifyDataSetChanged()
            }
        }

        TableManager.setLocked(gamePagerAdapter?.isLocked(index) ?: false)
        updateStarsReward(null)
    }

    /**
     * For the same index it only resyncs through selectGameAt. For a different index it mutes the
     * previous poker game, notifies the adapter and moves the pager, and the registered page
     * callback then runs selectGameAt. In both cases the next game is unmuted and its lock state
     * applied, and forceClose also hides the lobby overlay.
     */
    override fun onSelectGame(prev: Int, next: Int, forceClose: Boolean) {
        binding?.let { b ->
            b.tablePager?.let { viewPager ->
                if (prev == next) {
                    selectGameAt(next)
                } else {
                    setGameVolume(prev, 0f) // mute previous game
                    gamePagerAdapter?.notifyDataSetChanged()
                    viewPager.setCurrentItem(next, tableSmoothScroll)
                }

                TableManager.setLocked(gamePagerAdapter?.isLocked(next) ?: false)
                setGameVolume(next, 1f) // unmute next game

                if (forceClose) {
                    hideIngameLobby()
                }
            }
        }
    }

    /**
     * Ignores indexes outside the table list and non-poker tables; callers pass 0f to mute and 1f
     * to unmute.
     */
    private fun setGameVolume(gameIndex: Int, volume: Float) {
        if (gameIndex in 0..TableManager.getTables().size - 1) {
            (TableManager.getTables()[gameIndex] as GameHandle).takeIf { it.isPokerGame() }
                ?.let { game ->
                    GameManager.setSoundVolume(game.getGameId().toLong(), volume)
                }
        }
    }

    /**
     * Reacts only when the update concerns the current table and it is a poker game.
     */
    override fun onSideGameUpdated(gameId: Long) {
        TableManager.getCurrentTable()?.let { currentTable ->
            if (currentTable.isPokerGame() && gameId == currentTable.getGameId().toLong()
            ) updateSideGamesButton()
        }
    }

    override fun onShowLoadingGameIndicator() = showLoadingIndicator()

    /**
     * Does nothing when the root is not a ViewGroup or no overlay is tracked.
     */
    private fun removeLoadingView() {
        (view as? ViewGroup)?.let { parent ->
            loadingView?.let {
                parent.removeView(it)
                loadingView = null
            }
        }
    }

    /**
     * Adds at most one overlay; calls made while one exists do nothing.
     */
    private fun showLoadingIndicator() {
        val v = view
        if (v is ViewGroup && loadingView == null) {
            val parent: ViewGroup = v
            val inflater = LayoutInflater.from(parent.context)
            loadingView = inflater.inflate(R.layout.loadingIndicator, parent, false)
            parent.addView(loadingView)
        }
    }

    /**
     * Read from system settings on every access; a missing setting defaults to 0, which counts as
     * off.
     */
    private val isAutoRotateEnabled: Boolean
        get() = Settings.System.getInt(
            App.getContext().contentResolver,
            Settings.System.ACCELEROMETER_ROTATION, 0
        ) == 1

    /**
     * Returns true only when the drawer was open and closing has started. A given runnable goes
     * into a one-shot listener that removes itself, runs the runnable and resets the navigation
     * bar color once the drawer has closed. When the drawer is already closed the runnable is not
     * run here.
     */
    fun closeDrawerMenu(completionFn: Runnable? = null): Boolean {
        binding?.let { b ->
            val drawerLayout = b.drawerLayout

            if (drawerLayout.isDrawerOpen(b.sideMenu)) {
                if (completionFn != null) {
                    drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
                        override fun onDrawerSlide(drawerView: View, slideOffset: Float) = Unit
                        override fun onDrawerOpened(drawerView: View) = Unit
                        override fun onDrawerClosed(drawerView: View) {
                            drawerLayout.removeDrawerListener(this)
                            completionFn.run()
                            view?.let {
                                activity?.let { a -> setNavColor(it, a) }
                            }
                        }

                        override fun onDrawerStateChanged(newState: Int) = Unit
                    })
                }
                drawerLayout.closeDrawer(b.sideMenu)
                return true
            }
        }
        return false
    }

    override fun onBackToLobbyRequested() {
        dismiss()
    }

    /**
     * Phones push the responsible gaming screen; other devices show it as a dialog.
     */
    override fun onResponsibleGamingRequested() {
        val presentationMode = if (DisplayUtils.isPhone) {
            MfScreenNames.MfPresentationMode.PUSHED
        } else {
            MfScreenNames.MfPresentationMode.DIALOG
        }
        val target =
            ShowScreenAction.buildShowScreenJsonWithMode(
                LicenseProfile.current
                    .getResponsibleGamingKey(),
                presentationMode
            )
        MfActionFactory.getInstance().handleAction(null, target)
    }

    /**
     * Lobby requests act on the portrait buttons, so a repeated request toggles the overlay closed
     * again.
     */
    override fun onCasinoLobbyRequested() {
        binding?.btnCasinoPortrait?.let {
            toggleLobbyForButton(it, null)
        }
    }

    override fun onPokerLobbyRequested() {
        binding?.btnPokerPortrait?.let {
            toggleLobbyForButton(it, null)
        }
    }

    override fun onSportsLobbyRequested() {
        binding?.btnSportsPortrait?.let {
            toggleLobbyForButton(it, null)
        }
    }

    /**
     * Refreshes the adapter, buttons and badge, and dismisses the screen if no table is left.
     */
    override fun onResume() {
        super.onResume()
        gamePagerAdapter?.refresh()
        refreshAllButtons()
        updateIceBadge(MfRAMService.getInstance().iceNumChanges)

        if (TableManager.getTables().size == 0) {
            dismiss()
        }
    }

    /**
     * The loading overlay is removed whenever the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        removeLoadingView()
    }

    /**
     * The root reports a do-not-send screen name; logGaiScreen uses the selected table's name
     * instead.
     */
    override fun gaiScreenName(): String {
        return "sn.gai.dontsend"
    }

    /**
     * Before refreshOrientation's task has run, phones default to SENSOR and other devices to the
     * display's preferred orientation.
     */
    override fun getScreenOrientation(): FragmentDelegate.ScreenOrientation {
        return screenOrientation
            ?: if (DisplayUtils.isPhone) FragmentDelegate.ScreenOrientation.SENSOR else DisplayUtils.preferredOrientation
    }

    /**
     * Undoes the registrations from onViewCreated and detaches the pager adapter before binding is
     * cleared, so later callbacks find null and skip their work.
     */
    override fun onDestroyView() {
        App.getContext().contentResolver.unregisterContentObserver(rotationObserver)
        TableManager.removeListener(this)
        Notifications.removeListener(
            Notifications.NotificationType.CONNECTION_STATE_CHANGE,
            connectionListener
        )
        drawerListener?.let {
            binding?.drawerLayout?.removeDrawerListener(it)
        }
        drawerListener = null
        pageChangeCallback?.let {
            binding?.tablePager?.unregisterOnPageChangeCallback(it)
            pageChangeCallback = null
        }
        binding?.tablePager?.adapter = null
        gamePagerAdapter = null
        authListener?.delete()
        authListener = null
        binding = null
        super.onDestroyView()
    }

    private fun openIceScreen() {
        MfActionFactory.getInstance().performActionWithoutFragment("sn.ice")
    }

    /**
     * Looks up the game's cached definition by launch name. The start margin of the landscape menu
     * button comes from the lobby tile variant. On a non-tablet in landscape, for a casino game
     * with bonus spins available, both margins come instead from the sotd in-game style,
     * defaulting to 4 and 15 dp. A margin of 0 is left unapplied.
     */
    private fun applyGameMargins(gameObject: GameHandle) {
        val gameDefinition = gameObject.getLaunchArguments()
        if (gameDefinition != null) {
            val gameName = gameDefinition.ttRName
            if (gameName != null) {
                val definition = MfGameCache.getGameByName(gameName)
                definition?.let {
                    var ingameSotdAbsoluteMargin =
                        MfLobbyService.getInstance().getTileVariantValue(true, definition).toFloat()
                    val ingameTopMargin: Float
                    if (gameObject.isCasino() && !DisplayUtils.isTablet && DisplayUtils.isLandscape
                        && MfRAMService.getInstance().isCasinoBonusGameVisible()
                        && MfCasinoBonusGameProvider.hasSpinsAvailable()) {
                        val styleJson =
                            StyleManager2.getInstance().getStyle("pkr-sotd-ingame-style")
                        val sotdIngameStyle = MfJson.asObject(styleJson)
                        ingameSotdAbsoluteMargin = MfJson.getFloatByPath(sotdIngameStyle, "sotd_burger_margin_left", 4f)
                        ingameTopMargin = MfJson.getFloatByPath(sotdIngameStyle, "sotd_burger_margin_top", 15f)
                    }
                    else {
                        ingameTopMargin = 0f
                    }
                    // Converted from dp to pixels, and applied only when the button's layout
                    // params are LinearLayout params.
                    if (ingameSotdAbsoluteMargin != 0f) {
                        binding?.btnMenuLandscape?.let { view ->
                            if (view.layoutParams is LinearLayout.LayoutParams) {
                                val margin = DisplayUtils.dpToPx(
                                    view.context,
                                    ingameSotdAbsoluteMargin
                                )
                                val marginLayoutParams = view.layoutParams as LinearLayout.LayoutParams
                                marginLayoutParams.setMarginStart(margin)
                                view.layoutParams = marginLayoutParams
                                view.postInvalidate()
                            }
                        }
                    }
                    // Sets the top margin and resets the other three to 0.
                    if (ingameTopMargin != 0f) {
                        binding?.burgerContainer?.run {
                            val params = this.layoutParams
                            if (params is ViewGroup.MarginLayoutParams) {
                                val margin = DisplayUtils.dpToPx(this.context, ingameTopMargin)
                                params.setMargins(0, margin, 0, 0)
                                layoutParams = params
                                postInvalidate()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun openSessionSummary() {
        MfActionFactory.getInstance()
            .performActionWithoutFragment("sn.session-summary")
    }

    /**
     * Falls back to the do-not-send name when selectedPosition is past the adapter's items; for
     * example, position 2 with two tables.
     */
    private fun logGaiScreen() {
        val adapter = gamePagerAdapter
        val screenName = if (selectedPosition < (adapter?.itemCount ?: 0)) {
            currentGaiScreenName()
        } else {
            "sn.gai.dontsend"
        }
        SessionTracker.trackScreen(screenName)
    }

    /**
     * Casino and poker table fragments report their own names, the deal table uses a fixed name,
     * and anything else is not sent.
     */
    private fun currentGaiScreenName(): String {
        var screenName = "sn.gai.dontsend"
        val table = gamePagerAdapter?.getTableAt(selectedPosition)
        if (table is MfCasinoGameTableFragment) {
            screenName = table.gaiScreenName()
        } else if (table is MfPokerGameTableFragment) {
            screenName = table.gaiScreenName()
        } else if (table is MfDealGameTableFragment) {
            screenName = "sn.the-deal"
        }

        return screenName
    }

    /**
     * Returns true only when a lobby fragment was present and removed; in that case it also
     * deselects every lobby button and resets the navigation bar color. The loading overlay is
     * removed either way. onBackPressed depends on the return value.
     */
    fun hideIngameLobby(): Boolean {
        removeLoadingView()
        val fragment =
            childFragmentManager.findFragmentById(R.id.ingameLobbyContainer)
        if (fragment != null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.anim.lobbyEnter,
                R.anim.lobbyExit
            )
            transaction.remove(fragment)
            transaction.commitAllowingStateLoss()
            restoreSelectedStates(null)
            view?.let {
                activity?.let { a -> setNavColor(it, a) }
            }
            return true
        }
        return false
    }

    override fun setNavColor(view: View, activity: FragmentActivity) {
        DisplayUtils.setNavigationBarColor(
            activity,
            view,
            R.color.navigationBar,
            true
        )
    }

    /**
     * Always consumes back. With AcmsAvailability enabled, any other fragment on top is dismissed
     * first. Otherwise back closes the drawer, then the lobby overlay. Only when neither was open
     * does it leave the screen or close the current table, depending on BACK_TO_LOBBY.
     */
    override fun onBackPressed(): Boolean {

        if (AcmsAvailability.isEnabled()) {
            val fragment = NavigatorFacade.getCurrentFragment()
            if (fragment !is MfGameRootFragment && fragment != null) {
                NavigatorFacade.dismissFragmentDefault(fragment)
                return true
            }
        }

        if (!closeDrawerMenu() && !hideIngameLobby()) {
            if (FeatureFlag.BACK_TO_LOBBY.on()) {
                dismiss()
            } else {
                binding?.let { b ->
                    b.tablePager?.let { viewPager ->
                        gamePagerAdapter?.closeTable(viewPager.currentItem)
                    }
                }
            }
        }
        return true
    }

    private fun applyRebuyOrAddOn(isRebuy: Boolean, gameId: Long) {
        if (isRebuy) {
            GameManager.rebuy(gameId)
        } else {
            GameManager.addOn(gameId)
        }
    }

    /**
     * Aborts when the current game id is 0. The prompt fills chip and price text from
     * TournamentManager, and the confirm button applies the rebuy or add-on to the game id
     * captured now, not at tap time.
     */
    private fun showRebuyAddOnDialog(isRebuy: Boolean) {
        val gameId = TableManager.getCurrentGameId()
        if (gameId == 0L) {
            return
        }
        val state: MessageBoxFragment.AlertScreenButton
        val confirmText = LobbyTranslations.translate(
            if (isRebuy) "TXTMOB_Would_you_like_to_rebuy_N0_chi_ELL" else "TXTMOB_Would_you_like_to_add_N0_chips_ELL",
            if (isRebuy) TournamentManager.rebuyChipsText else TournamentManager.addonChipsText,
            if (isRebuy) TournamentManager.rebuyPriceText else TournamentManager.addonPriceText,
        )
        state = MessageBoxFragment.AlertScreenButton(
            LobbyTranslations.translate("TXTCLI_Confirm"),
            "confirm"
        ) { applyRebuyOrAddOn(isRebuy, gameId) }
        // Confirm runs the purchase; cancel carries no action.
        val buttons = ArrayList<MessageBoxFragment.AlertScreenButton>(2)
        buttons.add(state)
        buttons.add(
            MessageBoxFragment.AlertScreenButton(
                LobbyTranslations.cancel,
                "cancel",
                null
            )
        )
        val fragment = MfInGameDialogFragment().init(
            arrayListOf(confirmText),
            buttons,
            null,
            0,
            expiresAt = 0L,
            poolBlockBuyInType = null
        )
        NavigatorFacade.presentRegularDialog(
            fragment, this,
            Navigator.AnimationType.FADE_IN_OUT, null
        )
    }

    /**
     * Landscape and portrait variants share one saved key, so both get the same state; a null
     * bundle sets all of them to false.
     */
    private fun restoreSelectedStates(savedInstanceState: Bundle?) {
        binding?.let { b ->
            fun getSavedBoolean(name: String): Boolean {
                return savedInstanceState?.getBoolean(name, false) ?: false
            }

            b.btnAddGame.isSelected = getSavedBoolean("btn_add_game_is_selected")
            b.btnCasino.isSelected = getSavedBoolean("btn_casino_is_selected")
            b.btnSports.isSelected = getSavedBoolean("btn_sports_is_selected")
            b.btnCasinoPortrait.isSelected = getSavedBoolean("btn_casino_is_selected")
            b.btnSportsPortrait.isSelected = getSavedBoolean("btn_sports_is_selected")
            b.btnPoker.isSelected = getSavedBoolean("btn_poker_is_selected")
            b.btnPokerPortrait.isSelected = getSavedBoolean("btn_poker_is_selected")
            b.btnSessionSummary.isSelected = getSavedBoolean("btn_session_summary_is_selected")
        }
    }

    /**
     * Saves the selected table index and, per button pair, whether either variant was selected,
     * merged into one key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.let {
            outState.putInt("current_item_position", TableManager.getSelectedIndex())
            outState.putBoolean("btn_add_game_is_selected", it.btnAddGame.isViewSelected)
            outState.putBoolean(
                "btn_casino_is_selected",
                it.btnCasino.isViewSelected || it.btnCasinoPortrait.isViewSelected
            )
            outState.putBoolean(
                "btn_sports_is_selected",
                it.btnSports.isViewSelected || it.btnSportsPortrait.isViewSelected
            )
            outState.putBoolean(
                "btn_poker_is_selected",
                it.btnPoker.isViewSelected || it.btnPokerPortrait.isViewSelected
            )
            outState.putBoolean(
                "btn_session_summary_is_selected",
                it.btnSessionSummary.isViewSelected
            )
        }
    }

    // Shows the toolbar buttons in priority order as long as they fit into the available width.
    private fun arrangeToolbarButtons() {
        binding?.let { b ->
            val w = b.toolbarButtons.width
            val h = b.toolbarButtons.height
            // Before the first layout the size is zero and nothing is arranged; the width listener
            // calls again once the width changes.
            if (w == 0 || h == 0) {
                return
            }
            // Each button is measured at its natural width, limited to the toolbar height.
            val hSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST)
            var remainingWidth = w
            var buttonsVisibilityChanged = false
            val buttonNames = MfLobbyService.getInstance().getPortraitButtonsPriority().iterator()
            // Greedy fit in priority order. For example, with width 300 and buttons of 120, 200
            // and 80, the first fits (180 left), the second is hidden, and the third fits (100
            // left), so a lower-priority button can appear after a skipped one.
            while (buttonNames.hasNext()) {
                val name = buttonNames.next() as String
                // Priority entries are layout id names resolved at run time; a name with no
                // matching view in the toolbar is skipped, and its visibility is left alone.
                val resId =
                    this@MfGameRootFragment.getResources().getIdentifier(
                        name,
                        "id",
                        App.getContext().getPackageName()
                    )
                val view = b.toolbarButtons.findViewById<View>(resId)
                var state: Int = View.GONE
                if (view != null) {
                    // A name missing from the id map falls back to -1.
                    val buttonId = ToolbarButtonIds.getIdsByName().get(name) ?: -1
                    // Buttons that setButtonVisibility did not allow stay GONE without being
                    // measured.
                    if (ButtonStates.isAllowed(buttonId)) {
                        view.measure(View.MeasureSpec.UNSPECIFIED, hSpec)
                        val buttonWidth = view.measuredWidth
                        val isVisibleAlready = remainingWidth >= buttonWidth
                        ButtonStates.setVisible(buttonId, isVisibleAlready)
                        if (isVisibleAlready) {
                            remainingWidth -= buttonWidth
                            state = View.VISIBLE
                        }
                    }

                    if (state != view.visibility) {
                        view.visibility = state
                        buttonsVisibilityChanged = true
                    }
                }
            }

            // TableManager is notified only when some button's visibility actually changed.
            if (buttonsVisibilityChanged) {
                TableManager.notifyTableButtonsUpdated()
            }
        }
    }
    /**
     * The local flag is true for phones in landscape without poker portrait support. Then the top
     * bar is hidden in favour of the landscape menu button, and the portrait panic and lockout
     * buttons show only then, and only if panic is visible and enabled for tables.
     */
    private fun updatePortraitLayout() {
        binding?.let { b ->
            val portrait = DisplayUtils.isLandscape && DisplayUtils.isPhone
                    && !MfRAMService.getInstance().withPokerPortraitSupport()
            b.topBar.visibility = if (portrait) View.GONE else View.VISIBLE
            b.btnMenuLandscape.visibility = if (portrait) View.VISIBLE else View.GONE

            val visibility =
                if (PanicManager.isPanicButtonVisible() && PanicManager.getConfig()
                        .table && portrait
                ) View.VISIBLE else View.GONE
            b.btnPanicPortrait.visibility = visibility
            b.btnLockoutPortrait.visibility = visibility
        }
    }
    /**
     * Closing the popup clears the shared flag, so the automatic popup in onViewCreated does not
     * repeat. requireContext throws if the fragment is not attached.
     */
    private fun showPanicPopupAt(view: View, anchorGravity: Int) {

        val styleJson = MfJson.asObject(StyleManager2.getInstance().getStyle("panic-popup-dialog-style"))
        val dialogBuilder: ArrowPopup.Builder =
            ArrowPopup.Builder(requireContext(), view)
                .setAnchorGravity(anchorGravity)
                .setShowCloseButton()
                .setDismissOnAttach()
        dialogBuilder.setConfig(styleJson)
        dialogBuilder.setListener(object : ArrowPopup.PopupListener {
            override fun onPopupShown() {
                // no op
            }

            override fun onPopupClosed(closedFromTargetClick: Boolean) {
                showPanicPopup = false
            }
        })

        val popup = dialogBuilder.build()
        popup.show()
    }

    /**
     * Each button pair's order follows the reverse flag in its style section: the landscape pair
     * reads btnPanic, the portrait pair reads btnPanicPortrait, and a missing flag counts as
     * false.
     */
    private fun applyPanicStyle(style: JsonObject) {
        binding?.let { b ->
            val rightStyle = MfJson.getObjectByPath(style, "btnPanicPortrait")
            val leftStyle = MfJson.getObjectByPath(style, "btnPanic")
            val hasReverseRight = MfJson.getBooleanOr(rightStyle, "reverse", false)
            val hasReverseLeft = MfJson.getBooleanOr(leftStyle, "reverse", false)

            DisplayUtils.swapViews(
                b.btnPanic,
                b.btnLockout,
                R.id.panicRightView,
                R.id.panicLeftView,
                R.id.panicRightStyle,
                hasReverseLeft
            )

            DisplayUtils.swapViews(
                b.btnPanicPortrait,
                b.btnLockoutPortrait,
                R.id.panicRightViewPortrait,
                R.id.panicLeftViewPortrait,
                R.id.panicRightStylePortrait,
                hasReverseRight
            )
        }

    }
}
