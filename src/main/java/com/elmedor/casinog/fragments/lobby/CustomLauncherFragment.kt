/*
 * Subclass of AbstractPokerLobbyFragment that supplies only its payload key, screen name and lobby
 * kind strings; newInstance simply constructs it.
 */
package com.elmedor.casinog.fragments.lobby

class CustomLauncherFragment : AbstractPokerLobbyFragment() {
    override fun getPayloadKey(): String = "rows_custom_launcher"
    override fun gaiScreenName(): String = "sn.custom-launcher"
    override fun getLobbyKind(): String = "customLauncher"
    
    companion object {
        @JvmStatic
        fun newInstance(): CustomLauncherFragment = CustomLauncherFragment()
    }
}
