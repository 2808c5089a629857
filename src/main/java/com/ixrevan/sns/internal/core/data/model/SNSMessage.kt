/*
 * Models a JSON message channel in both directions. ServerMessage subtypes are built from incoming
 * text by ServerMessage.parse, and ClientMessage subtypes are built in code to be serialized and
 * sent. Each side has a type enum whose string value equals its @SerialName. Parsing decodes an
 * envelope first, matches its type string against ServerMessage.Type, then decodes the envelope's
 * payload element into the matching nested Payload class. Unmatched types and any exception end in
 * Unknown, and blank text ends in Empty, so parse returns a value instead of throwing.
 */
package com.ixrevan.sns.internal.core.data.model

import android.os.Parcelable
import com.ixrevan.sns.internal.log.SNSLog
import com.ixrevan.sns.internal.log.logError
import com.ixrevan.sns.internal.log.logTag
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Sealed root grouping both directions, so handling code can branch first on ServerMessage versus
 * ClientMessage and then on the nested subtype or its type field.
 */
sealed class SNSMessage {

    /**
     * Each subclass fixes its type through the superclass constructor instead of taking it as a
     * field.
     * Each subclass passes its own fixed Type, so type always matches the concrete class.
     */
    @Serializable
    open class ServerMessage(val type: Type) : SNSMessage() {

        /**
         * Carries no payload; parse creates it for "cancelVerifyMobilePhoneTan", the same wire
         * string the client-side CancelVerifyMobilePhoneTan uses.
         */
        @Serializable
        class CancelVerifyMobilePhoneTan : ServerMessage(Type.CANCEL_VERIFY_MOBILE_PHONE_TAN)

        @Serializable
        class VerifyMobilePhoneTan : ServerMessage(Type.VERIFY_MOBILE_PHONE_TAN)

        /**
         * parse builds this with a null payload when the envelope has no payload element.
         */
        @Serializable
        class Completed(
            val payload: Payload? = null
        ) : ServerMessage(Type.COMPLETED) {
            /**
             * applicantCompleted stays null when the key is absent, so null and false are distinct
             * outcomes.
             */
            @Serializable
            data class Payload(
                val applicantCompleted: Boolean? = null,
            )
        }

        /**
         * Unlike the other payload-bearing messages, payload is required here: parse returns
         * Unknown carrying "moderatorName" instead of ModeratorName when the envelope has no
         * payload.
         */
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
         * ReadyForScreenshot and MakeScreenshot share ScreenShotPayload and are decoded the same
         * way; only the type string chooses between them.
         */
        @Serializable
        data class ReadyForScreenshot(
            val payload: ScreenShotPayload? = null,
        ) : ServerMessage(Type.READY_FOR_SCREENSHOT)

        @Serializable
        data class MakeScreenshot(
            val payload: ScreenShotPayload? = null,
        ) : ServerMessage(Type.MAKE_SCREENSHOT)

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
             * Names two values the variant string can take; variant itself is typed as String, not
             * as this enum, so other strings still decode without error.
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

        /**
         * Passes type by name, which has the same effect as the positional form used by the
         * sibling classes.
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

        /**
         * Its payload has the same three fields as ApplicantActionStatusChange's, but each class
         * has its own Payload type, and parse picks one by type string.
         */
        @Serializable
        data class ApplicantStatusChange(
            val payload: Payload? = null,
        ) : ServerMessage(Type.APPLICANT_STATUS_CHANGE) {

            @Serializable
            data class Payload(
                val sessionId: String? = null,
                val status: String? = null,
                val newToken: String? = null
            )
        }

        
        /**
         * Applicant action status change.
         */
        @Serializable
        data class ApplicantActionStatusChange(
            val payload: Payload? = null
        ) : ServerMessage(Type.APPLICANT_ACTION_STATUS_CHANGE) {
            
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
             * newToken is nullable but has no default, so with a Json that requires every field
             * without a default, a payload lacking newToken throws inside parse, which then
             * returns Unknown(null) rather than ApplicantLevelChange.
             */
            @Serializable
            data class Payload(
                val levelName: String? = null,
                val newToken: String?,
            )
        }

        @Serializable
        class Welcome : ServerMessage(Type.WELCOME)

        @Serializable
        data class AddedIdDoc(
            val payload: Payload? = null,
        ) : ServerMessage(Type.ADDED_ID_DOC) {

            /**
             * Both fields default to null, so an empty JSON object decodes to a Payload with
             * neither id.
             */
            @Serializable
            data class Payload(
                val imageId: String? = null,
                val sessionId: String? = null
            )
        }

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
             * Same fields as AddedIdDoc's payload in the other order; JSON decoding matches by key
             * name, so field order has no effect.
             */
            @Serializable
            data class Payload(
                val newToken: String? = null,
                val sessionId: String? = null,
            )

        }

        /**
         * parse gives this a null payload when the envelope has none; within a payload either
         * count may also be null.
         */
        @Serializable
        data class ApplicantQueueStatus(
            val payload: Payload? = null
        ) : ServerMessage(
            Type.APPLICANT_QUEUE_STATUS
        ) {

            /**
             * Both counts are Long, so JSON integers beyond the Int range still decode.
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

        /**
         * messageType keeps the raw envelope type for unmatched types and for a ModeratorName
         * without payload; it is null when parsing threw, so callers can tell an unrecognized
         * message from unparseable text.
         */
        @Serializable
        data class Unknown(
            val messageType: String? = null,
        ) : ServerMessage(Type.UNKNOWN)

        companion object {

            /**
             * Turns one incoming text into a ServerMessage; the caller's Json sets the decoding
             * rules, such as handling of unknown keys and missing nullable fields, for the
             * envelope and every payload. Example: type "applicantQueueStatus" with a payload
             * element is decoded again into ApplicantQueueStatus.Payload and wrapped; type "foo"
             * reaches the else branch and yields Unknown("foo").
             */
            fun parse(json: Json, text: String): ServerMessage {
                return try {
                    // The early return sits inside try, so blank text leaves with Empty directly
                    // and never reaches the decoder or the logger.
                    if (text.isBlank()) return Empty()

                    // Only type and payload of the envelope are read below; payload stays a JSON
                    // element so it can be decoded a second time once the type is known.
                    val serverMessage = json.decodeFromString<ServerMessageEnvelope>(text)

                    // The type is matched as a raw string against each Type.type rather than
                    // decoded into the enum, so a string the enum lacks reaches the else branch
                    // instead of throwing.
                    val messageType = serverMessage.type

                    // Each branch decodes the payload only when the envelope has one; a present
                    // but malformed payload throws, and the catch below turns that into
                    // Unknown(null).
                    when {
                        messageType == Type.CANCEL_VERIFY_MOBILE_PHONE_TAN.type -> {
                            CancelVerifyMobilePhoneTan()
                        }

                        messageType == Type.VERIFY_MOBILE_PHONE_TAN.type -> {
                            VerifyMobilePhoneTan()
                        }

                        messageType == Type.STEP_CHANGE.type -> {
                            val payload = serverMessage.payload?.let {
                                json.decodeFromJsonElement(StepChange.Payload.serializer(), it)
                            }
                            StepChange(payload)
                        }

                        messageType == Type.COMPLETED.type -> {
                            val payload = serverMessage.payload?.let {
                                json.decodeFromJsonElement(Completed.Payload.serializer(), it)
                            }
                            Completed(payload)
                        }

                        messageType == Type.MODERATOR_NAME.type -> {
                            // The first let yields null when payload is absent, the second wraps a
                            // decoded payload, and the elvis falls back to Unknown with the
                            // original type string.
                            serverMessage.payload?.let {
                                json.decodeFromJsonElement(ModeratorName.Payload.serializer(), it)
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

                        // Payload-free server types; any payload the envelope carries is not read.
                        messageType == Type.CANCEL_SCREENSHOT.type -> CancelScreenshot()
                        messageType == Type.UPDATE_REQUIRED_ID_DOCS.type -> UpdateRequiredIdDocs()

                        messageType == Type.APPLICANT_LEVEL_CHANGE.type -> {
                            val payload = serverMessage.payload?.let {
                                json.decodeFromJsonElement(ApplicantLevelChange.Payload.serializer(), it)
                            }
                            ApplicantLevelChange(payload)
                        }

                        messageType == Type.APPLICANT_STATUS_CHANGE.type -> {
                            val payload = serverMessage.payload?.let {
                                json.decodeFromJsonElement(ApplicantStatusChange.Payload.serializer(), it)
                            }
                            ApplicantStatusChange(payload)
                        }

                        messageType == Type.APPLICANT_ACTION_STATUS_CHANGE.type -> {
                            val payload = serverMessage.payload?.let {
                                json.decodeFromJsonElement(ApplicantActionStatusChange.Payload.serializer(), it)
                            }
                            ApplicantActionStatusChange(payload)
                        }

                        // Welcome likewise ignores any payload in the envelope.
                        messageType == Type.WELCOME.type -> Welcome()

                        messageType == Type.ADDED_ID_DOC.type -> {
                            val payload = serverMessage.payload?.let {
                                json.decodeFromJsonElement(AddedIdDoc.Payload.serializer(), it)
                            }
                            AddedIdDoc(payload)
                        }

                        messageType == Type.APPLICANT_IMAGE_REVIEWED.type -> {
                            val payload = serverMessage.payload?.let {
                                json.decodeFromJsonElement(ApplicantImageReviewed.Payload.serializer(), it)
                            }
                            ApplicantImageReviewed(payload)
                        }

                        messageType == Type.APPLICANT_QUEUE_STATUS.type -> {
                            val payload = serverMessage.payload?.let {
                                json.decodeFromJsonElement(ApplicantQueueStatus.Payload.serializer(), it)
                            }
                            ApplicantQueueStatus(payload)
                        }

                        else -> {
                            // Logged at verbose level with the full raw text; the error level is
                            // used only by the catch branch.
                            SNSLog.v(logTag(this), "unknown message: $text")
                            Unknown(messageType = serverMessage.type)
                        }
                    }
                } catch (e: Exception) {
                    // Catches Exception, so failures decoding the envelope or any payload, such as
                    // non-JSON text, end here, with the full raw text logged alongside the
                    // exception.
                    SNSLog.logError(logTag(this), "Can't parse server message=$text", e)

                    // A null messageType marks parse failure, unlike Unknown values built from a
                    // readable envelope.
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

    // Each nested client message is a fixed subtype that sets its own message type.
    @Serializable
    open class ClientMessage(val type: Type) : SNSMessage() {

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

        /**
         * payload.visibilityState is a free String; the companion factories fill it from the
         * Visibility values.
         */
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
                /**
                 * Builds the message with visibilityState "visible"; createHidden below does the
                 * same with "hidden".
                 */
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

        /**
         * The remaining client messages carry no payload; each differs from the others only by the
         * Type passed to the constructor.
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
