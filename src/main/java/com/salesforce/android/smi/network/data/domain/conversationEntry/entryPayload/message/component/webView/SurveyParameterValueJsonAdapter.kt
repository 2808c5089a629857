/*
 * Reads and writes SurveyParameterValue as JSON through Moshi. fromJson accepts the keys in any
 * order, matches them against a fixed options table and hands each value to a nested adapter
 * obtained from the Moshi instance. toJson always writes valueType first, then textValue. Both
 * properties must be present and non-null, or reading throws through Moshi's Util helpers.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SurveyParameterValueJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyParameterValue>() {
    /**
     * The index order matters: selectName returns 0 for valueType and 1 for textValue, which the
     * when branches below rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("valueType", "textValue"))

    private val valueTypeAdapter: JsonAdapter<ValueType> =
        moshi.adapter(ValueType::class.java, emptySet(), "valueType")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "textValue")

    override fun fromJson(reader: JsonReader): SurveyParameterValue {
        var valueType: ValueType? = null
        var textValue: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key that is present but holds JSON null throws here at once, instead of
                    // being reported as missing.
                    valueType = valueTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "valueType",
                        "valueType",
                        reader
                    )
                }

                1 -> {
                    textValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "textValue",
                        "textValue",
                        reader
                    )
                }
            }
        }

        reader.endObject()

        // If a key appears twice, the last value read wins; a key never seen throws
        // missingProperty here.
        return SurveyParameterValue(
            valueType = valueType ?: throw Util.missingProperty("valueType", "valueType", reader),
            textValue = textValue ?: throw Util.missingProperty("textValue", "textValue", reader),
        )
    }

    override fun toJson(writer: JsonWriter, surveyParameterValue: SurveyParameterValue?) {
        // Null is rejected here; callers must wrap the adapter with nullSafe() to write nullable
        // values.
        if (surveyParameterValue == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("valueType")

        valueTypeAdapter.toJson(writer, surveyParameterValue.valueType)
        writer.name("textValue")

        stringAdapter.toJson(writer, surveyParameterValue.textValue)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(42).append("GeneratedJsonAdapter(").append("SurveyParameterValue")
            .append(')')
            .toString()
}
