package com.ixrevan.sns.internal.core.data.model

import kotlinx.serialization.Serializable

sealed class SNSMessage {

    /**
     * Each subclass fixes its type through the superclass constructor instead of taking it as a
     * field.
     */
    @Serializable
    open class ServerMessage(
        val type: Type,
    ) : SNSMessage() {

        @Serializable
        data class ModeratorName(
            val payload: Payload,
        ) : ServerMessage(Type.MODERATOR_NAME) {

            @Serializable
            data class Payload(
                val name: String? = null,
            )

        }

        /**
         * Payload defaults to null, so this message decodes even when none is sent.
         */
        @Serializable
        data class ReadyForScreenshot(
            val payload: ScreenShotPayload? = null,
        ) : ServerMessage(Type.READY_FOR_SCREENSHOT)

        @Serializable
        data class MakeScreenshot(
            val payload: ScreenShotPayload? = null,
        ) : ServerMessage(Type.MAKE_SCREENSHOT)

    }
}
