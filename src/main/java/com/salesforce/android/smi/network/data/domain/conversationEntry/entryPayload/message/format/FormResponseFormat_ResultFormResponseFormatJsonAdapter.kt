package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.elmedor.di4
import com.elmedor.l49
import com.elmedor.nr6
import com.elmedor.ol4
import com.elmedor.rk4
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.squareup.moshi.internal.Util

class FormResponseFormat_ResultFormResponseFormatJsonAdapter(
  moshi: nr6
) : di4<FormResponseFormat.ResultFormResponseFormat>() {
  /**
   * Only the result key is read; index 0 maps to it.
   */
  private val options: rk4.a = rk4.a.a("result")

  private val formResultAdapter: di4<FormResult> = moshi.f(FormResult::class.java,
      l49.e(), "result")

  override fun fromJson(reader: rk4): FormResponseFormat.ResultFormResponseFormat {
    var result: FormResult? = null
    reader.e()
    while (reader.hasNext()) {
      when (reader.R(options)) {
        0 -> result = formResultAdapter.fromJson(reader) ?: throw
            Util.x("result", "result", reader)
        -1 -> {
          // Any other key and its value are skipped.
          reader.W()
          reader.skipValue()
        }
      }
    }
    reader.i()
    // A missing result throws; it has no default.
    return FormResponseFormat.ResultFormResponseFormat(
        result ?: throw Util.o("result", "result", reader)
    )
  }

  override fun toJson(writer: ol4, value_: FormResponseFormat.ResultFormResponseFormat?) {
    // A null value throws instead of writing JSON null; null output needs the nullSafe wrapper the
    // message names.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.O("result")
    formResultAdapter.toJson(writer, value_.result)
    writer.w()
  }

  override fun toString(): String = buildString(65) {
    append("GeneratedJsonAdapter(").append("FormResponseFormat.ResultFormResponseFormat")
        .append(')')
  }
}
