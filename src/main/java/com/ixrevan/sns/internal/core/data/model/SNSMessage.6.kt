package com.ixrevan.sns.internal.core.data.model

import kotlinx.serialization.Serializable

internal sealed class SNSMessage {

    @Serializable
    open class ServerMessage(val type: Type) : SNSMessage() {

        @Serializable
        class Welcome : ServerMessage(Type.WELCOME)

        /**
         * A message without a payload decodes with payload null.
         */
        @Serializable
        data class AddedIdDoc(
            val payload: Payload? = null,
        ) : ServerMessage(Type.ADDED_ID_DOC) {

            /**
             * Both fields default to null, so payloads missing either key still decode.
             */
            @Serializable
            data class Payload(
                val imageId: String? = null,
                val sessionId: String? = null
            )
        }
    }
}
