package com.elmedor.casinog.fragments.lobby

/**
 * Supplies only the payload, lobby kind and stylesheet. All lobby behaviour is inherited.
 */
class CasinoLauncherFragment : AbstractPokerLobbyFragment() {
    override val payloadKey: String?
        get() = "rows_casino_launcher"

    override fun gaiScreenName(): String = "sn.casino-launcher"

    override val lobbyKind: String
        get() = "casinoLauncher"

    override val stylesheetTag: String
        get() = "casino-lobby-style"

    companion object {
        @JvmStatic
        fun newInstance(): CasinoLauncherFragment = CasinoLauncherFragment()
    }
}
