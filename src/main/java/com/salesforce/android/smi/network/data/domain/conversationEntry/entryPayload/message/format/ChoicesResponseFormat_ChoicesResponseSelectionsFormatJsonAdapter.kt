/*
 * Reads and writes the selections response format as a JSON object with one required key,
 * "selectedOptions". Its list is delegated to a Moshi adapter for the selected option items.
 * Unknown keys are skipped. A null value fails immediately, and an absent key fails after the
 * object closes. Writing emits only that one key.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.squareup.moshi.internal.Util

class ChoicesResponseFormat_ChoicesResponseSelectionsFormatJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChoicesResponseFormat.ChoicesResponseSelectionsFormat>() {
    /**
     * With one name, selectName yields 0 for "selectedOptions" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("selectedOptions")

    private val listOfSelectionsOptionItemAdapter: JsonAdapter<List<OptionItem.SelectionsOptionItem>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            OptionItem.SelectionsOptionItem::class.java), emptySet(), "selectedOptions")

    override fun fromJson(reader: JsonReader): ChoicesResponseFormat.ChoicesResponseSelectionsFormat {
        var selectedOptions: List<OptionItem.SelectionsOptionItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"id":"x","selectedOptions":[]} gives -1 and then 0, producing an empty
            // selection list. An empty list is accepted; only null or absence is rejected.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    selectedOptions = listOfSelectionsOptionItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedOptions", "selectedOptions", reader)
                }
            }
        }
        reader.endObject()
        // The constructor runs only after endObject, so a missing key is reported after the whole
        // object has been consumed.
        return ChoicesResponseFormat.ChoicesResponseSelectionsFormat(
            selectedOptions ?: throw Util.missingProperty("selectedOptions", "selectedOptions", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ChoicesResponseFormat.ChoicesResponseSelectionsFormat?) {
        // Null values cannot be written directly; a nullSafe() wrapper handles them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("selectedOptions")
        listOfSelectionsOptionItemAdapter.toJson(writer, value_.selectedOptions)
        writer.endObject()
    }

    override fun toString(): String = buildString(75) {
        append("GeneratedJsonAdapter(").append("ChoicesResponseFormat.ChoicesResponseSelectionsFormat").append(')')
    }
}
