/*
 * Maps an EntryPayload.UnknownEntryPayload to and from a JSON object whose only recognised key is
 * "id". Reading keeps the id string and discards every other key, and writing emits just that id.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.linkedSetOf
import com.squareup.moshi.internal.Util

class EntryPayload_UnknownEntryPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EntryPayload.UnknownEntryPayload>() {
    /**
     * "id" is index 0; every other key returns -1 from selectName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            linkedSetOf(), "id")

    override fun fromJson(reader: JsonReader): EntryPayload.UnknownEntryPayload {
        var result_id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Any fields beyond id are dropped here, so toJson cannot reproduce them.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "id", such as {}, throws missingProperty instead of yielding a
        // payload.
        return EntryPayload.UnknownEntryPayload(
                id = result_id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EntryPayload.UnknownEntryPayload?) {
        if (value == null) {
            // A null value is rejected; nullable use needs nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("EntryPayload.UnknownEntryPayload").append(')')
    }
}
