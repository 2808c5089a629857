/*
 * Poker tournaments lobby screen: gives the base lobby fragment a fixed screen name, row payload
 * key and lobby kind.
 */
package com.elmedor.casinog.fragments.lobby

class PokerTournamentsFragment : AbstractPokerLobbyFragment() {
    override fun gaiScreenName(): String = "sn.poker-mtt"
    override fun getPayloadKey(): String? = "rows_poker_tournaments"
    override fun getLobbyKind(): String = "pokerTournaments"

    companion object {
        @JvmStatic
        fun newInstance(): PokerTournamentsFragment = PokerTournamentsFragment()
    }
}
