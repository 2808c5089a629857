/*
 * Converts Message.StaticContentMessage to and from a JSON object with Moshi. The constructor
 * resolves one child adapter per field type. toJson writes all six keys in a fixed order, while
 * fromJson accepts keys in any order and matches each one by its index in the options list. While
 * reading, a bitmask records which defaulted constructor arguments appeared. fromJson then calls
 * the constructor directly, or, if any of them is missing, calls the synthetic defaults
 * constructor by reflection and caches it in constructorRef; isNewMessagingSession is assigned to
 * the built object afterwards.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Message_StaticContentMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Message.StaticContentMessage>() {
    /**
     * selectName returns a name's index in this list, so the order here must match fromJson's
     * branches 0 to 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "inReplyToMessageId", "staticContent", "channelAddressIdentifier",
            "routingAttributes", "isNewMessagingSession")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "inReplyToMessageId")

    private val staticContentFormatAdapter: JsonAdapter<StaticContentFormat> =
            moshi.adapter<StaticContentFormat>(StaticContentFormat::class.java, emptySet(),
            "content")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
            moshi.adapter<Map<String, Any?>?>(Types.newParameterizedType(Map::class.java,
            String::class.java, Any::class.java), emptySet(), "routingAttributes")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isNewMessagingSession")

    /**
     * The constructor is looked up on the first read that needs defaults. Volatile lets other
     * threads see the cached value, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Message.StaticContentMessage>? = null

    override fun toJson(writer: JsonWriter, value_: Message.StaticContentMessage?) {
        // Only non-null messages can be written; a nullable adapter has to wrap this one with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("inReplyToMessageId")
        nullableStringAdapter.toJson(writer, value_.inReplyToMessageId)
        writer.name("staticContent")
        staticContentFormatAdapter.toJson(writer, value_.content)
        writer.name("channelAddressIdentifier")
        nullableStringAdapter.toJson(writer, value_.channelAddressIdentifier)
        writer.name("routingAttributes")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.routingAttributes)
        writer.name("isNewMessagingSession")
        nullableBooleanAdapter.toJson(writer, value_.isNewMessagingSession)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Message.StaticContentMessage {
        var id: String? = null
        // Records whether the isNewMessagingSession key was present at all. An explicit JSON null
        // is still applied, while an absent key leaves the object's own value.
        var newSessionSet: Boolean 
        var inReplyToMessageId: String? = null
        var staticContent: StaticContentFormat? = null
        var channelAddressIdentifier: String? = null
        var routingAttributes: Map<String, Any?>? = null
        var isNewMessagingSession: Boolean? = null
        // All bits start set, and each defaulted argument that is present clears its bit: 1 for
        // inReplyToMessageId, 4 for channelAddressIdentifier and 5 for routingAttributes. A
        // repeated key overwrites the value and clears the same bit again.
        var mask1 = -1
        newSessionSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A null read for id fails here at once; an absent id is caught only after the
                    // object ends.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    inReplyToMessageId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }

                // The JSON key is staticContent but the property is content, which is why the
                // errors name both.
                2 -> {
                    staticContent = staticContentFormatAdapter.fromJson(reader)
                    if (staticContent == null) {
                        throw Util.unexpectedNull("content", "staticContent", reader)
                    }
                }

                3 -> {
                    channelAddressIdentifier = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }

                4 -> {
                    routingAttributes = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }

                5 -> {
                    isNewMessagingSession = nullableBooleanAdapter.fromJson(reader)
                    newSessionSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: Message.StaticContentMessage
        // 0xffffffcd is -1 with bits 1, 4 and 5 cleared, so this matches only when all three
        // defaulted keys appeared. With just id and staticContent, mask1 stays -1 and the
        // reflective path runs.
        if (mask1 == 0xffffffcd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            } else if (staticContent == null) {
                throw Util.missingProperty("content", "staticContent", reader)
            } else {
                result = Message.StaticContentMessage(
                    id = id,
                    inReplyToMessageId = inReplyToMessageId,
                    content = staticContent,
                    channelAddressIdentifier = channelAddressIdentifier,
                    routingAttributes = routingAttributes
                )
            }
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("LocalVariableName", "UNCHECKED_CAST")
            val localConstructor: Constructor<Message.StaticContentMessage> =
                this.constructorRef ?: Message.StaticContentMessage::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    StaticContentFormat::class.java,
                    Message::class.java,
                    String::class.java,
                    Map::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            } else if (staticContent == null) {
                throw Util.missingProperty("content", "staticContent", reader)
            } else {
                // The fourth argument, typed Message, is never read from JSON. Null is passed and
                // its bit 3 stays set in mask1, so its default applies, and the final null fills
                // the marker slot.
                result = localConstructor.newInstance(
                    /* p1 = */ id,
                    /* p2 = */ inReplyToMessageId,
                    /* p3 = */ staticContent,
                    /* p4 = */null,
                    /* p5 = */ channelAddressIdentifier,
                    /* p6 = */ routingAttributes,
                    /* p7 = */ mask1,
                    /* p8 = */null
                )
            }
        }
        // This runs after either path because the property is set on the built object, not passed
        // in.
        if (newSessionSet) result.isNewMessagingSession = isNewMessagingSession
        return result
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("Message.StaticContentMessage").append(')')
    }
}
