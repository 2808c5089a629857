/*
 * Converts StaticContentFormat.TextFormat to and from a JSON object holding a single required text
 * string, and skips any other keys while reading.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class StaticContentFormat_TextFormatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StaticContentFormat.TextFormat>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
	        "text")

    public override fun toJson(writer: JsonWriter, value: StaticContentFormat.TextFormat?): Unit {
        // Null values are rejected, so nullSafe() is needed to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): StaticContentFormat.TextFormat {
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // text must be a non-null string. An explicit null throws unexpectedNull, and a
                // missing key throws missingProperty when the object is built.
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
	                    "text", reader)
                -1 -> {
                    // Any key other than text is ignored along with its value, so
                    // {"text":"hi","x":1} yields text "hi".
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StaticContentFormat.TextFormat(
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    /**
     * The capacity 52 equals the 21 + 30 + 1 characters appended.
     */
    public override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("StaticContentFormat.TextFormat").append(')')
    }
}
