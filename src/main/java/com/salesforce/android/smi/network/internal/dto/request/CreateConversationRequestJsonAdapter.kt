/*
 * Reads and writes CreateConversationRequest JSON, handing each field to an adapter fetched from
 * the shared Moshi instance. fromJson matches keys by their index in options, skips unknown keys,
 * rejects a null or absent conversationId and records in a bit mask which optional keys appeared.
 * If both optional keys appeared it calls the primary constructor. Otherwise it finds the Kotlin
 * default-argument constructor once, caches it in constructorRef and passes the mask so omitted
 * fields take their declared defaults.
 */
package com.salesforce.android.smi.network.internal.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

internal class CreateConversationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateConversationRequest>() {

    /**
     * Holds the default-argument constructor once a parse omits an optional key; it is volatile so
     * other threads see the cached reference.
     */
    @Volatile
    private var constructorRef: Constructor<CreateConversationRequest>? = null

    /**
     * The key order here fixes the indices that selectName returns, so the when branches below
     * must follow it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("conversationId", "channelAddressIdentifier", "routingAttributes")

    private val uUIDAdapter: JsonAdapter<UUID> =
        moshi.adapter(
            UUID::class.java,
            emptySet(),
            "conversationId"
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

    override fun fromJson(reader: JsonReader): CreateConversationRequest {
        reader.beginObject()
        var conversationId: UUID? = null
        var channelAddressIdentifier: String? = null
        var routingAttributes: Map<String, Any>? = null

        // Bits still set mark optional properties absent from the JSON, which take their defaults
        var mask = -1

        while (reader.hasNext()) {
            // selectName returns -1 for keys outside options, and those keys are skipped with
            // their values so extra fields do not fail the parse.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName(); reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here at once, while a missing key is only caught
                    // after the object ends.
                    conversationId =
                        uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "conversationId",
                            "conversationId",
                            reader
                        )
                }
                1 -> {
                    channelAddressIdentifier = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1, the parameter's position, marks channelAddressIdentifier as
                    // supplied even when its value is null.
                    mask = mask and 2.inv()
                }
                2 -> {
                    routingAttributes = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // If both optional keys are present, bits 1 and 2 are cleared and -1 becomes -7, so the
        // primary constructor runs. If only channelAddressIdentifier appeared, the mask is -3 and
        // the reflective path is taken.
        if (mask == -7) {
            @Suppress("UNCHECKED_CAST")
            return CreateConversationRequest(
                conversationId = conversationId ?: throw Util.missingProperty(
                    "conversationId",
                    "conversationId",
                    reader
                ),
                channelAddressIdentifier = channelAddressIdentifier,
                routingAttributes = routingAttributes
            )
        } else {
            // The volatile field is read once into a local. Two threads may both look up the
            // constructor, which only repeats the work.
            val localConstructorRef = this.constructorRef
            return (localConstructorRef
                ?: CreateConversationRequest::class.java.getDeclaredConstructor(
                    UUID::class.java,
                    String::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .apply { this@CreateConversationRequestJsonAdapter.constructorRef = this })
                .newInstance(
                    conversationId ?: throw Util.missingProperty(
                        "conversationId",
                        "conversationId",
                        reader
                    ),
                    channelAddressIdentifier,
                    routingAttributes,
                    mask,
                    null
                )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateConversationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conversationId")
        uUIDAdapter.toJson(writer, value_.conversationId)

        // A null value reaches the writer as null; whether the key still appears depends on the
        // writer's serializeNulls setting.
        writer.name("channelAddressIdentifier")
        nullableStringAdapter.toJson(writer, value_.channelAddressIdentifier)

        writer.name("routingAttributes")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.routingAttributes)

        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(47).append("GeneratedJsonAdapter(").append("CreateConversationRequest")
            .append(')').toString()
}
