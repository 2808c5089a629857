/*
 * Converts ChoiceList to and from JSON objects with the keys choiceListId and choiceListValues,
 * delegating each field to an adapter obtained from the given Moshi instance. Reading fills two
 * nullable locals as keys arrive, in any order, then builds the object only if both were seen.
 * Writing emits both keys in a fixed order.
 */
package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChoiceListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChoiceList>() {
  /**
   * Position in this list is the index selectName returns, so 0 maps to choiceListId and 1 to
   * choiceListValues.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("choiceListId", "choiceListValues")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "choiceListId")

  private val listOfChoiceListValueAdapter: JsonAdapter<List<ChoiceListValue>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, ChoiceListValue::class.java), emptySet(), "choiceListValues")

  override fun toString(): String = buildString(capacity = 32) {
    append("GeneratedJsonAdapter(").append("ChoiceList").append(')')
  }

  override fun fromJson(reader: JsonReader): ChoiceList {
    var choiceListId: String? = null
    var choiceListValues: List<ChoiceListValue>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for either key fails at once, while an absent key is only detected
      // after the object ends; a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> {
            choiceListId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choiceListId",
                "choiceListId", reader)
        }
        1 -> {
            choiceListValues = listOfChoiceListValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choiceListValues",
                "choiceListValues", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChoiceList(
        choiceListId = choiceListId ?: throw Util.missingProperty("choiceListId", "choiceListId", reader),
        choiceListValues = choiceListValues ?: throw Util.missingProperty("choiceListValues", "choiceListValues", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChoiceList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("choiceListId")
    stringAdapter.toJson(writer, value_.choiceListId)
    writer.name("choiceListValues")
    listOfChoiceListValueAdapter.toJson(writer, value_.choiceListValues)
    writer.endObject()
  }
}
