/*
 * Converts NetworkChoiceListValues to and from JSON with Moshi. It combines separate Int, String
 * and Boolean adapters, and the String adapter serves three fields. fromJson collects each key
 * into a nullable local, whatever order the keys arrive in, and skips unknown keys. It then
 * requires every one of the five fields to have been seen. toJson writes the fields back in
 * declaration order. A null or absent value for any field fails deserialization.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.linkedSetOf
import com.squareup.moshi.internal.Util

internal class NetworkChoiceListValuesJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkChoiceListValues>() {
    /**
     * Option indices 0 to 4 here must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order", "choiceListValueName", "choiceListValueId", "isDefaultValue",
            "label")

    /**
     * The Int adapter is used only for order.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(kotlin.Int::class.java, linkedSetOf<Annotation>(), "order")

    /**
     * This String adapter is reused for choiceListValueName, choiceListValueId and label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, linkedSetOf<Annotation>(),
            "choiceListValueName")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(kotlin.Boolean::class.java, linkedSetOf<Annotation>(),
            "isDefaultValue")

    override fun toString(): kotlin.String {
        return "GeneratedJsonAdapter(NetworkChoiceListValues)"
    }

    override fun fromJson(reader: JsonReader): NetworkChoiceListValues {
        // Primitives are held as nullable boxes so that "not yet seen" can be told apart from a
        // real 0 or false.
        var order: kotlin.Int? = null
        var choiceListValueName: kotlin.String? = null
        var choiceListValueId: kotlin.String? = null
        var isDefaultValue: kotlin.Boolean? = null
        var label: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // order must be a JSON number that fits in an Int; a fraction such as 1.5 makes
                // the Int adapter fail.
                0 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                1 -> choiceListValueName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choiceListValueName",
                        "choiceListValueName", reader)
                2 -> choiceListValueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choiceListValueId", "choiceListValueId",
                        reader)
                // isDefaultValue must be a JSON boolean; a null here throws instead of defaulting
                // to false.
                3 -> isDefaultValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefaultValue", "isDefaultValue", reader)
                4 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is mandatory, so an object lacking only label still throws missingProperty
        // for label.
        return NetworkChoiceListValues(
            order = order ?: throw Util.missingProperty("order", "order", reader),
            choiceListValueName = choiceListValueName ?: throw Util.missingProperty("choiceListValueName", "choiceListValueName", reader),
            choiceListValueId = choiceListValueId ?: throw Util.missingProperty("choiceListValueId", "choiceListValueId", reader),
            isDefaultValue = isDefaultValue ?: throw Util.missingProperty("isDefaultValue", "isDefaultValue", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NetworkChoiceListValues?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are emitted in the same order as the option table, regardless of the order they
        // were read in.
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
}
