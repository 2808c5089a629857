/*
 * Reads and writes AcknowledgementEntry as a JSON object holding only conversationEntryId, for
 * Moshi. toJson writes that one key. fromJson collects it, skips other keys and builds the entry
 * with conversationId left at its default of null.
 */
package com.salesforce.android.smi.network.internal.dto.request.acknowledgement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AcknowledgementEntryJsonAdapter(moshi: Moshi) : JsonAdapter<AcknowledgementEntry>() {
    @Volatile
    private var constructorRef: Constructor<AcknowledgementEntry>? = null

    /**
     * Index 0 is conversationEntryId. Every other key yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("conversationEntryId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "conversationEntryId"
    )

    /**
     * Only conversationEntryId is written, so conversationId is dropped even when it is set.
     */
    override fun toJson(writer_: JsonWriter, value_: AcknowledgementEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer_.beginObject()
        writer_.name("conversationEntryId")
        stringAdapter.toJson(writer_, value_.conversationEntryId)
        writer_.endObject()
    }

    override fun fromJson(reader: JsonReader): AcknowledgementEntry {
        var conversationEntryId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws at once. A repeated key keeps the last value.
                    conversationEntryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "conversationEntryId", "conversationEntryId", reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws instead of building an entry with no id.
        return AcknowledgementEntry(
            conversationEntryId = conversationEntryId ?: throw Util.missingProperty(
                "conversationEntryId", "conversationEntryId", reader
            )
        )
    }

    /**
     * A capacity of 42 is the exact output length: 21 for the prefix, 20 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AcknowledgementEntry").append(')')
    }
}
