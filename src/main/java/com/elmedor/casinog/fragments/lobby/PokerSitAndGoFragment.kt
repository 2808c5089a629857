/*
 * Poker sit-and-go lobby screen that only sets the payload key, screen name and lobby kind used by
 * AbstractPokerLobbyFragment.
 */
package com.elmedor.casinog.fragments.lobby

class PokerSitAndGoFragment : AbstractPokerLobbyFragment() {
    override fun getPayloadKey(): String? = "rows_poker_sitngo"

    override fun gaiScreenName(): String = "sn.poker-sng"

    override fun getLobbyKind(): String = "pokerSitNGo"

    companion object {
        @JvmStatic
        fun newInstance(): PokerSitAndGoFragment = PokerSitAndGoFragment()
    }
}
