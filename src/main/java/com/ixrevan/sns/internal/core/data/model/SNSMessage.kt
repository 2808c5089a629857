package com.ixrevan.sns.internal.core.data.model

import kotlinx.serialization.Serializable

sealed class SNSMessage {

    @Serializable
    open class ServerMessage(val type: Type) : SNSMessage() {

        @Serializable
        class CancelVerifyMobilePhoneTan : ServerMessage(Type.CANCEL_VERIFY_MOBILE_PHONE_TAN)

        @Serializable
        class VerifyMobilePhoneTan : ServerMessage(Type.VERIFY_MOBILE_PHONE_TAN)

        /**
         * Payload defaults to null, so a completed message without a payload still deserializes.
         */
        @Serializable
        class Completed(
            val payload: Payload? = null
        ) : ServerMessage(Type.COMPLETED) {
            /**
             * A missing applicantCompleted field gives null, not false.
             */
            @Serializable
            data class Payload(
                val applicantCompleted: Boolean? = null,
            )
        }
    }
}
