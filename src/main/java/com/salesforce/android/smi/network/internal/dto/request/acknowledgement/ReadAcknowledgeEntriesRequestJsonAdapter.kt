/*
 * Converts ReadAcknowledgeEntriesRequest to and from a JSON object holding conversationEntryId,
 * for Moshi. fromJson reads that key, skips all others and calls the subclass constructor with
 * conversationId left as null. toJson writes the same single key, so the output has the same shape
 * as an AcknowledgementEntry.
 */
package com.salesforce.android.smi.network.internal.dto.request.acknowledgement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ReadAcknowledgeEntriesRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReadAcknowledgeEntriesRequest>() {

    @Volatile
    private var constructorRef: Constructor<ReadAcknowledgeEntriesRequest>? = null

    /**
     * Only conversationEntryId maps to index 0. Anything else returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("conversationEntryId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "conversationEntryId"
    )

    override fun toJson(writer_: JsonWriter, value_: ReadAcknowledgeEntriesRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer_.beginObject()
        writer_.name("conversationEntryId")
        stringAdapter.toJson(writer_, value_.conversationEntryId)
        writer_.endObject()
    }

    override fun fromJson(reader: JsonReader): ReadAcknowledgeEntriesRequest {
        var conversationEntryId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null value throws here, so after the loop conversationEntryId is null only
                    // if the key was absent.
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
        // An absent key throws missingProperty rather than creating a request.
        return ReadAcknowledgeEntriesRequest(
            conversationEntryId = conversationEntryId ?: throw Util.missingProperty(
                "conversationEntryId", "conversationEntryId", reader
            )
        )
    }

    /**
     * 51 is the exact output length: 21 prefix characters, 29 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ReadAcknowledgeEntriesRequest").append(')')
    }
}
