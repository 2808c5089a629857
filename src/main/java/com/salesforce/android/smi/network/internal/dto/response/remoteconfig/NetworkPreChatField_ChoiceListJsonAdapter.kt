/*
 * Converts NetworkPreChatField.ChoiceList to and from a JSON object keyed by name, order, labels,
 * required, maxLength and choiceListId. fromJson gathers each key into a nullable local and skips
 * unknown keys, then checks that every non-null property was present. toJson writes the same six
 * keys in a fixed order. Because type is fixed on the class, no type key is used in either
 * direction: a type key in the input is skipped as unknown, and the output never contains one.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NetworkPreChatField_ChoiceListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkPreChatField.ChoiceList>() {

    /**
     * Indexes 0 to 5 line up with the when branches in fromJson, so adding or reordering a name
     * needs a matching branch change.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "order", "labels", "required", "maxLength", "choiceListId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * Reused for both order and maxLength, just as stringAdapter serves both name and
     * choiceListId, since each pair has the same type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "order")

    /**
     * This is the only nullable property: a missing labels key and a JSON null both leave labels
     * null without failing.
     */
    private val nullableNetworkPreChatLabelsAdapter:
            JsonAdapter<NetworkPreChatLabels?> =
        moshi.adapter(NetworkPreChatLabels::class.java, emptySet(), "labels")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "required")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("NetworkPreChatField.ChoiceList").append(')')
    }

    override fun fromJson(reader: JsonReader): NetworkPreChatField.ChoiceList {
        var name: String? = null
        var order: Int? = null
        var labels: NetworkPreChatLabels? = null
        var required: Boolean? = null
        var maxLength: Int? = null
        var choiceListId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example:
            // {"name":"topic","order":2,"required":false,"maxLength":255,"choiceListId":"c1","type":"ChoiceList"}
            // sets five locals, skips type and leaves labels null.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                2 -> labels = nullableNetworkPreChatLabelsAdapter.fromJson(reader)
                3 -> required = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("required", "required", reader)
                4 -> maxLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxLength", "maxLength", reader)
                5 -> choiceListId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choiceListId", "choiceListId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is detected only here, after endObject. So a field missing maxLength fails with
        // a missing-property error, not during the loop.
        return NetworkPreChatField.ChoiceList(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            order = order ?: throw Util.missingProperty("order", "order", reader),
            labels = labels,
            required = required ?: throw Util.missingProperty("required", "required", reader),
            maxLength = maxLength ?: throw Util.missingProperty("maxLength", "maxLength", reader),
            choiceListId = choiceListId ?: throw Util.missingProperty("choiceListId",
                "choiceListId", reader)
        )
    }

    /**
     * A null value is rejected. Callers that need null output must use a null-safe wrapper of this
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value: NetworkPreChatField.ChoiceList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.name("labels")
        nullableNetworkPreChatLabelsAdapter.toJson(writer, value.labels)
        writer.name("required")
        booleanAdapter.toJson(writer, value.required)
        writer.name("maxLength")
        intAdapter.toJson(writer, value.maxLength)
        writer.name("choiceListId")
        stringAdapter.toJson(writer, value.choiceListId)
        writer.endObject()
    }
}
