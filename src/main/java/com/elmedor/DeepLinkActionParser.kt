/*
 * Turns a JSON deep-link node into a LaunchPresentation that a caller later runs with perform.
 * parse picks the action by the "uuid" string and reads its single argument from "d". An unknown
 * uuid, or a missing string argument, gives null. Most of the actions close the drawers and route
 * to the "sn.sports" screen before doing their own work. The bet slip action may first dismiss the
 * launcher fragment and then, after a delay, navigate through either the dynamic tab bar or the
 * action factory.
 */
package com.elmedor

import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.LobbyScreenFragment
import com.elmedor.casinog.fragments.MfLobbyMainDynamicBarFragment
import com.elmedor.casinog.fragments.MfLobbyMainFragment
import com.elmedor.casinog.fragments.lobby.AbstractLobbyFragment
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mf.deeplinks.MfDeepLinking
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mpsrv.PYROddsFormat

class DeepLinkActionParser: JsonNodeParser() {
    override fun parse(obj: JsonObject?): LaunchPresentation? {
        var action: LaunchPresentation? = null
        // nullToEmpty makes a missing uuid fall through every branch, so parse returns null
        // instead of throwing.
        val code = StringUtils.nullToEmpty(MfJson.getStringByPath(obj, "uuid"))
        when(code) {
            "action-set-odds-display" -> {
                // A missing "d" yields the default -1, which perform later rejects.
                val format = MfJson.getLongByPath(obj, "d", -1).toInt()
                action = OddsDisplayAction(format)
            }
            "exchange-action-bets" -> {
                val leBetsUrl = MfJson.getStringByPath(obj, "d")
                if (leBetsUrl != null) {
                    action = ExchangeBetsAction(leBetsUrl)
                }
            }
            "sb-action-bet-slip" -> {
                val targetTab = MfJson.getStringByPath(obj, "d")
                if (targetTab != null) {
                    action = BetSlipAction(targetTab)
                }
            }
            "sb-action-sports-open-url" -> {
                val url = MfJson.getStringByPath(obj, "d")
                if (url != null) {
                    action = OpenUrlAction(url)
                }
            }
        }
        return action
    }

    private class OddsDisplayAction(private val format: Int): LaunchPresentation() {
        override fun perform(launcher: Fragment?) {
            // Only indices 0 to 3 select an entry of PYROddsFormat.values(); anything else leaves
            // the odds display unchanged.
            if (format >= 0 && format < 4) {
                MfRAMService.getInstance().oddsDisplay = PYROddsFormat.values()[format]
            }
        }
    }

    private class ExchangeBetsAction(private val leBetsUrl: String): LaunchPresentation() {
        override fun perform(launcher: Fragment?) {
            // The tab bar action runs only when the flag is on and the main fragment is the
            // dynamic-bar subclass.
            if (FeatureFlag.DYNAMIC_TAB_BAR.on()) {
                val fragment: MfLobbyMainFragment? = MfLobbyMainFragment.instance
                if (fragment is MfLobbyMainDynamicBarFragment) {
                    fragment.executeTabBarAction(7)
                }
            }
            App.getInstance().closeDrawers()

            // Show the sports screen
            MfDeepLinking.showScreen("sn.sports")

            // Handle passed in url
            val uri = UrlUtils.safeParseUri("SportsAppComponent", leBetsUrl)
            // The parsed URI goes to the notifier only after the sports screen has been requested.
            UrlFragmentNotifier.onUrlFragment(uri)
        }
    }

    class BetSlipAction(private val targetTab: String): LaunchPresentation() {
        override fun perform(launcher: Fragment?) {
            App.getInstance().closeDrawers()
            // When the AML suspension check is true, nothing happens, not even navigation.
            if (!StatusBarHelper.checkAmlSuspended()) {
                if (launcher != null) {
                    // With a launcher, navigation waits for the cascade dismissal;
                    // BetSlipNavigationListener continues once it completes.
                    NavigatorFacade.dismissCascade2(
                            launcher, Navigator.AnimationType.SYMMETRIC,
                            BetSlipNavigationListener(targetTab))
                } else {
                    MfDeepLinking.showScreen("sn.sports")
                    // IspLinkHub gets the first chance at the tab; DeepLinkHub handles it only
                    // when handle returns false.
                    if (!IspLinkHub.handle(targetTab)) {
                        DeepLinkHub.navigate(targetTab, false)
                    }
                }
            }
        }

        class BetSlipNavigationListener(val targetTab: String): Navigator.OnCompletedListener {
            override fun onCompleted(result: Navigator.ActionResult) {
                var focusedFragment = NavigatorFacade.getFragmentInFocus2()
                // The overlay is presented only on tablets when the focused fragment is a
                // LobbyScreenFragment.
                if (focusedFragment is LobbyScreenFragment && DisplayUtils.isTablet) {
                    NavigatorFacade.presentOverlay2(focusedFragment)
                }
                // Navigation runs 1000 ms after dismissal completes, posted on App.sHandler, so
                // the focused fragment is read again at that point.
                App.sHandler.postDelayed({ navigateToSports(targetTab) }, 1000)
            }

            companion object {
                private fun navigateToSports(targetTab: String) {
                    val json = ShowScreenAction.buildShowScreenJson("sn.sports")

                    var focusedFragment = NavigatorFacade.getFragmentInFocus2()
                    if (focusedFragment is AbstractLobbyFragment) {
                        // The lobby kind is added only when the focused fragment is an
                        // AbstractLobbyFragment.
                        json.addProperty("lobby", focusedFragment.lobbyKind)
                    }

                    if (FeatureFlag.DYNAMIC_TAB_BAR.on()) {
                        val mainFragment = MfLobbyMainFragment.instance
                        if (mainFragment is MfLobbyMainDynamicBarFragment) {
                            val handlerSupported = mainFragment.executeTabBarAction(7)
                            // The second tab bar action runs only when the first one reports
                            // support and the target tab is exactly "FreeBets".
                            if (handlerSupported && "FreeBets" == targetTab) {
                                mainFragment.executeTabBarAction(9, executeJsEvent = false)
                            }
                            if (!IspLinkHub.handle(targetTab)) {
                                DeepLinkHub.navigate(targetTab)
                            }
                        }
                    } else {
                        // Without the dynamic tab bar, the JSON, tagged with the lobby kind where
                        // available, goes to the action factory along with the focused fragment,
                        // which may be null.
                        MfActionFactory.getInstance().handleAction(focusedFragment, json)
                        if (!IspLinkHub.handle(targetTab)) {
                            DeepLinkHub.navigate(targetTab)
                        }
                    }
                }
            }
        }
    }
    private class OpenUrlAction(private val url: String): LaunchPresentation() {
        override fun perform(launcher: Fragment?) {
            if (FeatureFlag.DYNAMIC_TAB_BAR.on()) {
                val fragment: MfLobbyMainFragment? = MfLobbyMainFragment.instance
                if (fragment is MfLobbyMainDynamicBarFragment) {
                    fragment.executeTabBarAction(7)
                }
            }
            App.getInstance().closeDrawers()

            // Show the sports screen
            MfDeepLinking.showScreen("sn.sports")

            // The URL goes to DeepLinkHub after the sports screen has been requested, with null as
            // the second argument.
            DeepLinkHub.openUrl(url, null)
        }
    }

    companion object
}
