/*
 * Maps a lobby screen id to a newly built Fragment for that screen. An unknown or null id is
 * reported to CrashReporter instead of throwing, and the caller gets an EmptyFragment.
 * GenericFragment keeps the screen name it was given across recreation by saving it in the
 * instance-state Bundle under "scrName".
 */
package com.elmedor.casinog.fragments.lobby

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elmedor.CrashReporter
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.LobbyTranslations
import com.elmedor.casinog.fragments.BaseFragment
import com.elmedor.casinog.fragments.LiveDealerFragment
import com.elmedor.casinog.fragments.LobbyScreenFragment
import com.elmedor.casinog.fragments.PromoRewardsFragment
import com.elmedor.casinog.fragments.SportsLobbyFragment
import com.elmedor.casinog.fragments.UpcomingPokerTournamentsFragment

object MfLobbyFragmentFactory {

    /**
     * A null screenId matches no case and falls to the else branch, so for both null and, say,
     * "sn.foo" the caller still gets a Fragment.
     */
    fun getFragmentFor(screenId: String?): Fragment {
        // The "sn.mystars" feature gate and the "sn.sports-mini" title translation are read at
        // call time, so their results are fixed when the fragment is built.
        return when (screenId) {
            "sn.social-casino" -> GenericFragment("sn.social-casino")
            "sn.livedealer" -> LiveDealerFragment.newInstance()
            "sn.sports" -> SportsSwitchLobbyFragment()
            "sn.sports-a.z" -> GenericFragment("sn.sports-a.z")
            "sn.sports-mini" -> SportsLobbyFragment.newInstance("", LobbyTranslations.translate("TXTCLI_Sports"), "sn.sports-mini")
            "sn.sports-your.bets" -> GenericFragment("sn.sports-your.bets")
            "sn.promo.rewards" -> PromoRewardsFragment.newInstance()
            "sn.poker" -> PokerHomeFragment.newInstance()
            "sn.poker.lobbybar" -> PokerLobbyBarFragment.newInstance()
            "sn.account" -> LobbyScreenFragment.newInstance("TXTCLI_Account", "account", true, "sn.account",
                    LobbyScreenFragment.DisplayFlag.NONE)
            "sn.casino" -> CasinoLobbyFragment.newInstance()
            "sn.casino.lobbybar" -> CasinoLobbyBarFragment.newInstance()
            "sn.casino-launcher" -> CasinoLauncherFragment.newInstance()
            "sn.custom-launcher" -> CustomLauncherFragment.newInstance()
            "sn.poker-launcher" -> PokerLauncherFragment.newInstance()
            "sn.poker-mtt" -> UpcomingPokerTournamentsFragment.newInstance()
            "sn.poker-sng" -> PokerSitAndGoFragment.newInstance()
            "sn.poker-cash" -> PokerCashGamesFragment.newInstance()
            "sn.casinoraces" -> CasinoRacesMainFragment.newInstance(true)
            "sn.mystars" -> LobbyScreenFragment.newInstance("TXTCLI_My_Stars", if (MfFeatureGate.isEnabled("Loyalty_Mobile_MyRewards")) "mystars_categorized" else "mystarsV2", true, "sn.mystars", LobbyScreenFragment.DisplayFlag.NONE)
            "sn.one.lobby" -> AppStrategyOneLobbyFragment.newInstance()
            else -> {
                // The exception is only recorded, never thrown, so screen ids that come from
                // outside cannot crash the caller here.
                CrashReporter.recordException(IllegalArgumentException("Unrecognized Lobby Fragment Screen name: $screenId"))
                EmptyFragment()
            }
        }
    }

    /**
     * Holds only a screen name. The name is restored in onCreate because a fragment recreated
     * through the no-arg constructor would otherwise report the default "sn.gai.dontsend".
     */
    class GenericFragment : BaseFragment {
        private var screenName: String = "sn.gai.dontsend"

        /**
         * When this constructor is used, screenName keeps its default until onCreate finds a saved
         * value.
         */
        constructor() : super()
        constructor(scrName: String) : super() {
            screenName = scrName
        }

        override fun gaiScreenName(): String {
            return screenName
        }

        override fun createRamServiceModelDelegate(): Nothing? {
            return null
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // On first creation the Bundle is null and the constructor's value stands. A Bundle
            // without "scrName" also leaves the current name unchanged.
            if (null != savedInstanceState) {
                savedInstanceState.getString("scrName")?.let { screenName = it }
            }
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            // The key must match the "scrName" read in onCreate, or the restored fragment falls
            // back to the default name.
            outState.putString("scrName", screenName)
        }

        companion object
    }

    /**
     * A new instance per call; it reports the same default screen name as an unnamed
     * GenericFragment.
     */
    class EmptyFragment : BaseFragment() {
        override fun gaiScreenName(): String {
            return "sn.gai.dontsend"
        }

        override fun createRamServiceModelDelegate(): Nothing? {
            return null
        }
    }
}
