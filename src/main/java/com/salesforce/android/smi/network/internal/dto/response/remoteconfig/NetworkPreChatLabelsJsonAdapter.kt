/*
 * Converts NetworkPreChatLabels to and from a single-key JSON object holding display. Reading
 * skips any other keys and fails if display is null or absent. Writing rejects a null value and
 * emits only display.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NetworkPreChatLabelsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkPreChatLabels>() {
    private val options: JsonReader.Options = JsonReader.Options.of("display")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "display")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("NetworkPreChatLabels").append(')')
    }

    override fun fromJson(reader: JsonReader): NetworkPreChatLabels {
        var display: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for display and -1 for anything else. For example,
            // {"display":"Email","locale":"en"} skips locale and gives display Email.
            when (reader.selectName(options)) {
                // display is required: "display": null fails here at once, while {} gets through
                // the loop and fails when the object is built below.
                0 -> display = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "display", "display", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NetworkPreChatLabels(
            display = display ?: throw Util.missingProperty("display", "display", reader)
        )
    }

    /**
     * Throws on null instead of writing a JSON null, so wrap the adapter with nullSafe when null
     * values are possible.
     */
    override fun toJson(writer: JsonWriter, value: NetworkPreChatLabels?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display")
        stringAdapter.toJson(writer, value.display)
        writer.endObject()
    }
}
