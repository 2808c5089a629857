/*
 * Converts a ChoiceListValue to and from a JSON object with five required keys: order as an int,
 * isDefaultValue as a boolean, and choiceListValueName, choiceListValueId and label as strings
 * that share one String adapter. fromJson reads the keys in any order into nullable locals,
 * choosing each by its index in the options table and skipping unknown keys. It constructs the
 * model only after every key has been seen with a non-null value. toJson writes the same five keys
 * in the options order.
 */
package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ChoiceListValueJsonAdapter(moshi: Moshi) : JsonAdapter<ChoiceListValue>() {
    /**
     * Indices 0 to 4 here are the branch numbers in fromJson, so adding or reordering a key means
     * updating both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order",
        "choiceListValueName",
        "choiceListValueId",
        "isDefaultValue",
        "label"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "order")
    /**
     * This single adapter reads and writes choiceListValueName, choiceListValueId and label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "choiceListValueName")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isDefaultValue")
    override fun toJson(writer: JsonWriter, value_: ChoiceListValue?) {
        // Throws rather than writing JSON null; wrap this adapter with nullSafe() for nullable
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.name("choiceListValueName")
        stringAdapter.toJson(writer, value_.choiceListValueName)
        writer.name("choiceListValueId")
        stringAdapter.toJson(writer, value_.choiceListValueId)
        writer.name("isDefaultValue")
        booleanAdapter.toJson(writer, value_.isDefaultValue)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ChoiceListValue {
        var order: Int?
        var choiceListValueName: String?
        var choiceListValueId: String?
        var isDefaultValue: Boolean?
        var label: String?
        reader.beginObject()
        // Every local starts null, so after the loop a null value means that key never appeared in
        // the object.
        order = null
        choiceListValueName = null
        choiceListValueId = null
        isDefaultValue = null
        label = null
        while (reader.hasNext()) {
            // -1 marks a key outside the options, and both its name and value are skipped. If a
            // key repeats, the last value read wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    order = intAdapter.fromJson(reader)
                    // An explicit JSON null for a key throws unexpectedNull, which names the
                    // field, instead of being treated as a missing key.
                    if (order == null) {
                        throw Util.unexpectedNull("order", "order", reader)
                    }
                }
                1 -> {
                    choiceListValueName = stringAdapter.fromJson(reader)
                    if (choiceListValueName == null) {
                        throw Util.unexpectedNull(
                            "choiceListValueName",
                            "choiceListValueName",
                            reader
                        )
                    }
                }
                2 -> {
                    choiceListValueId = stringAdapter.fromJson(reader)
                    if (choiceListValueId == null) {
                        throw Util.unexpectedNull("choiceListValueId", "choiceListValueId", reader)
                    }
                }
                3 -> {
                    isDefaultValue = booleanAdapter.fromJson(reader)
                    if (isDefaultValue == null) {
                        throw Util.unexpectedNull("isDefaultValue", "isDefaultValue", reader)
                    }
                }
                4 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) {
                        throw Util.unexpectedNull("label", "label", reader)
                    }
                }
            }
        }
        // endObject runs before the presence checks, so a missing key is reported after the whole
        // object has been consumed. Example: {"order":1,"label":"A"} fails at choiceListValueName,
        // the first absent key in check order.
        reader.endObject()
        if (order == null) {
            throw Util.missingProperty("order", "order", reader)
        }
        if (choiceListValueName == null) {
            throw Util.missingProperty("choiceListValueName", "choiceListValueName", reader)
        }
        if (choiceListValueId == null) {
            throw Util.missingProperty("choiceListValueId", "choiceListValueId", reader)
        }
        if (isDefaultValue == null) {
            throw Util.missingProperty("isDefaultValue", "isDefaultValue", reader)
        }
        if (label == null) {
            throw Util.missingProperty("label", "label", reader)
        }
        return ChoiceListValue(
            order,
            choiceListValueName,
            choiceListValueId,
            isDefaultValue,
            label
        )
    }

    override fun toString(): String {
        // 37 is the exact length of the result: 21 for the prefix, 15 for ChoiceListValue and 1
        // for the closing parenthesis.
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(").append("ChoiceListValue").append(')')
        return sb.toString()
    }
}
