package com.elmedor.mf.casinoraces

import com.elmedor.GameLaunchManager
import com.elmedor.RequestCallback
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.mpsrv.Error

class AcceptTermsCallback(private val listener: ((Boolean) -> Unit)?) : RequestCallback {
    override fun callback(key: Any?, result: Any?, error: Error?) {
        // On an error or a non-map result nothing is sent and the listener is told of the failure.
        if (error == null && result is MutableMap<*, *>) {
            @Suppress("UNCHECKED_CAST")
            val params = result as MutableMap<String, Any?>
            params.putAll(MfLobbyServiceExt.requestParams)
            // Set after the lobby params are merged, so the terms version replaces any key of the
            // same name.
            params["version"] = MfCasinoRacesProvider.tncVersion
            GameLaunchManager.acceptRacesTerms(params, TermsAcceptCallback(listener))
        } else {
            listener?.invoke(false)
        }
    }
}
