/*
 * Subscribes to URL fragment notifications from a block posted to App.sHandler, so it runs after
 * construction, and unsubscribes in destroy.
 */
package com.elmedor.mf.deeplinks.pse

import com.elmedor.LobbyObserver
import com.elmedor.UrlFragmentNotifier
import com.elmedor.casinog.App

open class MfPseLobbyServiceDelegate : LobbyObserver {
    @Volatile
    private var destroyed = false

    init {
        App.sHandler.post {
            // Checked so that a destroy call before this block runs does not leave a lingering
            // observer.
            if (!destroyed) UrlFragmentNotifier.instance.addObservable(this)
        }
    }

    fun destroy() {
        destroyed = true
        UrlFragmentNotifier.instance.removeObservable(this)
    }

    override fun newUrlFragment() {
        super.newUrlFragment()
    }
}
