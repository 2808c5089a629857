package com.ixrevan.sns.internal.core.data.model

import com.elmedor.JsonFormat
import com.ixrevan.sns.internal.log.SNSLog
import com.ixrevan.sns.internal.log.logError
import com.ixrevan.sns.internal.log.logTag
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Excerpt: this file shows part of the SNSMessage class. It covers the server message
// types, their parsing from JSON, and the client message types. The members declared in
// other parts that this code uses are listed here:
//   class ServerMessageEnvelope(type: String, payload: JsonElement?)
//   class CancelVerifyMobilePhoneTan : ServerMessage
//   class VerifyMobilePhoneTan : ServerMessage
//   class StepChange(payload: StepChange.StepChangePayload?) : ServerMessage
//   class Completed(payload: Completed.CompletedPayload?) : ServerMessage
//   class ModeratorName(payload: ModeratorName.ModeratorNamePayload) : ServerMessage
//   class ReadyForScreenshot(payload: ScreenShotPayload?) : ServerMessage
//   class MakeScreenshot(payload: ScreenShotPayload?) : ServerMessage
//   class CancelScreenshot : ServerMessage
//   class UpdateRequiredIdDocs : ServerMessage
//   class ApplicantLevelChange(payload: ApplicantLevelChange.ApplicantLevelChangePayload?) : ServerMessage
//   class ApplicantStatusChange(payload: ApplicantStatusChange.ApplicantStatusChangePayload?) : ServerMessage
//   class ApplicantActionStatusChange(payload: ApplicantActionStatusChange.ApplicantActionStatusChangePayload?) : ServerMessage
//   class Welcome : ServerMessage
//   class AddedIdDoc(payload: AddedIdDoc.AddedIdDocPayload?) : ServerMessage
//   class ApplicantImageReviewed(payload: ApplicantImageReviewed.ApplicantImageReviewedPayload?) : ServerMessage
//   class ApplicantQueueStatus(payload: ApplicantQueueStatus.ApplicantQueueStatusPayload?) : ServerMessage
//   class ScreenShotPayload : Parcelable
sealed class SNSMessage {

    @Serializable
    open class ServerMessage(val type: Type) : SNSMessage() {

        class Empty: ServerMessage(Type.EMPTY)

        /**
         * messageType is null when the text could not be decoded, and holds the raw type string
         * when the type was not recognised.
         */
        @Serializable
        data class Unknown(
            val messageType: String? = null,
        ) : ServerMessage(Type.UNKNOWN)

        companion object {

            /**
             * Does not throw on bad text. Blank text gives Empty, a decoding failure gives
             * Unknown(null), and an unrecognised type gives Unknown holding that type string.
             */
            fun parse(json: JsonFormat, text: String): ServerMessage {
                return try {
                    // Checked before decoding so that blank text is not logged as a parse error.
                    if (text.isBlank()) return Empty()

                    // Only the envelope is decoded here. The payload stays a raw JsonElement until
                    // the type is known, so each branch can pick its own serializer.
                    val serverMessage = json.decodeFromString<ServerMessageEnvelope>(text)

                    val messageType = serverMessage.type

                    // Types are matched as raw strings against Type.type rather than by decoding
                    // into Type. A type string the enum lacks therefore reaches the else branch
                    // instead of failing the decode.
                    when {
                        messageType == Type.CANCEL_VERIFY_MOBILE_PHONE_TAN.type -> {
                            CancelVerifyMobilePhoneTan()
                        }

                        messageType == Type.VERIFY_MOBILE_PHONE_TAN.type -> {
                            VerifyMobilePhoneTan()
                        }

                        messageType == Type.STEP_CHANGE.type -> {
                            // A null or absent payload gives a message with a null payload. A
                            // payload of the wrong shape throws and ends in the catch below.
                            val payload = serverMessage.payload?.let {
                                json.decodeFromJsonElement(StepChange.StepChangePayload.serializer(), it)
                            }
                            StepChange(payload)
                        }

                        messageType == Type.COMPLETED.type -> {
                            val payload = serverMessage.payload?.let {
                                json.decodeFromJsonElement(Completed.CompletedPayload.serializer(), it)
                            }
                            Completed(payload)
                        }

                        // Unlike the other payload branches, this one requires a payload. A
                        // missing or null payload gives Unknown with the type kept, not a
                        // ModeratorName with null.
                        messageType == Type.MODERATOR_NAME.type -> {
                            serverMessage.payload?.let {
                                json.decodeFromJsonElement(ModeratorName.ModeratorNamePayload.serializer(), it)
                            }?.let {
                                ModeratorName(it)
                            } ?: Unknown(messageType = serverMessage.type)
                        }

                        messageType == Type.READY_FOR_SCREENSHOT.type -> {
                            val payload = serverMessage.payload?.let {
                                json.decodeFromJsonElement(ScreenShotPayload.serializer(), it)
                            }
                            ReadyForScreenshot(payload)
                        }

                        messageType == Type.MAKE_SCREENSHOT.type -> {
                            val payload = serverMessage.payload?.let {
                                json.decodeFromJsonElement(ScreenShotPayload.serializer(), it)
                            }
                            MakeScreenshot(payload)
                        }

                        messageType == Type.CANCEL_SCREENSHOT.type -> CancelScreenshot()
                        messageType == Type.UPDATE_REQUIRED_ID_DOCS.type -> UpdateRequiredIdDocs()

                        messageType == Type.APPLICANT_LEVEL_CHANGE.type -> {
                            val payload = serverMessage.payload?.let {
                                json.decodeFromJsonElement(ApplicantLevelChange.ApplicantLevelChangePayload.serializer(), it)
                            }
                            ApplicantLevelChange(payload)
                        }

                        messageType == Type.APPLICANT_STATUS_CHANGE.type -> {
                            val payload = serverMessage.payload?.let {
                                json.decodeFromJsonElement(ApplicantStatusChange.ApplicantStatusChangePayload.serializer(), it)
                            }
                            ApplicantStatusChange(payload)
                        }

                        messageType == Type.APPLICANT_ACTION_STATUS_CHANGE.type -> {
                            val payload = serverMessage.payload?.let {
                                json.decodeFromJsonElement(ApplicantActionStatusChange.ApplicantActionStatusChangePayload.serializer(), it)
                            }
                            ApplicantActionStatusChange(payload)
                        }

                        messageType == Type.WELCOME.type -> Welcome()

                        messageType == Type.ADDED_ID_DOC.type -> {
                            val payload = serverMessage.payload?.let {
                                json.decodeFromJsonElement(AddedIdDoc.AddedIdDocPayload.serializer(), it)
                            }
                            AddedIdDoc(payload)
                        }

                        messageType == Type.APPLICANT_IMAGE_REVIEWED.type -> {
                            val payload = serverMessage.payload?.let {
                                json.decodeFromJsonElement(ApplicantImageReviewed.ApplicantImageReviewedPayload.serializer(), it)
                            }
                            ApplicantImageReviewed(payload)
                        }

                        messageType == Type.APPLICANT_QUEUE_STATUS.type -> {
                            val payload = serverMessage.payload?.let {
                                json.decodeFromJsonElement(ApplicantQueueStatus.ApplicantQueueStatusPayload.serializer(), it)
                            }
                            ApplicantQueueStatus(payload)
                        }

                        else -> {
                            // Logged at verbose level because an unrecognised type is an expected
                            // case, not a failure.
                            SNSLog.v(logTag(this), "unknown message: $text")
                            Unknown(messageType = serverMessage.type)
                        }
                    }
                } catch (e: Exception) {
                    // A failure in the envelope or in any payload ends here. The type string is
                    // lost, so Unknown carries a null messageType.
                    SNSLog.logError(logTag(this), "Can't parse server message=$text", e)

                    Unknown(null)
                }
            }
        }

        @Serializable
        enum class Type(val type: String) {
            @SerialName("moderatorName") MODERATOR_NAME("moderatorName"),
            @SerialName("completed") COMPLETED("completed"),
            @SerialName("readyForScreenshot") READY_FOR_SCREENSHOT("readyForScreenshot"),
            @SerialName("makeScreenshot") MAKE_SCREENSHOT("makeScreenshot"),
            @SerialName("cancelScreenshot") CANCEL_SCREENSHOT("cancelScreenshot"),
            @SerialName("updateRequiredIdDocs") UPDATE_REQUIRED_ID_DOCS("updateRequiredIdDocs"),

            @SerialName("stepChange") STEP_CHANGE("stepChange"),
            @SerialName("verifyMobilePhoneTan") VERIFY_MOBILE_PHONE_TAN("verifyMobilePhoneTan"),
            @SerialName("cancelVerifyMobilePhoneTan") CANCEL_VERIFY_MOBILE_PHONE_TAN("cancelVerifyMobilePhoneTan"),

            @SerialName("applicantStatusChange") APPLICANT_STATUS_CHANGE("applicantStatusChange"),
            @SerialName("applicantActionStatusChange") APPLICANT_ACTION_STATUS_CHANGE("applicantActionStatusChange"),
            @SerialName("applicantLevelChange") APPLICANT_LEVEL_CHANGE("applicantLevelChange"),

            @SerialName("addedIdDoc") ADDED_ID_DOC("addedIdDoc"),
            @SerialName("welcome") WELCOME("welcome"),
            @SerialName("applicantImageReviewed") APPLICANT_IMAGE_REVIEWED("applicantImageReviewed"),
            @SerialName("applicantQueueStatus") APPLICANT_QUEUE_STATUS("applicantQueueStatus"),

            @SerialName("unknown") UNKNOWN("unknown"),
            @SerialName("empty") EMPTY("empty"),
        }

    }

    @Serializable
    open class ClientMessage(val type: Type) : SNSMessage() {

        /**
         * Client types keep their string in value, while server types use type.
         * cancelVerifyMobilePhoneTan appears in both enums as separate constants.
         */
        @Serializable
        enum class Type(val value: String) {
            @SerialName("userVisibilityState") USER_VISIBILITY_STATE("userVisibilityState"),
            @SerialName("screenshotMade") SCREENSHOT_MADE("screenshotMade"),
            @SerialName("couldNotMakeScreenshot") COULD_NOT_MAKE_SCREENSHOT("couldNotMakeScreenshot"),
            @SerialName("verifyMobilePhoneTanSuccess") VERIFY_MOBILE_PHONE_TAN_SUCCESS("verifyMobilePhoneTanSuccess"),
            @SerialName("cancelVerifyMobilePhoneTan") CANCEL_VERIFY_MOBILE_PHONE_TAN("cancelVerifyMobilePhoneTan"),
            @SerialName("verifyMobilePhoneTanRequested") VERIFY_MOBILE_PHONE_TAN_REQUESTED("verifyMobilePhoneTanRequested"),
            @SerialName("verifyMobilePhoneTanRetryCode") VERIFY_MOBILE_PHONE_TAN_RETRY_CODE("verifyMobilePhoneTanRetryCode"),
        }
    }

}
