/*
 * Poker launcher lobby screen that only sets the payload key, screen name and lobby kind used by
 * AbstractPokerLobbyFragment.
 */
package com.elmedor.casinog.fragments.lobby

class PokerLauncherFragment : AbstractPokerLobbyFragment() {
    override fun getPayloadKey(): String? = "rows_poker_launcher"

    override fun gaiScreenName(): String = "sn.poker-launcher"

    override fun getLobbyKind(): String = "pokerLauncher"

    companion object {
        @JvmStatic
        fun newInstance(): PokerLauncherFragment = PokerLauncherFragment()
    }
}
