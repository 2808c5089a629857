/*
 * Converts an EntryPayload.TypingStartedIndicatorPayload to and from a JSON object with the keys
 * "id", "timestamp" and "entryType", using Moshi. The three value adapters are taken from the
 * Moshi instance once, at construction, and then reused for every call. fromJson gathers values
 * into nullable locals, builds the payload from id and timestamp, and then sets entryType. toJson
 * writes all three keys in a fixed order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.linkedSetOf
import com.squareup.moshi.internal.Util

class EntryPayload_TypingStartedIndicatorPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EntryPayload.TypingStartedIndicatorPayload>() {
    /**
     * Index order must match the when branches in fromJson: "id" is 0, "timestamp" 1 and
     * "entryType" 2, and selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "timestamp",
            "entryType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            linkedSetOf(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            linkedSetOf(), "timestamp")

    private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> =
            moshi.adapter(ConversationEntryType::class.java, linkedSetOf(), "entryType")

    override fun fromJson(reader: JsonReader): EntryPayload.TypingStartedIndicatorPayload {
        var result_id: String? = null
        var result_timestamp: Long? = null
        var result_entryType: ConversationEntryType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for a known key throws at once. A repeated key overwrites the earlier
            // value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> result_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                1 -> result_timestamp = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                2 -> result_entryType = conversationEntryTypeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("entryType", "entryType", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // key, so extra fields are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id and timestamp are required here; if either key never appeared, missingProperty throws
        // after the object has been read.
        return EntryPayload.TypingStartedIndicatorPayload(
                id = result_id ?: throw Util.missingProperty("id", "id", reader),
                timestamp = result_timestamp ?: throw Util.missingProperty("timestamp",
                        "timestamp", reader)
        ).apply {
            // entryType is set after construction. When the JSON lacks it, the payload keeps the
            // entryType its class already holds, so {"id":"a","timestamp":5} still yields a usable
            // object.
            this.entryType = result_entryType ?: this.entryType
        }
    }

    override fun toJson(writer: JsonWriter, value: EntryPayload.TypingStartedIndicatorPayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("entryType")
        // entryType is always written, so the output has all three keys even if the parsed input
        // had only two.
        conversationEntryTypeAdapter.toJson(writer, value.entryType)
        writer.endObject()
    }

    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("EntryPayload.TypingStartedIndicatorPayload").append(')')
    }
}
