/*
 * Reads and writes an EntryPayload.TypingStoppedIndicatorPayload as a JSON object with "id",
 * "timestamp" and "entryType", delegating each value to an adapter fetched from Moshi at
 * construction. fromJson matches keys through the options table and fills nullable locals. It then
 * requires id and timestamp for the constructor and overrides entryType only when the JSON
 * supplied one. toJson is the inverse and emits every key.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.linkedSetOf
import com.squareup.moshi.internal.Util

class EntryPayload_TypingStoppedIndicatorPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EntryPayload.TypingStoppedIndicatorPayload>() {
    /**
     * Positions 0, 1 and 2 correspond to the when branches below; reordering these names without
     * changing the branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "timestamp",
            "entryType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            linkedSetOf(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            linkedSetOf(), "timestamp")

    private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> =
            moshi.adapter(ConversationEntryType::class.java, linkedSetOf(), "entryType")

    override fun fromJson(reader: JsonReader): EntryPayload.TypingStoppedIndicatorPayload {
        var result_id: String? = null
        var result_timestamp: Long? = null
        var result_entryType: ConversationEntryType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Explicit nulls are rejected per key with unexpectedNull, which is distinct from
                // the missingProperty error raised when a key is absent.
                0 -> result_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                1 -> result_timestamp = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                2 -> result_entryType = conversationEntryTypeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("entryType", "entryType", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Any key outside the options table is consumed along with its value, whether
                    // that value is a scalar, array or nested object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"timestamp":3} the loop ends with result_id null, so missingProperty("id") is
        // thrown here.
        return EntryPayload.TypingStoppedIndicatorPayload(
                id = result_id ?: throw Util.missingProperty("id", "id", reader),
                timestamp = result_timestamp ?: throw Util.missingProperty("timestamp",
                        "timestamp", reader)
        ).apply {
            // Falls back to the object's existing entryType when the JSON omitted the key.
            this.entryType = result_entryType ?: this.entryType
        }
    }

    override fun toJson(writer: JsonWriter, value: EntryPayload.TypingStoppedIndicatorPayload?) {
        if (value == null) {
            // toJson requires a non-null value; callers that may pass null must use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("entryType")
        conversationEntryTypeAdapter.toJson(writer, value.entryType)
        writer.endObject()
    }

    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("EntryPayload.TypingStoppedIndicatorPayload").append(')')
    }
}
