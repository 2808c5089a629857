/*
 * Reads and writes NetworkChoiceListConfiguration JSON through Moshi. Each array goes to a list
 * adapter built from the Moshi instance, and that adapter resolves the element type's own adapter.
 * fromJson collects the two fields into nullable locals while scanning keys in any order. It
 * constructs the object only after endObject, so both keys are required. toJson writes choiceList
 * first, then choiceListValueDependencies.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class NetworkChoiceListConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkChoiceListConfiguration>() {
    /**
     * selectName returns each name's index: 0 for choiceList and 1 for
     * choiceListValueDependencies. The when in fromJson depends on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("choiceList", "choiceListValueDependencies")

    /**
     * Types.newParameterizedType builds the List<NetworkChoiceList> type at runtime, because a
     * plain List class literal carries no element type.
     */
    private val listOfNetworkChoiceListAdapter: JsonAdapter<List<NetworkChoiceList>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NetworkChoiceList::class.java),
        emptySet(), "choiceList")

    private val listOfNetworkChoiceListValueDependencyAdapter:
            JsonAdapter<List<NetworkChoiceListValueDependency>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        NetworkChoiceListValueDependency::class.java), emptySet(),
        "choiceListValueDependencies")

    override fun fromJson(reader: JsonReader): NetworkChoiceListConfiguration {
        var choiceList: List<NetworkChoiceList>? = null
        var choiceListValueDependencies: List<NetworkChoiceListValueDependency>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 marks a key not in options. skipName and skipValue drop that key together with
            // any nested value, so extra fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails here with unexpectedNull. An empty array [] passes
                    // and yields an empty list.
                    choiceList = listOfNetworkChoiceListAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("choiceList", "choiceList", reader)
                }
                1 -> choiceListValueDependencies =
                        listOfNetworkChoiceListValueDependencyAdapter.fromJson(reader) ?: throw
                                Util.unexpectedNull("choiceListValueDependencies",
                                "choiceListValueDependencies", reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and missingProperty throws. For
        // example, {"choiceList": []} alone fails on choiceListValueDependencies.
        return NetworkChoiceListConfiguration(
            choiceList = choiceList ?: throw Util.missingProperty("choiceList", "choiceList",
                reader),
            choiceListValueDependencies = choiceListValueDependencies ?: throw
            Util.missingProperty("choiceListValueDependencies",
                "choiceListValueDependencies", reader))
    }

    override fun toJson(writer: JsonWriter, value: NetworkChoiceListConfiguration?) {
        // A null value is rejected; callers must wrap the adapter with nullSafe() to emit JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("choiceList")
        listOfNetworkChoiceListAdapter.toJson(writer, value.choiceList)
        writer.name("choiceListValueDependencies")
        listOfNetworkChoiceListValueDependencyAdapter
                .toJson(writer, value.choiceListValueDependencies)
        writer.endObject()
    }

    /**
     * 52 is 21 prefix characters, 30 for the type name and 1 closing paren.
     */
    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("NetworkChoiceListConfiguration").append(')')
        }
}
