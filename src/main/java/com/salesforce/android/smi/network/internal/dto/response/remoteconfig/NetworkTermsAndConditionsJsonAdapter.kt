/*
 * Reads and writes NetworkTermsAndConditions as a JSON object through Moshi. Three delegate
 * adapters built once from the Moshi instance handle the fields: a primitive boolean for the
 * enabled flag, and boxed boolean and string adapters that accept null for the other two. fromJson
 * gathers values in any key order into nullable locals and constructs the object after the closing
 * brace; toJson emits all three keys.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NetworkTermsAndConditionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkTermsAndConditions>() {
    /**
     * Indices 0, 1 and 2 here must stay aligned with the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
      "isTermsAndConditionsEnabled",
      "isTermsAndConditionsRequired",
      "label"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "isTermsAndConditionsEnabled")

    /**
     * javaObjectType yields the boxed Boolean, whose adapter maps JSON null to Kotlin null instead
     * of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTermsAndConditionsRequired")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "label")

    override fun fromJson(reader: JsonReader): NetworkTermsAndConditions {
        var isTermsAndConditionsEnabled: Boolean? = null
        var isTermsAndConditionsRequired: Boolean? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys outside the three options are dropped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // Only this field rejects an explicit null; the other two store whatever the
                // delegate returns.
                0 -> isTermsAndConditionsEnabled = this.booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isTermsAndConditionsEnabled", "isTermsAndConditionsEnabled", reader)
                1 -> isTermsAndConditionsRequired = this.nullableBooleanAdapter.fromJson(reader)
                2 -> label = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Absent optional keys stay null, e.g. {"isTermsAndConditionsEnabled":true} yields
        // required = null and label = null; without the enabled key, missingProperty throws.
        return NetworkTermsAndConditions(
            isTermsAndConditionsEnabled = isTermsAndConditionsEnabled ?: throw Util.missingProperty(
                "isTermsAndConditionsEnabled", "isTermsAndConditionsEnabled", reader),
            isTermsAndConditionsRequired = isTermsAndConditionsRequired,
            label = label
        )
    }

    override fun toJson(writer: JsonWriter, value_: NetworkTermsAndConditions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isTermsAndConditionsEnabled")
        this.booleanAdapter.toJson(writer, value_.isTermsAndConditionsEnabled)
        writer.name("isTermsAndConditionsRequired")
        this.nullableBooleanAdapter.toJson(writer, value_.isTermsAndConditionsRequired)
        writer.name("label")
        this.nullableStringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("NetworkTermsAndConditions")
        append(')')
    }}
