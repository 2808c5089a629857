/*
 * Configures the casino launcher lobby by supplying AbstractPokerLobbyFragment with its payload
 * key, screen name, lobby kind and stylesheet tag.
 */
package com.elmedor.casinog.fragments.lobby

class CasinoLauncherFragment : AbstractPokerLobbyFragment() {
    override fun getPayloadKey(): String? = "rows_casino_launcher"

    override fun gaiScreenName(): String = "sn.casino-launcher"

    override fun getLobbyKind(): String = "casinoLauncher"

    override fun getStylesheetTag(): String = "casino-lobby-style"

    companion object {
        @JvmStatic
        fun newInstance(): CasinoLauncherFragment = CasinoLauncherFragment()
    }
}
