/*
 * A poker cash-games lobby screen that differs from its AbstractPokerLobbyFragment base only in
 * the fixed screen name, lobby kind and payload key it returns.
 */
package com.elmedor.casinog.fragments.lobby

class PokerCashGamesFragment : AbstractPokerLobbyFragment() {
    override fun gaiScreenName(): String {
        return "sn.poker-cash"
    }

    override fun getLobbyKind(): String {
        return "pokerCashGames"
    }

    override fun getPayloadKey(): String? {
        return "rows_poker_cashgames"
    }

    companion object {
        @JvmStatic
        fun newInstance(): PokerCashGamesFragment {
            return PokerCashGamesFragment()
        }
    }
}
