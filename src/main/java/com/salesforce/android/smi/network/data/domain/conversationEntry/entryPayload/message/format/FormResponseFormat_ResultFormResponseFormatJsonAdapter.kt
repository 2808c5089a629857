/*
 * Converts the form-result response format between JSON and
 * FormResponseFormat.ResultFormResponseFormat, which wraps a single FormResult. fromJson reads the
 * one "result" key, skips any others, and delegates the value to the FormResult adapter. toJson
 * writes it back as a one-field object.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.squareup.moshi.internal.Util

class FormResponseFormat_ResultFormResponseFormatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FormResponseFormat.ResultFormResponseFormat>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val formResultAdapter: JsonAdapter<FormResult> = moshi.adapter(FormResult::class.java,
      emptySet(), "result")

  override fun fromJson(reader: JsonReader): FormResponseFormat.ResultFormResponseFormat {
    var result: FormResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null "result" throws here; a repeated key overwrites the earlier value, so the last
        // one wins.
        0 -> result = formResultAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("result", "result", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "result" throws missingProperty, so an empty object {} does not parse.
    return FormResponseFormat.ResultFormResponseFormat(
        result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FormResponseFormat.ResultFormResponseFormat?) {
    // A null top-level value is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    formResultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  /**
   * 65 is the exact output length: 21 for "GeneratedJsonAdapter(", 43 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(65) {
    append("GeneratedJsonAdapter(").append("FormResponseFormat.ResultFormResponseFormat")
        .append(')')
  }
}
