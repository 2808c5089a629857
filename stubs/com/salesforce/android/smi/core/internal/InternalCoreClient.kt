// Stand-in for the messaging SDK's core client (the SDK is served by no registry; there is no chat
// server here): it keeps its configuration and connection state, and asks the app's verification
// provider for a token when the configuration requires a verified user.
package com.salesforce.android.smi.core.internal

import android.content.Context
import com.elmedor.ConversationStreamer
import com.elmedor.ParticipantFilter
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.network.api.auth.UserVerificationProvider
import com.salesforce.android.smi.network.api.auth.UserVerificationToken

class InternalCoreClient private constructor(
    private val context: Context,
    override val configuration: Configuration
) : ConversationStreamer {

    private var verificationProvider: UserVerificationProvider? = null
    var preChatHandler: ParticipantFilter? = null
        private set
    private var token: UserVerificationToken? = null
    private var destroyed = false

    var isConnected: Boolean = false
        private set

    object Factory {
        fun create(context: Context, configuration: Configuration): ConversationStreamer =
            InternalCoreClient(context.applicationContext ?: context, configuration)
    }

    override suspend fun connect() {
        check(!destroyed) { "client destroyed" }
        if (configuration.isUserVerificationRequired && token == null) {
            token = verificationProvider?.userVerificationChallenge(UserVerificationProvider.ChallengeReason.INITIAL)
                ?: return
        }
        isConnected = true
    }

    override suspend fun disconnect(clearPending: Boolean) {
        isConnected = false
    }

    override fun stop() {
        isConnected = false
    }

    override fun destroy() {
        isConnected = false
        token = null
        destroyed = true
    }

    override fun setVerificationProvider(provider: UserVerificationProvider) {
        verificationProvider = provider
    }

    override fun setPreChatHandler(handler: ParticipantFilter) {
        preChatHandler = handler
    }

    companion object {
        @JvmField
        val factory = Factory
    }
}
