package com.ixrevan.sns.internal.core.data.model

import kotlinx.serialization.Serializable

abstract class SNSMessage {

    @Serializable
    open class ServerMessage(
        val type: Type
    ) : SNSMessage() {

        /**
         * The type is fixed to STEP_CHANGE by the superclass call, so callers never set it.
         */
        @Serializable
        data class StepChange(
            val payload: Payload? = null
        ) : ServerMessage(type = Type.STEP_CHANGE) {

            @Serializable
            data class Payload(
                val idDocSetType: String? = null
            )

        }

        @Serializable
        data class ApplicantStatusChange(
            val payload: Payload? = null,
        ) : ServerMessage(Type.APPLICANT_STATUS_CHANGE) {

            /**
             * Every field defaults to null, so a payload missing any of these keys still decodes.
             */
            @Serializable
            data class Payload(
                val sessionId: String? = null,
                val status: String? = null,
                val newToken: String? = null
            )
        }
    }
}
