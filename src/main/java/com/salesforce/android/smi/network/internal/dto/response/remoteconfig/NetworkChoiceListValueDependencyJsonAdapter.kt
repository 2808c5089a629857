/*
 * Converts NetworkChoiceListValueDependency to and from a JSON object using Moshi. fromJson reads
 * keys in any order into nullable locals, matching each name against a fixed option table. It
 * builds the object only after the closing brace. toJson writes both fields in a fixed order. Both
 * fields are required strings, so either a JSON null or a missing key raises an exception instead
 * of producing an object.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.linkedSetOf
import com.squareup.moshi.internal.Util

internal class NetworkChoiceListValueDependencyJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkChoiceListValueDependency>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering these names would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parentChoiceListValueId", "childChoiceListValueId")

    /**
     * This one String adapter is shared by both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, linkedSetOf<Annotation>(), "parentChoiceListValueId")

    override fun toString(): kotlin.String {
        return "GeneratedJsonAdapter(NetworkChoiceListValueDependency)"
    }

    override fun fromJson(reader: JsonReader): NetworkChoiceListValueDependency {
        var parentChoiceListValueId: kotlin.String? = null
        var childChoiceListValueId: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 or 1 for a listed name and -1 for any other key.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here immediately, while an absent key is only
                // detected after the loop.
                0 -> parentChoiceListValueId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("parentChoiceListValueId", "parentChoiceListValueId", reader)
                1 -> childChoiceListValueId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("childChoiceListValueId", "childChoiceListValueId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed together with their values, so extra fields in the
                    // response are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks catch keys that never appeared; for example,
        // {"parentChoiceListValueId":"a"} reaches this point with the child still null, and
        // missingProperty throws.
        return NetworkChoiceListValueDependency(
            parentChoiceListValueId = parentChoiceListValueId ?: throw Util.missingProperty("parentChoiceListValueId", "parentChoiceListValueId", reader),
            childChoiceListValueId = childChoiceListValueId ?: throw Util.missingProperty("childChoiceListValueId", "childChoiceListValueId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NetworkChoiceListValueDependency?) {
        // This adapter itself never writes a JSON null for the whole object.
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
}
