package com.ixrevan.sns.internal.core.data.model

import kotlinx.serialization.Serializable

internal sealed class SNSMessage {
    
    @Serializable
    open class ServerMessage(val type: Type) : SNSMessage() {
        
        /**
         * Applicant action status change.
         */
        @Serializable
        data class ApplicantActionStatusChange(
            val payload: Payload? = null
        ) : ServerMessage(Type.APPLICANT_ACTION_STATUS_CHANGE) {
            
            /**
             * Every field defaults to null, so keys missing from the server message decode as null
             * rather than failing.
             */
            @Serializable
            data class Payload(
                val sessionId: String? = null,
                val status: String? = null,
                val newToken: String? = null,
            )
        }
        
        /**
         * Applicant Level Change.
         */
        @Serializable
        data class ApplicantLevelChange(
            val payload: Payload? = null
        ) : ServerMessage(type = Type.APPLICANT_LEVEL_CHANGE) {
            
            /**
             * newToken has no default, so decoding fails unless the key is present, though its
             * value may be null; levelName may be omitted.
             */
            @Serializable
            data class Payload(
                val levelName: String? = null,
                val newToken: String?,
            )
        }
    }
}
