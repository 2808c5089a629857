// Stand-in for the chat SDK (the evdedex SDK is served by no registry); called members only.
package com.elmedor

import android.content.Context
import com.evdedex.api.sdk.LPConversationData
import com.evdedex.infra.auth.LPAuthenticationParams
import java.util.UUID

/**
 * The chat SDK's entry point. There is no messaging service behind it here: initialize succeeds
 * locally, push registration and logout complete at once, conversations are kept on the device, and
 * the listener gets no server events.
 */
object EvdeDexSdk {
    private var listener: ChatEventListener? = null
    private var properties: InitProperties? = null
    private var authParams: LPAuthenticationParams? = null
    /** The signed-in consumer's open conversation, if one was started. */
    private var conversation: String? = null

    fun initialize(context: Context, initProperties: InitProperties) {
        properties = initProperties
        initProperties.initCallback.onInitSucceed()
    }

    fun setCallback(chatEventListener: ChatEventListener) {
        listener = chatEventListener
    }

    /** The consumer's open conversation; the first one is started here and reported to the listener. */
    fun openConversation(): String =
        conversation ?: UUID.randomUUID().toString().also {
            conversation = it
            listener?.onConversationStarted(LPConversationData(it))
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
        conversation = null
        callback.onAccept()
    }
}
