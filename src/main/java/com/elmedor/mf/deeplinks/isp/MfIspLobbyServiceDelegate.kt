/*
 * Does the same deferred register and unregister with IspLinkHub, with destroyed marked @Volatile
 * so the posted task sees a flag set on another thread.
 */
package com.elmedor.mf.deeplinks.isp

import com.elmedor.IspLinkHub
import com.elmedor.LobbyObserver
import com.elmedor.casinog.App

open class MfIspLobbyServiceDelegate : LobbyObserver {
    @Volatile
    private var destroyed = false

    init {
        App.sHandler.post {
            if (!destroyed) IspLinkHub.addObservable(this)
        }
    }

    fun destroy() {
        // Set before removal so a still-pending posted task will not add this observer back.
        destroyed = true
        IspLinkHub.removeObservable(this)
    }

    override fun newUrlFragment() = super.newUrlFragment()
}
