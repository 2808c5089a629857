/*
 * Converts a ChoiceListValueDependency to and from a JSON object with two string keys,
 * parentChoiceListValueId and childChoiceListValueId, using one Moshi String adapter for both.
 * Reading matches each key against a fixed options table and stores it in a nullable local. The
 * model is built only after both keys have been seen. Writing emits both keys in a fixed order.
 */
package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ChoiceListValueDependencyJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChoiceListValueDependency>() {
    /**
     * selectName returns a key's index in this list, so this order must match the 0 and 1 branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parentChoiceListValueId", "childChoiceListValueId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "parentChoiceListValueId")
    override fun toJson(writer: JsonWriter, value_: ChoiceListValueDependency?) {
        // Null input is rejected here; a caller that needs to write null must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parentChoiceListValueId")
        stringAdapter.toJson(writer, value_.parentChoiceListValueId)
        writer.name("childChoiceListValueId")
        stringAdapter.toJson(writer, value_.childChoiceListValueId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ChoiceListValueDependency {
        var parentChoiceListValueId: String?
        var childChoiceListValueId: String?
        reader.beginObject()
        parentChoiceListValueId = null
        childChoiceListValueId = null
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped with its value, so extra fields do not fail
            // parsing; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    parentChoiceListValueId = stringAdapter.fromJson(reader)
                    // A key present with a JSON null fails here, separately from an absent key,
                    // which fails after the loop.
                    if (parentChoiceListValueId == null) {
                        throw Util.unexpectedNull(
                            "parentChoiceListValueId",
                            "parentChoiceListValueId",
                            reader
                        )
                    }
                }
                1 -> {
                    childChoiceListValueId = stringAdapter.fromJson(reader)
                    if (childChoiceListValueId == null) {
                        throw Util.unexpectedNull(
                            "childChoiceListValueId",
                            "childChoiceListValueId",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        if (parentChoiceListValueId == null) {
            throw Util.missingProperty("parentChoiceListValueId", "parentChoiceListValueId", reader)
        }
        if (childChoiceListValueId == null) {
            throw Util.missingProperty("childChoiceListValueId", "childChoiceListValueId", reader)
        }
        return ChoiceListValueDependency(
            parentChoiceListValueId,
            childChoiceListValueId
        )
    }

    override fun toString(): String {
        // 47 is the exact length of the result: 21 for the prefix, 25 for the class name and 1 for
        // the closing parenthesis.
        val sb = StringBuilder(47)
        sb.append("GeneratedJsonAdapter(").append("ChoiceListValueDependency").append(')')
        return sb.toString()
    }
}
