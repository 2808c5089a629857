/*
 * Converts NetworkBrandingToken to and from JSON with Moshi's streaming reader and writer.
 * fromJson reads the keys in any order into nullable locals and builds the object only after
 * endObject. toJson writes both keys in a fixed order. Both string adapters come from the Moshi
 * instance passed to the constructor.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NetworkBrandingTokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkBrandingToken>() {
    /**
     * selectName returns 0 for "n" and 1 for "v", so this order must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("n", "v")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "n")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "v")

    override fun fromJson(reader: JsonReader): NetworkBrandingToken {
        var n: String? = null
        var v: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped with its whole value. If a key repeats, the
            // later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for n throws here. An absent n throws missingProperty only
                // after endObject.
                0 -> n = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("n", "n",
                    reader)
                1 -> v = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NetworkBrandingToken(
            n = n ?: throw Util.missingProperty("n", "n", reader),
            v = v)
    }

    override fun toJson(writer: JsonWriter, value: NetworkBrandingToken?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("n")
        stringAdapter.toJson(writer, value.n)
        writer.name("v")
        nullableStringAdapter.toJson(writer, value.v)
        writer.endObject()
    }

    /**
     * 42 is the exact output length: 21 characters of prefix, 20 of type name and 1 closing paren.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("NetworkBrandingToken").append(')')
        }
}
