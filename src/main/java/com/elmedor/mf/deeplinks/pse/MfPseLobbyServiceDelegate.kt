package com.elmedor.mf.deeplinks.pse

import com.elmedor.LobbyObserver
import com.elmedor.UrlFragmentNotifier
import com.elmedor.casinog.App

open class MfPseLobbyServiceDelegate : LobbyObserver {

    init {
        // Posted so subclass construction finishes before the notifier can call this object.
        App.sHandler.post {
            UrlFragmentNotifier.instance.addObservable(this)
        }
    }

    fun destroy() {
        UrlFragmentNotifier.instance.removeObservable(this)
    }

    override fun newUrlFragment() {
        super.newUrlFragment()
    }
}
