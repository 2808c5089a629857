/*
 * Lists every screen a consumer may request. Each entry pairs a fragment factory with a screen
 * name and an auth flag, and all three are internal to the module. Each fragmentCreator lambda
 * builds a new fragment every time it is invoked, so fetching the same screen twice yields two
 * separate instances. The auth flag is only carried as data here, and nothing in this enum
 * enforces it.
 */
package com.elmedor.library

import androidx.fragment.app.Fragment
import com.elmedor.casinog.fragments.LobbyScreenFragment
import com.elmedor.casinog.fragments.MfWebRamFragment
import com.elmedor.casinog.fragments.PokerBettingButtonsFragment
import com.elmedor.casinog.fragments.PromoRewardsFragment
import com.elmedor.casinog.fragments.lobby.PokerLobbyBarFragment

/**
 * All allowed Screen ids the consumer can try to fetch back from MfEngine.
 */
enum class MfEngineScreenId(
    internal val fragmentCreator: () -> Fragment,
    internal val screenName: String,
    internal val authRequired: Boolean
) {

    PokerLobby(
        fragmentCreator = { PokerLobbyBarFragment.newInstance() },
        screenName = "sn.poker",
        authRequired = false,
    ),

    PNRHub(
        fragmentCreator = { PromoRewardsFragment.newInstance() },
        screenName = "sn.promo.rewards",
        authRequired = false,
    ),

    /**
     * Unlike the other entries, this builds a generic lobby screen from fixed arguments, and its
     * fourth argument repeats this entry's screenName.
     */
    PokerSettings(
        fragmentCreator = {
            LobbyScreenFragment.newInstance(
                "TXTCLI_Settings",
                "settings-poker",
                true,
                "sn.settings-poker",
                LobbyScreenFragment.DisplayFlag.NONE
            )
        },
        screenName = "sn.settings-poker",
        authRequired = false,
    ),

    /**
     * The six MfWebRamFragment entries, from here through PokerADMHistory, each construct a bare
     * fragment and then configure it through a different init call. They are also the only entries
     * flagged authRequired.
     */
    PokerTableLimits(
        fragmentCreator = { MfWebRamFragment().initRestrictPokerTableLimit() },
        screenName = "sn.change.poker.table.limits",
        authRequired = true,
    ),

    PokerTournBuyInLimits(
        fragmentCreator = { MfWebRamFragment().initRestrictPokerTournamentBuyIn() },
        screenName = "sn.change.tourney.buyin.limits",
        authRequired = true,
    ),

    PokerPresetBettingAmounts(
        fragmentCreator = { PokerBettingButtonsFragment.newInstance() },
        screenName = "sn.settings-betting-buttons",
        authRequired = false,
    ),

    PokerHandHistory(
        fragmentCreator = { MfWebRamFragment().initAccountHandHistory() },
        screenName = "sn.hand-playing-history",
        authRequired = true,
    ),

    PokerTournHistory(
        fragmentCreator = { MfWebRamFragment().initAccountTournamentHistory() },
        screenName = "sn.tourn-playing-history",
        authRequired = true,
    ),

    PokerPlayingHistory(
        fragmentCreator = { MfWebRamFragment().initAccountPlayingHistory() },
        screenName = "sn.playing.history",
        authRequired = true,
    ),

    PokerADMHistory(
        fragmentCreator = { MfWebRamFragment().initAams() },
        screenName = "sn.aams",
        authRequired = true,
    ),
}
