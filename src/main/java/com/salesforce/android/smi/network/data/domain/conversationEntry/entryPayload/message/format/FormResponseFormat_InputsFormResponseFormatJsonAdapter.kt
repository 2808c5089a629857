/*
 * Converts the form-response inputs format between JSON and
 * FormResponseFormat.InputsFormResponseFormat. fromJson collects formTitle and inputValues in any
 * key order and skips other keys. It then calls the constructor directly, because no field needs a
 * default mask. toJson writes both fields back in a fixed order. Both fields are required: a JSON
 * null fails while reading, and an absent key fails after the object ends.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.squareup.moshi.internal.Util

class FormResponseFormat_InputsFormResponseFormatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FormResponseFormat.InputsFormResponseFormat>() {
  /**
   * selectName returns 0 for formTitle and 1 for inputValues, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("formTitle", "inputValues")

  /**
   * The title uses the general TitleItem type, so the concrete subtype read depends on the adapter
   * Moshi supplies for TitleItem.
   */
  private val titleItemAdapter: JsonAdapter<TitleItem> =
      moshi.adapter(TitleItem::class.java, emptySet(), "formTitle")

  private val listOfInputValueAdapter: JsonAdapter<List<InputValue>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InputValue::class.java),
      emptySet(), "inputValues")

  override fun fromJson(reader: JsonReader): FormResponseFormat.InputsFormResponseFormat {
    var formTitle: TitleItem? = null
    var inputValues: List<InputValue>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> formTitle = titleItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("formTitle", "formTitle", reader)
        // If a key repeats, it matches again and the later value overwrites the earlier one.
        1 -> inputValues = listOfInputValueAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("inputValues", "inputValues", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked only here, so a missing field is reported once the whole object has
    // been read.
    return FormResponseFormat.InputsFormResponseFormat(
        formTitle ?: throw Util.missingProperty("formTitle", "formTitle", reader),
        inputValues ?: throw Util.missingProperty("inputValues", "inputValues", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FormResponseFormat.InputsFormResponseFormat?) {
    // A null top-level value is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("formTitle")
    titleItemAdapter.toJson(writer, value_.formTitle)
    writer.name("inputValues")
    listOfInputValueAdapter.toJson(writer, value_.inputValues)
    writer.endObject()
  }

  /**
   * 65 is the exact output length: 21 for "GeneratedJsonAdapter(", 43 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(65) {
    append("GeneratedJsonAdapter(").append("FormResponseFormat.InputsFormResponseFormat").append(')')
  }
}
