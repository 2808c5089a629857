package com.elmedor.casinog.fragments.lobby

/**
 * Tournament lobby list, built from the "rows_poker_tournaments" payload.
 */
class PokerTournamentsFragment : AbstractPokerLobbyFragment() {
    override fun gaiScreenName(): String = "sn.poker-mtt"
    protected override val payloadKey: String?
        get() = "rows_poker_tournaments"
    override val lobbyKind: String
        get() = "pokerTournaments"

    companion object {
        @JvmStatic
        fun newInstance(): PokerTournamentsFragment = PokerTournamentsFragment()
    }
}
