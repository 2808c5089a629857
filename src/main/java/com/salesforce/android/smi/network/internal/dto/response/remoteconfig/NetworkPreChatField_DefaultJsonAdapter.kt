/*
 * Converts NetworkPreChatField.Default to and from a JSON object keyed by name, order, labels,
 * type, required and maxLength. fromJson stores each recognized key in a nullable local and skips
 * unknown keys. After the object closes, it demands every property except labels. toJson writes
 * the six keys in a fixed order. The type value goes through the Moshi instance's adapter for
 * NetworkPreChatFieldType, so that adapter decides how a string such as Email maps to a constant.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NetworkPreChatField_DefaultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkPreChatField.Default>() {
    /**
     * Positions 0 to 5 must match the when branches in fromJson, so changing this list means
     * changing those branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "order", "labels", "type", "required", "maxLength")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "order")

    private val nullableNetworkPreChatLabelsAdapter: JsonAdapter<NetworkPreChatLabels?> =
        moshi.adapter(NetworkPreChatLabels::class.java, emptySet(), "labels")

    /**
     * A JSON null for type is still caught by the unexpectedNull check in fromJson, so the field
     * can never end up without a type.
     */
    private val networkPreChatFieldTypeAdapter: JsonAdapter<NetworkPreChatFieldType> =
        moshi.adapter(NetworkPreChatFieldType::class.java, emptySet(), "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "required")

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("NetworkPreChatField.Default").append(')')
    }

    override fun fromJson(reader: JsonReader): NetworkPreChatField.Default {
        var name: String? = null
        var order: Int? = null
        var labels: NetworkPreChatLabels? = null
        var type: NetworkPreChatFieldType? = null
        var required: Boolean? = null
        var maxLength: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                // labels stays null when it is absent or null in the input. Every other key fails
                // on a JSON null; for example, "order": null throws and names order.
                2 -> labels = nullableNetworkPreChatLabelsAdapter.fromJson(reader)
                3 -> type = networkPreChatFieldTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                4 -> required = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("required", "required", reader)
                // A duplicate key overwrites the earlier value, so the last occurrence wins.
                5 -> maxLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxLength", "maxLength", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"name":"email","order":1,"type":"Email","required":true,"maxLength":80} builds
        // a Default with labels null. Dropping "required" from that input throws here as a missing
        // property.
        return NetworkPreChatField.Default(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            order = order ?: throw Util.missingProperty("order", "order", reader),
            labels = labels,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            required = required ?: throw Util.missingProperty("required", "required", reader),
            maxLength = maxLength ?: throw Util.missingProperty("maxLength", "maxLength", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NetworkPreChatField.Default?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        // labels is passed to the nullable adapter even when it is null. Whether the key then
        // appears depends on the writer's null-serialization setting.
        writer.name("labels")
        nullableNetworkPreChatLabelsAdapter.toJson(writer, value.labels)
        writer.name("type")
        networkPreChatFieldTypeAdapter.toJson(writer, value.type)
        writer.name("required")
        booleanAdapter.toJson(writer, value.required)
        writer.name("maxLength")
        intAdapter.toJson(writer, value.maxLength)
        writer.endObject()
    }
}
