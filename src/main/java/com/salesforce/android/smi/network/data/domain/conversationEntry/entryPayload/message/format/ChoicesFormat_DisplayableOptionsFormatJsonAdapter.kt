/*
 * Converts a displayable options choices format to and from a JSON object with "optionItems", a
 * list read through a Moshi list adapter, and "text", a string. Keys may come in any order, and
 * unknown ones are skipped. Both keys must be present and non-null: a null is caught as each value
 * is read, and an absent key after the object closes. Writing always emits "optionItems" and then
 * "text".
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.squareup.moshi.internal.Util

class ChoicesFormat_DisplayableOptionsFormatJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChoicesFormat.DisplayableOptionsFormat>() {
    /**
     * The positions set the branch numbers in fromJson: 0 for "optionItems" and 1 for "text".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("optionItems", "text")

    private val listOfTypedOptionItemAdapter: JsonAdapter<List<OptionItem.TypedOptionItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            OptionItem.TypedOptionItem::class.java), emptySet(), "optionItems")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "text")

    override fun fromJson(reader: JsonReader): ChoicesFormat.DisplayableOptionsFormat {
        var optionItems: List<OptionItem.TypedOptionItem>? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"text":"Pick one","optionItems":[]} this yields 1 and then 0. A key seen twice
            // keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    optionItems = listOfTypedOptionItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionItems", "optionItems", reader)
                }
                1 -> {
                    // A present "text" key that holds JSON null fails at once with an
                    // unexpected-null error naming the key.
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                        "text", reader)
                }
            }
        }
        reader.endObject()
        // An absent key is noticed only here, after endObject, and raises a missing-property
        // error.
        return ChoicesFormat.DisplayableOptionsFormat(
            optionItems ?: throw Util.missingProperty("optionItems", "optionItems", reader),
            text ?: throw Util.missingProperty("text", "text", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ChoicesFormat.DisplayableOptionsFormat?) {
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

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("ChoicesFormat.DisplayableOptionsFormat").append(')')
    }
}
