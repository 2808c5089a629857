/*
 * Reads and writes a quick replies choices format as a JSON object holding an "optionItems" list
 * and a "text" string. fromJson walks the object's keys, fills a local for each recognised one and
 * skips the rest. It constructs the format after endObject, so an absent or null key aborts the
 * read with an exception. toJson writes the two keys in a fixed order using the same child
 * adapters.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.squareup.moshi.internal.Util

class ChoicesFormat_QuickRepliesFormatJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChoicesFormat.QuickRepliesFormat>() {
    /**
     * Index 0 selects "optionItems" and index 1 selects "text" in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("optionItems", "text")

    /**
     * The last argument names the property in the error raised if Moshi finds no adapter for this
     * type.
     */
    private val listOfTypedOptionItemAdapter: JsonAdapter<List<OptionItem.TypedOptionItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            OptionItem.TypedOptionItem::class.java), emptySet(), "optionItems")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "text")

    override fun fromJson(reader: JsonReader): ChoicesFormat.QuickRepliesFormat {
        var optionItems: List<OptionItem.TypedOptionItem>? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped together with their values, so extra fields
            // do not stop parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    optionItems = listOfTypedOptionItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionItems", "optionItems", reader)
                }
                1 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                        "text", reader)
                }
            }
        }
        reader.endObject()
        return ChoicesFormat.QuickRepliesFormat(
            optionItems ?: throw Util.missingProperty("optionItems", "optionItems", reader),
            text ?: throw Util.missingProperty("text", "text", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ChoicesFormat.QuickRepliesFormat?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("optionItems")
        listOfTypedOptionItemAdapter.toJson(writer, value_.optionItems)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    /**
     * The capacity argument only sizes the builder; the returned text names the adapter's target
     * type.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("ChoicesFormat.QuickRepliesFormat").append(')')
    }
}
