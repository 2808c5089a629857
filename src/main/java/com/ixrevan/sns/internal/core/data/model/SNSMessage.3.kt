package com.ixrevan.sns.internal.core.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

sealed class SNSMessage {

    @Serializable
    open class ServerMessage(internal val type: Type) : SNSMessage() {

        class Empty : ServerMessage(Type.EMPTY)

        /**
         * Payload of a screenshot request; every field defaults to an empty string.
         */
        @Parcelize
        @Serializable
        data class ScreenShotPayload(
            var type: String? = "",
            var idDocSubType: String? = "",
            var country: String? = "",
            var idDocSetType: String? = "",
            var variant: String? = "",
        ) : Parcelable {

            /**
             * Values match the constant names; the payload's variant stays a plain String, so it
             * can hold text outside this set.
             */
            @Serializable
            enum class Variant(val value: String) {
                SCREENSHOT("SCREENSHOT"),
                UPLOAD("UPLOAD")
            }
        }

        @Serializable
        class CancelScreenshot : ServerMessage(Type.CANCEL_SCREENSHOT)

        @Serializable
        class UpdateRequiredIdDocs : ServerMessage(Type.UPDATE_REQUIRED_ID_DOCS)

    }

}
