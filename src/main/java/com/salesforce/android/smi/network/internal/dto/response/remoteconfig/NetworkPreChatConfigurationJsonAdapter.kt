/*
 * Converts NetworkPreChatConfiguration to and from a JSON object with keys formType, formFields
 * and hiddenFormFields. Reading stores each key in a nullable local and skips unknown keys. The
 * object is built only after the whole JSON object is consumed, so key order in the input doesn't
 * matter. Both field lists go through whatever adapter the Moshi instance supplies for a List of
 * NetworkPreChatField, so the choice between field variants is made there.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class NetworkPreChatConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkPreChatConfiguration>() {
    /**
     * Option indexes 0, 1 and 2 map to the branches in fromJson, so renaming or reordering these
     * names needs the matching branch changed.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("formType", "formFields", "hiddenFormFields")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "formType")

    /**
     * One adapter serves both formFields and hiddenFormFields because they share the same element
     * type.
     */
    private val listOfNetworkPreChatFieldAdapter:
            JsonAdapter<List<NetworkPreChatField>> = moshi.adapter(Types.newParameterizedType(List::class.java, NetworkPreChatField::class.java),
        emptySet(), "formFields")

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("NetworkPreChatConfiguration").append(')')
    }

    override fun fromJson(reader: JsonReader): NetworkPreChatConfiguration {
        var formType: String? = null
        var formFields: List<NetworkPreChatField>? = null
        var hiddenFormFields: List<NetworkPreChatField>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the three keys fails at once, while an empty
                // array is accepted and gives an empty list. A repeated key overwrites the earlier
                // value.
                0 -> formType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "formType", "formType", reader)
                1 -> formFields = listOfNetworkPreChatFieldAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "formFields", "formFields", reader)
                2 -> hiddenFormFields = listOfNetworkPreChatFieldAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "hiddenFormFields", "hiddenFormFields", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here. For example, input with only formType and
        // formFields throws for hiddenFormFields.
        return NetworkPreChatConfiguration(
            formType = formType ?: throw Util.missingProperty("formType", "formType", reader),
            formFields = formFields ?: throw Util.missingProperty("formFields", "formFields", reader),
            hiddenFormFields = hiddenFormFields ?: throw Util.missingProperty("hiddenFormFields", "hiddenFormFields", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NetworkPreChatConfiguration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formType")
        stringAdapter.toJson(writer, value.formType)
        writer.name("formFields")
        listOfNetworkPreChatFieldAdapter.toJson(writer, value.formFields)
        writer.name("hiddenFormFields")
        listOfNetworkPreChatFieldAdapter.toJson(writer, value.hiddenFormFields)
        writer.endObject()
    }
}
