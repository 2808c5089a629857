/*
 * Polls on the app handler every 5000 ms and swaps the sports tab when the ISP flag differs from
 * the cached value and the dynamic tab bar is on. startRefresh seeds the cache and posts the loop
 * once.
 */
package com.elmedor

import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.MfLobbyMainDynamicBarFragment
import com.elmedor.casinog.fragments.MfLobbyMainFragment
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfBuildConfig
import com.elmedor.appupdate.MfRAMService

object SportsTabRefresher {

    private var cachedLobbyFlag: Boolean? = null

    private var refreshScheduled = false

    private val refreshTask = object : Runnable {
        override fun run() {
            // The cache is updated only when the lobby fragment is the dynamic-bar type, so
            // otherwise the swap is retried on each pass.
            if (cachedLobbyFlag != MfRAMService.getInstance().isIspActive && FeatureFlag.DYNAMIC_TAB_BAR.on()) {
                (MfLobbyMainFragment.instance as? MfLobbyMainDynamicBarFragment)?.let {
                    cachedLobbyFlag = MfRAMService.getInstance().isIspActive
                    it.replaceSportsTab()
                }
            }

            App.sHandler.postDelayed(this, 5000)
        }
    }

    fun startRefresh() {
        cachedLobbyFlag = MfRAMService.getInstance().isIspActive // Cache initial value

        if (MfBuildConfig.isISPSportsbook) {
            // Stops repeated calls from posting a second loop, though each call still reseeds the
            // cache.
            if (refreshScheduled) return

            refreshScheduled = true
            App.sHandler.post(refreshTask)
        }
    }
}
