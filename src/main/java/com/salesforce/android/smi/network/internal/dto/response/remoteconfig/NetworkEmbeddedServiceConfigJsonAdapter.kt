/*
 * Converts NetworkEmbeddedServiceConfig to and from JSON with Moshi. It delegates nested values to
 * adapters obtained from the same Moshi instance, namely a parameterized List adapter for forms
 * and nullable adapters for the two optional objects. fromJson gathers keys in any order and skips
 * unknown ones. Once the object closes, it insists that name, deploymentType and forms were
 * present and non-null. The two optional fields may be null or missing, and toJson writes all five
 * names in a fixed order.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.collections.linkedSetOf
import com.squareup.moshi.internal.Util

internal class NetworkEmbeddedServiceConfigJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkEmbeddedServiceConfig>() {
    /**
     * The index of each name here is what selectName returns, and the when branches in fromJson
     * rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "deploymentType", "forms", "termsAndConditions", "choiceListConfig")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, linkedSetOf<Annotation>(), "name")

    /**
     * Types.newParameterizedType preserves the element type, so each list entry is decoded by the
     * NetworkPreChatConfiguration adapter rather than as an untyped map.
     */
    private val listOfNetworkPreChatConfigurationAdapter: JsonAdapter<List<NetworkPreChatConfiguration>> = moshi.adapter<List
            <NetworkPreChatConfiguration>>(Types.newParameterizedType(List::class.java, NetworkPreChatConfiguration::class.java), linkedSetOf<Annotation>(), "forms")

    /**
     * The adapter is typed nullable so that fromJson can store its result without a null check.
     */
    private val nullableNetworkTermsAndConditionsAdapter: JsonAdapter<NetworkTermsAndConditions?> =
            moshi.adapter<NetworkTermsAndConditions?>(NetworkTermsAndConditions::class.java, linkedSetOf<Annotation>(), "termsAndConditions")

    private val nullableNetworkChoiceListConfigurationAdapter: JsonAdapter<NetworkChoiceListConfiguration?> =
            moshi.adapter<NetworkChoiceListConfiguration?>(NetworkChoiceListConfiguration::class.java, linkedSetOf<Annotation>(),
            "choiceListConfig")

    override fun toString(): kotlin.String {
        return "GeneratedJsonAdapter(NetworkEmbeddedServiceConfig)"
    }

    override fun fromJson(reader: JsonReader): NetworkEmbeddedServiceConfig {
        var name: kotlin.String? = null
        var deploymentType: kotlin.String? = null
        // An empty JSON array still counts as present; only null or an absent key for forms fails.
        var forms: List<NetworkPreChatConfiguration>? = null
        var termsAndConditions: NetworkTermsAndConditions? = null
        var choiceListConfig: NetworkChoiceListConfiguration? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> deploymentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deploymentType", "deploymentType", reader)
                // A forms value of null throws here at once; an element that fails to parse makes
                // the whole config fail.
                2 -> forms = listOfNetworkPreChatConfigurationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forms", "forms", reader)
                // There is no elvis check on the optional fields, so a JSON null and an absent key
                // both leave the value null.
                3 -> termsAndConditions = nullableNetworkTermsAndConditionsAdapter.fromJson(reader)
                4 -> choiceListConfig = nullableNetworkChoiceListConfigurationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"name":"a","deploymentType":"b","forms":[]} builds a config with no forms
        // and both optional fields null.
        return NetworkEmbeddedServiceConfig(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            deploymentType = deploymentType ?: throw Util.missingProperty("deploymentType", "deploymentType", reader),
            forms = forms ?: throw Util.missingProperty("forms", "forms", reader),
            termsAndConditions = termsAndConditions,
            choiceListConfig = choiceListConfig
        )
    }

    /**
     * The outer value must be non-null, although nested optional fields may be null.
     */
    override fun toJson(writer: JsonWriter, value_: NetworkEmbeddedServiceConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("deploymentType")
        stringAdapter.toJson(writer, value_.deploymentType)
        writer.name("forms")
        listOfNetworkPreChatConfigurationAdapter.toJson(writer, value_.forms)
        // The key is written even when the value is null; whether the null pair survives in the
        // output depends on the writer's serializeNulls setting.
        writer.name("termsAndConditions")
        nullableNetworkTermsAndConditionsAdapter.toJson(writer, value_.termsAndConditions)
        writer.name("choiceListConfig")
        nullableNetworkChoiceListConfigurationAdapter.toJson(writer, value_.choiceListConfig)
        writer.endObject()
    }
}
