/*
 * Shows a lobby screen with a fixed screen name and payload key; it offers a drawer only in the
 * casino build flavor.
 */
package com.elmedor.casinog.fragments.lobby

import com.elmedor.appupdate.BuildFlavor
import com.elmedor.mpbba.api.FragmentDelegate

class VegasLobbyFragment : AbstractLobbyFragment() {

    override fun hasDrawer(
        drawerType: FragmentDelegate.DrawerType?
    ): Boolean = BuildFlavor.isFlavor("casino")

    override fun gaiScreenName(): String = "sn.vegas"

    override fun getPayloadKey(): String = "rows_vegas"

    companion object {
        /**
         * Static factory for Java callers; it takes no arguments.
         */
        @JvmStatic
        fun newInstance(): VegasLobbyFragment {
            return VegasLobbyFragment()
        }
    }
}
