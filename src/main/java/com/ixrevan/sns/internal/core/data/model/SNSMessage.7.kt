package com.ixrevan.sns.internal.core.data.model

import kotlinx.serialization.Serializable

sealed class SNSMessage {

    /**
     * Each subclass passes its own fixed Type, so type always matches the concrete class.
     */
    @Serializable
    open class ServerMessage(
        val type: Type
    ) : SNSMessage() {

        /**
         * Server message for a reviewed applicant image.
         *
         * @param payload A [Payload] object that may carry a new token and a session id.
         */
        @Serializable
        data class ApplicantImageReviewed(
            val payload: Payload? = null
        ) : ServerMessage(Type.APPLICANT_IMAGE_REVIEWED) {

            /**
             * Both fields default to null, so a payload missing either key still decodes.
             */
            @Serializable
            data class Payload(
                val newToken: String? = null,
                val sessionId: String? = null,
            )

        }

        @Serializable
        data class ApplicantQueueStatus(
            val payload: Payload? = null
        ) : ServerMessage(
            Type.APPLICANT_QUEUE_STATUS
        ) {

            /**
             * Absent fields decode to null rather than zero.
             */
            @Serializable
            data class Payload(
                /**
                 * Wait time in seconds
                 */
                val waitTimeSec: Long? = null,

                /**
                 * Place in the queue
                 */
                val queuePlace: Long? = null
            )

        }

    }

}
