// Stand-in for the chat SDK (the evdedex SDK is served by no registry); called members only.
package com.elmedor

import android.content.Context
import com.evdedex.infra.auth.LPAuthenticationParams

/**
 * The chat SDK's entry point. There is no messaging service behind it here: initialize succeeds
 * locally, push registration and logout complete at once, and the listener gets no server events.
 */
object EvdeDexSdk {
    private var listener: ChatEventListener? = null
    private var properties: InitProperties? = null
    private var authParams: LPAuthenticationParams? = null

    fun initialize(context: Context, initProperties: InitProperties) {
        properties = initProperties
        initProperties.initCallback.onInitSucceed()
    }

    fun setCallback(chatEventListener: ChatEventListener) {
        listener = chatEventListener
    }

    fun reconnect(params: LPAuthenticationParams) {
        authParams = params
    }

    fun registerLPPusher(
        brandId: String?,
        appId: String,
        deviceToken: String,
        params: LPAuthenticationParams,
        callback: DownloadCallback<Any?, Throwable>
    ) {
        authParams = params
        callback.onSuccess(null)
    }

    fun logOut(context: Context, brandId: String, appId: String, forceLogOut: Boolean, type: UnregisterType, callback: ActionCallbacks) {
        listener = null
        properties = null
        authParams = null
        callback.onAccept()
    }
}
