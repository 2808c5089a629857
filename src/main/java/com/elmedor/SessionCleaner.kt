package com.elmedor

import com.elmedor.casinog.fragments.MfCasinoGameTableFragment
import com.elmedor.casinog.fragments.MfDealGameTableFragment

/**
 * Drops what an earlier session left behind when a new one starts (after a login, or on the
 * switch to play money): the stars-web login and the cached game web views that carry its cookies.
 */
object SessionCleaner {
    @JvmStatic
    fun clean() {
        StarsWebSession.clear()
        MfCasinoGameTableFragment.clearCache()
        MfDealGameTableFragment.clearCache()
    }
}
