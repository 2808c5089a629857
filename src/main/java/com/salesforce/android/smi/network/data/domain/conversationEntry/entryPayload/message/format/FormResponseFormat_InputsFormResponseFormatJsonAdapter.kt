package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.elmedor.di4
import com.elmedor.l49
import com.elmedor.nr6
import com.elmedor.ol4
import com.elmedor.rk4
import com.elmedor.vga
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.squareup.moshi.internal.Util

class FormResponseFormat_InputsFormResponseFormatJsonAdapter(
  moshi: nr6
) : di4<FormResponseFormat.InputsFormResponseFormat>() {
  /**
   * Index 0 is formTitle and 1 is inputValues; the when branches below depend on this order.
   */
  private val options: rk4.a = rk4.a.a("formTitle", "inputValues")

  /**
   * Reads the general TitleItem type, not only DefaultTitleItem.
   */
  private val titleItemAdapter: di4<TitleItem> =
      moshi.f(TitleItem::class.java, l49.e(), "formTitle")

  private val listOfInputValueAdapter: di4<List<InputValue>> =
      moshi.f(vga.j(List::class.java, InputValue::class.java),
      l49.e(), "inputValues")

  override fun fromJson(reader: rk4): FormResponseFormat.InputsFormResponseFormat {
    var formTitle: TitleItem? = null
    var inputValues: List<InputValue>? = null
    reader.e()
    while (reader.hasNext()) {
      when (reader.R(options)) {
        // An explicit null for either key throws at once; an absent key throws only when the
        // object is built.
        0 -> formTitle = titleItemAdapter.fromJson(reader) ?: throw
            Util.x("formTitle", "formTitle", reader)
        1 -> inputValues = listOfInputValueAdapter.fromJson(reader) ?: throw
            Util.x("inputValues", "inputValues", reader)
        -1 -> {
          // Unknown keys and their values are skipped, so extra fields in the payload don't fail
          // parsing.
          reader.W()
          reader.skipValue()
        }
      }
    }
    reader.i()
    return FormResponseFormat.InputsFormResponseFormat(
        formTitle ?: throw Util.o("formTitle", "formTitle", reader),
        inputValues ?: throw Util.o("inputValues", "inputValues", reader)
    )
  }

  override fun toJson(writer: ol4, value_: FormResponseFormat.InputsFormResponseFormat?) {
    // A null value throws rather than writing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.O("formTitle")
    titleItemAdapter.toJson(writer, value_.formTitle)
    writer.O("inputValues")
    listOfInputValueAdapter.toJson(writer, value_.inputValues)
    writer.w()
  }

  override fun toString(): String = buildString(65) {
    append("GeneratedJsonAdapter(").append("FormResponseFormat.InputsFormResponseFormat").append(')')
  }
}
