package com.ixrevan.sns.internal.core.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

sealed class SNSMessage {
    @Serializable
    open class ClientMessage(
        val type: Type
    ) : SNSMessage() {

        @Serializable
        class UserVisibilityState(val payload: Payload) : ClientMessage(Type.USER_VISIBILITY_STATE) {

            @Serializable
            data class Payload(
                val visibilityState: String
            )

            @Serializable
            enum class Visibility(val value: String) {
                @SerialName("visible")
                VISIBLE("visible"),
                @SerialName("hidden")
                HIDDEN("hidden");
            }

            companion object {
                fun createVisible(): UserVisibilityState {
                    return UserVisibilityState(Payload(Visibility.VISIBLE.value))
                }

                fun createHidden(): UserVisibilityState {
                    return UserVisibilityState(Payload(Visibility.HIDDEN.value))
                }
            }
        }

        @Serializable
        data class ScreenshotMade(val payload: Payload) : ClientMessage(Type.SCREENSHOT_MADE) {

            @Serializable
            data class Payload(
                @SerialName("imageId")
                val name: String? = null
            )
        }
    }
}
