package com.ixrevan.sns.internal.core.data.model

import kotlinx.serialization.Serializable

/**
 * Sealed, so a when over its direct subtypes can be exhaustive without an else branch.
 */
sealed class SNSMessage {

    // Each nested client message is a fixed subtype that sets its own message type.
    @Serializable
    open class ClientMessage(val type: Type) : SNSMessage() {
        /**
         * These carry no fields of their own and differ only by the Type passed up.
         */
        @Serializable
        class CouldNotMakeScreenshot : ClientMessage(Type.COULD_NOT_MAKE_SCREENSHOT)
        @Serializable
        class VerifyMobilePhoneTanSuccess : ClientMessage(Type.VERIFY_MOBILE_PHONE_TAN_SUCCESS)
        @Serializable
        class CancelVerifyMobilePhoneTan : ClientMessage(Type.CANCEL_VERIFY_MOBILE_PHONE_TAN)
        @Serializable
        class VerifyMobilePhoneTanRequested : ClientMessage(Type.VERIFY_MOBILE_PHONE_TAN_REQUESTED)
        @Serializable
        class VerifyMobilePhoneTanRetryCode : ClientMessage(Type.VERIFY_MOBILE_PHONE_TAN_RETRY_CODE)
    }
}
