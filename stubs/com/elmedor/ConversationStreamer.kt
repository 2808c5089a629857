// Stand-in for the messaging SDK's core client contract (the SDK is served by no registry): a
// client per configuration, reached through factory(), that connects, stops and is destroyed.
package com.elmedor

import android.content.Context
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.internal.CoreClientCache
import com.salesforce.android.smi.network.api.auth.UserVerificationProvider

interface ConversationStreamer {
    val configuration: Configuration

    suspend fun connect()

    suspend fun disconnect(clearPending: Boolean)

    fun stop()

    fun destroy()

    fun setVerificationProvider(provider: UserVerificationProvider)

    fun setPreChatHandler(handler: ParticipantFilter)

    object Factory {
        fun create(context: Context, configuration: Configuration): ConversationStreamer =
            CoreClientCache.instance.getClient(context, configuration)
    }

    companion object {
        /** The push token the clients register when they connect. */
        @Volatile
        var pushToken: String? = null
            private set

        fun factory(): Factory = Factory

        suspend fun registerPushToken(context: Context, token: String?) {
            pushToken = token
        }

        suspend fun destroy(context: Context, clearStorage: Boolean) {
            CoreClientCache.instance.clear()
            if (clearStorage) {
                pushToken = null
            }
        }
    }
}
