/*
 * Shows a sports lobby and an exchange lobby behind a two-tab switch, with one of them hosted as a
 * child fragment in fragmentContainer. The selected tab is not kept in a field but in
 * MfPreferences under "mfprefs_exchange_tab_selected". Every decision reads it back through
 * isExchangeTabSelected, and switchLobbyTab writes it. The exchange tab is offered only while
 * MfRAMService reports exchange settings as visible; otherwise the switch is hidden and the sports
 * side is forced. Deep links that need a tab change wait in two pending flags until the fragment
 * is resumed, and onResume replays them.
 */
package com.elmedor.casinog.fragments.lobby

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.google.gson.JsonObject
import com.elmedor.SessionTracker
import com.elmedor.DeepLinkHandler
import com.elmedor.R
import androidx.core.content.ContextCompat
import com.elmedor.LobbyTranslations
import com.elmedor.MfLogger
import com.elmedor.SportsSwitchLobbyBinding
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mf.deeplinks.amelco.MfSportsLobbyServiceDelegate
import com.elmedor.mf.deeplinks.isp.MfIspLobbyServiceDelegate
import com.elmedor.mf.deeplinks.pse.MfPseLobbyServiceDelegate
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.MfLobbyTabFragment
import com.elmedor.casinog.fragments.SportsLobbyFragment
import com.elmedor.casinog.fragments.starsweb.ISPLobbyFragment
import com.elmedor.casinog.fragments.starsweb.PSELobbyFragment
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.UserInfo

class SportsSwitchLobbyFragment : Fragment(), MfLobbyTabFragment, FragmentDelegate {
    /**
     * Non-null only between onCreateView and onDestroyView. Every access uses safe calls, so
     * callbacks that arrive outside that window touch no views.
     */
    private var binding: SportsSwitchLobbyBinding? = null

    /**
     * The lobby last passed to showLobbyFragment. Deep links, bet slips, JS events and back
     * presses are forwarded to it.
     */
    private var currentLobby: DeepLinkHandler? = null

    /**
     * Each delegate answers its service by routing the request through openExchangeDeepLink or
     * openSportsDeepLink, so all deep links share the same deferral rules.
     */
    private var pseLobbyDelegate: MfPseLobbyServiceDelegate? = null
    private var ispLobbyDelegate: MfIspLobbyServiceDelegate? = null
    private var sportsLobbyDelegate: MfSportsLobbyServiceDelegate? = null

    private var authListener: Authentication.Listener? = null

    /**
     * Set when a deep link needs a tab switch while the fragment is below RESUMED; onResume clears
     * it and performs the switch.
     */
    private var exchangeDeepLinkPending = false
    private var sportsDeepLinkPending = false
    /**
     * The drawable is loaded once and reused. Only the selected tab holds it, and the other tab's
     * background is cleared.
     */
    // getSelectedStateDrawable() is declared too, so the getter takes another JVM name.
    @get:JvmName("selectedStateDrawableValue")
    private val selectedStateDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(
            App.getContext(),
            R.drawable.selectedTabBackground
        )
    }

    /**
     * Reads the optional "sport_exchange_deselected_color" entry of the style JSON and falls back
     * to a fixed hex colour when the key is absent.
     */
    private fun getDeselectedColor(): Int {
        return if (getStyleConfig().has("sport_exchange_deselected_color")) {
            StyleBinder.parseColorElement(getStyleConfig()["sport_exchange_deselected_color"])
        } else {
            Color.parseColor("#CDCDCD")
        }
    }

    /**
     * Same lookup as getDeselectedColor, but for the selected-state key, with its own fallback
     * colour.
     */
    private fun getSelectedColor(): Int {
        return if (getStyleConfig().has("sport_exchange_selected_color")) {
            StyleBinder.parseColorElement(getStyleConfig()["sport_exchange_selected_color"])
        } else {
            Color.parseColor("#FFFFFF")
        }
    }

    private fun getSelectedStateDrawable(): Drawable? {
        return selectedStateDrawable
    }

    /**
     * Picks the non-exchange lobby: ISPLobbyFragment when ISP is active, otherwise a
     * SportsLobbyFragment titled with the translated sports label and the same screen name this
     * fragment reports. Each call returns a new instance.
     */
    private fun createLobbyFragment(): Fragment {
        return if (MfRAMService.getInstance().isIspActive) {
            ISPLobbyFragment().initialize(tag)
        } else {
            MfLogger.infoLogDefaults(this, LogModule.LOBBIES) { "SportsLobbyFragment initialized" }
            SportsLobbyFragment.newInstance(
                "",
                LobbyTranslations.translate("TXTCLI_Sports"),
                "sn.sports"
            )
        }
    }

    private fun getStyleConfig(): JsonObject {
        return StyleManager2.getJson("sport_exchange_style")
    }

    override fun getScreenName(): String {
        return "sn.sports"
    }

    /**
     * true - Exchange, false - Sports
     */
    fun handleDeepLinkBySwitchFragment(isLinkForExchangeTab: Boolean) {
        return if (isLinkForExchangeTab) {
            openExchangeDeepLink()
        } else {
            openSportsDeepLink()
        }
    }

    /**
     * The pending flag is set first and cleared on each path that acts at once, so it stays true
     * only when the exchange tab is not yet selected and the fragment is not resumed. If exchange
     * is already selected or is hidden, the link goes straight to the current lobby without a
     * switch.
     */
    private fun openExchangeDeepLink() {
        exchangeDeepLinkPending = true
        if (!isExchangeTabSelected() && MfRAMService.getInstance().isExchangeSettingsVisible) {
            // Tab changes wait until RESUMED. For example, a link that arrives while the fragment
            // is only STARTED leaves the flag true, and onResume performs the switch.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                exchangeDeepLinkPending = false
                switchLobbyTab(
                    true,
                    PSELobbyFragment().initialize(tag)
                )
            } else {
                exchangeDeepLinkPending = true
            }
        } else {
            exchangeDeepLinkPending = false
            currentLobby?.processDeepLink()
        }
    }

    /**
     * Mirror of openExchangeDeepLink. When sports content is already showing, either because
     * exchange is not selected or because it is hidden and the sports lobby is forced, the current
     * lobby handles the link. Otherwise a switch back to sports is needed, and it may be deferred.
     */
    private fun openSportsDeepLink() {
        if (!isExchangeTabSelected() || !MfRAMService.getInstance().isExchangeSettingsVisible) {
            sportsDeepLinkPending = false
            currentLobby?.processDeepLink()
        } else {
            sportsDeepLinkPending = true
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                sportsDeepLinkPending = false
                switchLobbyTab(false, createLobbyFragment())
            } else {
                sportsDeepLinkPending = true
            }
        }
    }

    /**
     * Forwards only when the current lobby is a SportsLobbyFragment; with an ISP or PSE lobby the
     * event is dropped. A null item selects the overload without an item argument.
     */
    fun onJSEvent(uri: String, listener: SportsLobbyFragment.SubItemListener, item: Int? = null) {
        if (currentLobby is SportsLobbyFragment) {
            item?.let {
                (currentLobby as SportsLobbyFragment).onJSEvent(uri, listener, it)
            } ?: (currentLobby as SportsLobbyFragment).onJSEvent(uri, listener)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SportsSwitchLobbyBinding.inflate(inflater, container, false)

        return binding?.root
    }

    /**
     * Delegates and the auth listener are destroyed and nulled with the view, so a rebuilt view
     * gets fresh ones in onViewCreated.
     */
    override fun onDestroyView() {
        pseLobbyDelegate?.destroy()
        pseLobbyDelegate = null

        ispLobbyDelegate?.destroy()
        ispLobbyDelegate = null

        sportsLobbyDelegate?.destroy()
        sportsLobbyDelegate = null

        authListener?.delete()
        authListener = null

        sportsLobbyDelegate?.destroy()
        sportsLobbyDelegate = null

        binding = null

        super.onDestroyView()
    }

    /**
     * Callbacks are wired before the lobby loads and the switch is coloured. The colours come from
     * the stored preference, so a saved exchange selection is drawn as selected when the view is
     * recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pseLobbyDelegate = object : MfPseLobbyServiceDelegate() {
            override fun newUrlFragment() {
                openExchangeDeepLink()
            }
        }
        ispLobbyDelegate = object : MfIspLobbyServiceDelegate() {
            override fun newUrlFragment() {
                openSportsDeepLink()
            }
        }
        sportsLobbyDelegate = object : MfSportsLobbyServiceDelegate() {
            override fun newUrlFragment() {
                openSportsDeepLink()
            }

            // If the exchange tab is open, the sports-side lobby is shown first, so the bet slip
            // is handed to that lobby rather than to the exchange one.
            override fun newBetSlip() {
                if (isExchangeTabSelected()) {
                    switchLobbyTab(false, createLobbyFragment())
                }
                currentLobby?.processBetSlip()
            }
        }

        // When exchange stops being visible after a user info update, an open exchange tab is
        // replaced by the sports lobby and the preference is reset, so a hidden switch never
        // leaves exchange selected. isAdded is checked before the child fragment manager is used.
        authListener = object : Authentication.Listener() {
            override fun onUserInfoUpdated(requestId: Long, userInfo: UserInfo) {
                super.onUserInfoUpdated(requestId, userInfo)

                if (MfRAMService.getInstance().isExchangeSettingsVisible) {
                    binding?.sportsExchangeSwitch?.switchContainer?.visibility = View.VISIBLE
                } else {
                    if (isAdded && isExchangeTabSelected()) {
                        showLobbyFragment(createLobbyFragment())
                        MfPreferences.getInstance().setBoolean("mfprefs_exchange_tab_selected", false)
                    }
                    binding?.sportsExchangeSwitch?.switchContainer?.visibility = View.GONE
                }
            }

            // Shows the switch again only if it was hidden and exchange is visible again, then
            // redraws the tab colours from the saved selection.
            override fun onLogout(requestId: Long) {
                super.onLogout(requestId)
                if (binding?.sportsExchangeSwitch?.switchContainer?.visibility == View.GONE && MfRAMService.getInstance().isExchangeSettingsVisible) {
                    binding?.sportsExchangeSwitch?.switchContainer?.visibility = View.VISIBLE

                    updateTabColors(isExchangeTabSelected())
                }
            }
        }

        loadLobbyFragment()
        updateTabColors(isExchangeTabSelected())

        binding?.sportsExchangeSwitch?.apply {
            // Taps on the tab that is already selected do nothing, so the lobby is not reloaded
            // and no toggle event is reported.
            llWrapperSports.setOnClickListener {
                if (isExchangeTabSelected()) {
                    switchLobbyTab(false, createLobbyFragment())
                    SessionTracker.reportEvent(
                        "toggle",
                        "tap",
                        "sports"
                    )
                }
            }
            llWrapperExchange.setOnClickListener {
                if (!isExchangeTabSelected()) {
                    switchLobbyTab(true, PSELobbyFragment().initialize(tag))
                    SessionTracker.reportEvent(
                        "toggle",
                        "tap",
                        "exchange"
                    )
                }
            }
            binding?.sportsExchangeSwitch?.switchContainer?.visibility = if (MfRAMService.getInstance()
                    .isExchangeSettingsVisible
            ) View.VISIBLE else View.GONE
        }
        // Applies the same sport_exchange_style JSON that supplies the tab colours to the whole
        // view tree.
        StyleBinder.applyStyleObject(view, getStyleConfig())
    }

    /**
     * With LOAD_LOBBIES_WHEN_PRESENTED off, the lobby loads at once. With it on, nothing loads
     * until "sports" has been marked presented, which onResume does. The exchange lobby is chosen
     * only if exchange is both visible and selected, so a saved exchange selection with exchange
     * hidden falls through to the ISP or sports lobby.
     */
    private fun loadLobbyFragment() {
        if (FeatureFlag.LOAD_LOBBIES_WHEN_PRESENTED.off() || MfLobbyServiceExt.isPresented(
                "sports"
            )
        ) {
            when {
                MfRAMService.getInstance().isExchangeSettingsVisible && isExchangeTabSelected() -> {
                    showLobbyFragment(PSELobbyFragment().initialize(tag))
                }

                MfRAMService.getInstance().isIspActive -> {
                    showLobbyFragment(ISPLobbyFragment().initialize(tag))
                }

                else -> {
                    showLobbyFragment(createLobbyFragment())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (FeatureFlag.LOAD_LOBBIES_WHEN_PRESENTED.on() && MfLobbyServiceExt.isPresented(
                "sports"
            ).not()
        ) {
            // The mark must come first, because loadLobbyFragment checks isPresented again while
            // the flag is on and would otherwise load nothing.
            MfLobbyServiceExt.markPresented("sports")
            loadLobbyFragment()
        }
        // An exchange link stays pending while exchange is not visible, whereas a pending sports
        // link is always consumed below.
        if (exchangeDeepLinkPending && MfRAMService.getInstance().isExchangeSettingsVisible) {
            exchangeDeepLinkPending = false
            if (!isExchangeTabSelected()) {
                switchLobbyTab(
                    true,
                    PSELobbyFragment().initialize(tag)
                )
            } else {
                currentLobby?.processDeepLink()
            }
        }
        if (sportsDeepLinkPending) {
            sportsDeepLinkPending = false
            if (isExchangeTabSelected()) {
                switchLobbyTab(false, createLobbyFragment())
            } else {
                currentLobby?.processDeepLink()
            }
        }
        // Checks exchange visibility again on every resume. If exchange has become hidden, this
        // forces the sports lobby and clears the stored selection.
        if (MfRAMService.getInstance().isExchangeSettingsVisible) {
            binding?.sportsExchangeSwitch?.switchContainer?.visibility = View.VISIBLE
        } else {
            if (isExchangeTabSelected()) {
                showLobbyFragment(createLobbyFragment())
                MfPreferences.getInstance().setBoolean("mfprefs_exchange_tab_selected", false)
            }
            binding?.sportsExchangeSwitch?.switchContainer?.visibility = View.GONE
        }
    }

    /**
     * Every fragment passed here must implement DeepLinkHandler, or the cast throws
     * ClassCastException before the transaction runs. commitAllowingStateLoss lets the replace go
     * through after state is saved, but then the change may not survive a state restore.
     */
    private fun showLobbyFragment(fragment: Fragment) {
        currentLobby = fragment as DeepLinkHandler
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * Uses the last child fragment rather than currentLobby, and does nothing if that fragment is
     * not an MfLobbyTabFragment.
     */
    override fun scrollToTop() {
        (childFragmentManager.fragments.lastOrNull() as? MfLobbyTabFragment)?.scrollToTop()
    }

    /**
     * Rebuilds the sports-side lobby through createLobbyFragment, so a change in ISP activity
     * takes effect; the call is ignored while exchange is selected.
     */
    fun replaceSportWithIsp() {
        if (!isExchangeTabSelected()) {
            showLobbyFragment(createLobbyFragment())
        }
    }

    /**
     * The selected tab gets the shared drawable and the selected colours; the other tab has its
     * background cleared and gets the deselected colours. Each colour getter reads the style JSON
     * again.
     */
    private fun updateTabColors(isExchangeEnabled: Boolean) {
        binding?.sportsExchangeSwitch?.apply {
            if (isExchangeEnabled) {
                llWrapperSports.background = null
                textViewSports.setTextColor(getDeselectedColor())
                sportsIcon.setColorFilter(getDeselectedColor())

                llWrapperExchange.background = getSelectedStateDrawable()
                textViewExchange.setTextColor(getSelectedColor())
                exchangeIcon.setColorFilter(getSelectedColor())
            } else {
                llWrapperSports.background = getSelectedStateDrawable()
                textViewSports.setTextColor(getSelectedColor())
                sportsIcon.setColorFilter(getSelectedColor())

                llWrapperExchange.background = null
                textViewExchange.setTextColor(getDeselectedColor())
                exchangeIcon.setColorFilter(getDeselectedColor())
            }
        }
    }

    /**
     * Colours first, then the lobby swap, then the preference, so later reads of
     * isExchangeTabSelected see the new tab.
     */
    private fun switchLobbyTab(exchangeTabSelected: Boolean, fragment: Fragment) {
        updateTabColors(exchangeTabSelected)
        showLobbyFragment(fragment)
        MfPreferences.getInstance().setBoolean("mfprefs_exchange_tab_selected", exchangeTabSelected)
    }

    private fun isExchangeTabSelected(): Boolean {
        return MfPreferences.getInstance().getBoolean("mfprefs_exchange_tab_selected")
    }

    override fun onBackPressed(): Boolean {
        // Sends the back press to the current lobby if it is a FragmentDelegate; otherwise falls
        // back to the FragmentDelegate default.
        return (currentLobby as? FragmentDelegate)?.onBackPressed() ?: super.onBackPressed()
    }
}
