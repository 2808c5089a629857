/*
 * Maps NetworkChoiceList to and from JSON using Moshi's streaming API. It uses a String adapter
 * for the id and a list adapter that hands each element to the NetworkChoiceListValues adapter.
 * fromJson scans keys in any order and builds the object only when both have been seen. toJson
 * writes them in a fixed order.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class NetworkChoiceListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkChoiceList>() {
    /**
     * Option indices 0 and 1 must match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("choiceListId",
            "choiceListValues")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "choiceListId")

    private val listOfNetworkChoiceListValuesAdapter:
            JsonAdapter<List<NetworkChoiceListValues>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NetworkChoiceListValues::class.java),
        emptySet(), "choiceListValues")

    override fun fromJson(reader: JsonReader): NetworkChoiceList {
        var choiceListId: String? = null
        var choiceListValues: List<NetworkChoiceListValues>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key (-1) is skipped along with its value. If a key repeats, the last
            // value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for either field throws immediately. This differs from an absent
                // key, which throws missingProperty after endObject.
                0 -> choiceListId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("choiceListId", "choiceListId", reader)
                1 -> choiceListValues = listOfNetworkChoiceListValuesAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("choiceListValues", "choiceListValues", reader)
            }
        }
        reader.endObject()
        // For example, {"choiceListId":"a"} with no choiceListValues leaves choiceListValues null,
        // so construction throws.
        return NetworkChoiceList(
            choiceListId = choiceListId ?: throw Util.missingProperty("choiceListId",
                "choiceListId", reader),
            choiceListValues = choiceListValues ?: throw
            Util.missingProperty("choiceListValues", "choiceListValues", reader))
    }

    override fun toJson(writer: JsonWriter, value: NetworkChoiceList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("choiceListId")
        stringAdapter.toJson(writer, value.choiceListId)
        writer.name("choiceListValues")
        listOfNetworkChoiceListValuesAdapter.toJson(writer, value.choiceListValues)
        writer.endObject()
    }

    /**
     * 39 is the exact length: 21 for the prefix, 17 for "NetworkChoiceList" and 1 for the paren.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("NetworkChoiceList").append(')')
        }
}
