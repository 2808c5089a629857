/*
 * Reads and writes FileEntryRequest JSON, delegating each field to an adapter from the shared
 * Moshi instance. fromJson matches the seven keys by index, skips unknown ones and fails when id
 * or fileId is null or absent. It clears one mask bit for each optional key it sees. When all five
 * optional keys appeared it calls the primary constructor. Otherwise it calls the cached,
 * reflectively found default-argument constructor with the mask, so that whatever defaults
 * FileEntryRequest declares fill the omitted fields. toJson writes every key in the same fixed
 * order.
 */
package com.salesforce.android.smi.network.internal.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FileEntryRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FileEntryRequest>() {

    /**
     * This field is filled on the first parse that omits an optional key and reused afterwards; it
     * is volatile so other threads see it once set.
     */
    @Volatile
    private var constructorRef: Constructor<FileEntryRequest>? = null

    /**
     * The indices 0 to 6 here must match both the when branches and the order of the constructor
     * parameters, because mask bit positions follow that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "fileId",
        "channelAddressIdentifier",
        "message",
        "inReplyToMessageId",
        "routingAttributes",
        "isNewMessagingSession"
    )

    /**
     * One non-null adapter serves both id and fileId; a null result from it makes the caller throw
     * unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "channelAddressIdentifier"
        )

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Any::class.java
            ),
            emptySet(),
            "routingAttributes"
        )

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null maps to a Kotlin null rather than
     * failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isNewMessagingSession"
    )

    override fun fromJson(reader: JsonReader): FileEntryRequest {
        reader.beginObject()
        var id: String? = null
        var fileId: String? = null
        var channelAddressIdentifier: String? = null
        var message: String? = null
        var inReplyToMessageId: String? = null
        var routingAttributes: Map<String, Any>? = null
        var isNewMessagingSession: Boolean? = null

        // Bits still set mark optional properties absent from the JSON, which take their defaults
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName(); reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                1 -> {
                    // Like id, fileId is required, so an explicit null fails at once instead of
                    // falling back to a default.
                    fileId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fileId",
                        "fileId",
                        reader
                    )
                }
                2 -> {
                    channelAddressIdentifier = nullableStringAdapter.fromJson(reader)
                    // Bits 2 to 6 stand for the five optional parameters; clearing one means the
                    // key was present, even with a null value.
                    mask = mask and 4.inv()
                }
                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    inReplyToMessageId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    routingAttributes = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    isNewMessagingSession = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()
        // The five optional bits sum to 124, and -1 with them cleared is -125, so every optional
        // key was present. If message was missing, bit 8 stays set, the mask is -117, and the else
        // branch supplies the default.
        if (mask == -125) {
            @Suppress("UNCHECKED_CAST")
            return FileEntryRequest(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                fileId = fileId ?: throw Util.missingProperty("fileId", "fileId", reader),
                channelAddressIdentifier = channelAddressIdentifier,
                message = message,
                inReplyToMessageId = inReplyToMessageId,
                routingAttributes = routingAttributes,
                isNewMessagingSession = isNewMessagingSession
            )
        } else {
            // The parameter types must exactly match the synthetic constructor, ending with the
            // int mask and the marker; a mismatch throws NoSuchMethodException on the first parse
            // that omits an optional key.
            val localConstructorRef = this.constructorRef
            return (localConstructorRef
                ?: FileEntryRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Map::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply { this@FileEntryRequestJsonAdapter.constructorRef = this })
                .newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    fileId ?: throw Util.missingProperty("fileId", "fileId", reader),
                    channelAddressIdentifier,
                    message,
                    inReplyToMessageId,
                    routingAttributes,
                    isNewMessagingSession,
                    mask,
                    null
                )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FileEntryRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("fileId")
        stringAdapter.toJson(writer, value_.fileId)

        writer.name("channelAddressIdentifier")
        nullableStringAdapter.toJson(writer, value_.channelAddressIdentifier)

        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)

        writer.name("inReplyToMessageId")
        nullableStringAdapter.toJson(writer, value_.inReplyToMessageId)

        writer.name("routingAttributes")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.routingAttributes)

        // This key is written even when the value is null; the writer's serializeNulls setting
        // decides whether it stays in the output.
        writer.name("isNewMessagingSession")
        nullableBooleanAdapter.toJson(writer, value_.isNewMessagingSession)

        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(38).append("GeneratedJsonAdapter(").append("FileEntryRequest").append(')')
            .toString()
}
