/*
 * Casino tab lobby screen that inflates its layout, attaches an MfOverlayController and redraws
 * game rows when games, free spins or bonus games change. initDelegates creates three listeners in
 * onViewCreated, and onDestroyView destroys them. Listener callbacks only set flags such as
 * becauseYouPlayedUpdated, and onResume reads them later. A stored preference tracks the
 * casino-disabled banner state so that updateBanner runs only when FeatureFlag.CASINO_DISABLED
 * differs from the stored value. The companion holds the latest instance weakly so callers can
 * reuse it.
 */
package com.elmedor.casinog.fragments.lobby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elmedor.SessionTracker
import com.elmedor.FeatureFlags
import com.elmedor.R
import com.elmedor.LicenseProfile
import com.elmedor.LobbyReloadListener
import com.elmedor.EventListener
import com.elmedor.ResourceIds2
import com.elmedor.StateConfig
import com.elmedor.casinog.App
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.BuildFlavor
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.mf.MfGamesService
import com.elmedor.appupdate.MfCasinoBonusGameDelegate
import com.elmedor.appupdate.MfCashierServiceDelegate
import com.elmedor.appupdate.MfGameCache
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfOverlayController
import com.elmedor.mpbba.api.FragmentDelegate
import java.lang.ref.WeakReference

open class CasinoLobbyFragment : AbstractLobbyFragment() {
    internal var ramServiceModelDelegate: EventListener? = null
    internal var cashierServiceDelegate: MfCashierServiceDelegate? = null
    private var bonusGameDelegate: MfCasinoBonusGameDelegate? = null
    private var lobbyReloadListener: LobbyReloadListener? = null
    /**
     * Time in epoch milliseconds of the last swipe refresh that was accepted; starting at 0 means
     * the first swipe always passes the 10-second check.
     */
    private var lastRefreshTime = 0L
    private var focused = false
    /**
     * The companion's getInstance overwrites this before returning the fragment; gaiScreenName
     * returns it and onViewCreated hands it to MfOverlayController.
     */
    private var currentScreenName = "sn.casino"
    /**
     * Set by lobbyReloadListener and cleared by onResume, which then fetches "casino-rapid-2".
     */
    private var becauseYouPlayedUpdated = false
    private var loggedOut = false
    override fun isPresented(): Boolean = MfLobbyServiceExt.isPresented("casino")
    override fun hasDrawer(drawerType: FragmentDelegate.DrawerType?): Boolean = !BuildFlavor.isFlavor("poker")
    override fun gaiScreenName(): String = currentScreenName
    /**
     * Rows are read from "rows_USA" when LicenseProfile.partner is a StateConfig, otherwise from
     * "rows".
     */
    override fun getPayloadKey(): String = if (LicenseProfile.partner is StateConfig) "rows_USA" else "rows"
    override fun shouldForceUpdateOnBrandedLobbiesUpdated(): Boolean = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.casinoLobby, container, false)

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Resetting the stored flag lets the next refreshCasinoBanner call updateBanner(true) if
        // CASINO_DISABLED is on; with the flag off the values match and nothing happens.
        MfPreferences.getInstance().setBoolean("mfprefs_is_casino_banner_updated", false)
        stateDelegate = MfOverlayController(gaiScreenName())
        stateDelegate?.onCreateView(v, getLayoutInflater(), savedInstanceState)
        // The listeners created here live until onDestroyView, so every new view gets a fresh set.
        initDelegates()
        scrollView?.setTag("casino_tab_scroll_view")
        val swipeRefreshLayout = v.findViewById<SwipeRefreshLayout>(ResourceIds2.swipeRefreshLayout)
        // The listener passes the same layout to onSwipeRefresh so that a rejected swipe can stop
        // the spinner.
        swipeRefreshLayout?.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { onSwipeRefresh(swipeRefreshLayout) })
        if (FeatureFlags.isBalanceUpdateEnabled()) {
            MfRAMService.getInstance().requestBalanceAndFreeSpinsUpdate()
        }
    }

    override fun onDestroyView() {
        // Each listener is destroyed and set to null before super, so callbacks stop before the
        // view is gone.
        bonusGameDelegate?.destroy()
        bonusGameDelegate = null
        lobbyReloadListener?.destroy()
        lobbyReloadListener = null
        ramServiceModelDelegate?.destroy()
        ramServiceModelDelegate = null
        super.onDestroyView()
    }

    override fun onFragmentFocusChanged(hasFocus: Boolean) {
        super.onFragmentFocusChanged(hasFocus)
        this.focused = hasFocus
        if (hasFocus) {
            // Only gaining focus is tracked; losing focus just updates the focused field.
            SessionTracker.trackScreen(getScreenName())
        }
    }

    override fun onResume() {
        super.onResume()
        refreshCasinoBanner()
        // With LOAD_LOBBIES_WHEN_PRESENTED on, the casino lobby is marked presented and redrawn on
        // the first resume where it is not yet presented.
        if (FeatureFlag.LOAD_LOBBIES_WHEN_PRESENTED.on() && !MfLobbyServiceExt.isPresented("casino")) {
            MfLobbyServiceExt.markPresented("casino")
            redrawRows(true)
        }
        if (this.becauseYouPlayedUpdated) {
            // The flag is cleared before the fetch, so one because-you-played update leads to one
            // fetch.
            this.becauseYouPlayedUpdated = false
            MfGamesService.fetchCategories(listOf("casino-rapid-2"), true)
        }
    }

    override fun onPause() {
        val swipeRefreshLayout = getView()?.findViewById<SwipeRefreshLayout>(ResourceIds2.swipeRefreshLayout)
        // Stops a spinner that would otherwise stay running while the fragment is paused.
        swipeRefreshLayout?.setRefreshing(false)
        super.onPause()
    }

    private fun initDelegates() {
        this.ramServiceModelDelegate = object : EventListener() {
            override fun onEventFreeSpinsUpdated() {
                // Free-spin updates redraw with true, while bonus-game updates pass false.
                redrawRows(true)
            }

            override fun onEventLogout() {
                loggedOut = true
            }
        }
        this.bonusGameDelegate = object : MfCasinoBonusGameDelegate() {
            override fun onEventBonusGamesUpdated() {
                redrawRows(false)
            }
        }
        this.lobbyReloadListener = object : LobbyReloadListener() {
            override fun onBecauseYouPlayedUpdated() {
                becauseYouPlayedUpdated = true
            }

            override fun onLobbyReload(identical: Boolean) {
                refreshCasinoBanner()
                // The spinner stops 200 ms after a reload; if the view is gone by then, getView()
                // is null and nothing happens.
                App.sHandler.postDelayed({
                    this@CasinoLobbyFragment.getView()?.findViewById<SwipeRefreshLayout>(ResourceIds2.swipeRefreshLayout)?.setRefreshing(false)
                }, 200L)
            }
        }
    }

    private fun refreshCasinoBanner() {
        val on = FeatureFlag.CASINO_DISABLED.on()
        val preferences = MfPreferences.getInstance()
        // The new value is stored before the banner update. Example: flag on and stored false
        // stores true and shows the banner; the next call sees true on both sides and skips.
        if (on != preferences.getBooleanOrDefault("mfprefs_is_casino_banner_updated")) {
            preferences.setBoolean("mfprefs_is_casino_banner_updated", on)
            updateBanner(on)
        }
    }

    override fun onGamesReady() {
        // The balance update is requested before the rows redraw and before super.onGamesReady.
        if (FeatureFlags.isBalanceUpdateEnabled()) {
            MfRAMService.getInstance().requestBalanceAndFreeSpinsUpdate()
        }
        redrawRows(true)
        super.onGamesReady()
    }

    // Manual refreshes are throttled to one per 10 seconds
    private fun onSwipeRefresh(swipeRefreshLayout: SwipeRefreshLayout?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Example: last accepted at 100000, swipe at 105000 gives 5000, which is not over 10000,
        // so only the spinner stops; a swipe at 110001 refreshes. A gap of exactly 10000 is
        // rejected.
        if (currentTimeMillis - this.lastRefreshTime > 10000) {
            this.lastRefreshTime = currentTimeMillis
            MfGamesService.refresh(true)
        } else {
            swipeRefreshLayout?.setRefreshing(false)
        }
    }

    /**
     * casinoDisabled true outside the casino flavour shows the outage banner. Otherwise a visible
     * banner is hidden after a random delay. Nothing happens while overlayView is null.
     */
    private fun updateBanner(casinoDisabled: Boolean) {
        val viewById: View? = overlayView
        viewById?.let {
            // The cache refresh is scheduled whenever the overlay exists, whichever branch
            // follows.
            MfGameCache.scheduleRefresh()
            if (casinoDisabled && !BuildFlavor.isCasino()) {
                it.setVisibility(View.VISIBLE)
                it.bringToFront()
                val textView = it.findViewById<TextView>(ResourceIds2.bannerText)
                if (textView != null) {
                    textView.setText(MfLobbyService.getInstance().getCasinoOutageDescription())
                }
                StyleBinder.applyStyleString(it, "casino_banner")
            } else if (it.getVisibility() == View.VISIBLE) {
                var casinoUpdateIntervalMin = MfLobbyService.getInstance().getCasinoUpdateIntervalMin()
                var casinoUpdateIntervalMax = MfLobbyService.getInstance().getCasinoUpdateIntervalMax()
                // A zero minimum becomes 1 and a zero maximum becomes 10.
                if (casinoUpdateIntervalMin == 0) {
                    casinoUpdateIntervalMin = 1
                }
                if (casinoUpdateIntervalMax == 0) {
                    casinoUpdateIntervalMax = 10
                }
                // Hide the banner after a random number of seconds within the configured interval
                val range = if (casinoUpdateIntervalMin <= casinoUpdateIntervalMax) IntRange(casinoUpdateIntervalMin, casinoUpdateIntervalMax) else IntRange(1, 10)
                // Example: min 3 and max 0 gives the range 3..10; min 12 and max 5 is inverted, so
                // 1..10 is used; a random pick of 4 hides the banner after 4000 ms.
                App.sHandler.postDelayed({ hideView(it) }, range.random().toLong() * 1000)
            }
        }
    }

    private fun hideView(view: View?) {
        // GONE also removes the banner from layout, not just from sight.
        view?.setVisibility(View.GONE)
    }

    companion object {
        @JvmStatic
        var self: WeakReference<CasinoLobbyFragment>? = null

        @JvmStatic
        @JvmOverloads
        fun getInstance(gaiScreenName: String = "sn.casino"): CasinoLobbyFragment {
            // A cached fragment is returned as is, with only its screen name replaced by the
            // argument.
            val fragment = self?.get()
            if (fragment != null) {
                fragment.currentScreenName = gaiScreenName
                return fragment
            }
            val newFragment = CasinoLobbyFragment()
            self = WeakReference(newFragment)
            newFragment.currentScreenName = gaiScreenName
            return newFragment
        }

        @JvmStatic
        @JvmOverloads
        fun newInstance(gaiScreenName: String = "sn.casino"): CasinoLobbyFragment {
            // The cache is always replaced with a fresh fragment, which getInstance then returns
            // with the screen name set.
            self = WeakReference(CasinoLobbyFragment())
            return getInstance(gaiScreenName)
        }
    }
}
