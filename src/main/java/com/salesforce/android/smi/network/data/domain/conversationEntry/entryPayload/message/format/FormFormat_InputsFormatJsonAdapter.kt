/*
 * Converts the form-inputs message format between JSON and FormFormat.InputsFormat with Moshi.
 * fromJson reads the fields in any key order into locals and hands each value to a sub-adapter
 * built once in the constructor. It then builds the object either directly or through a cached
 * reflective constructor, depending on whether "images" appeared. toJson writes the four fields
 * back in a fixed order with the same sub-adapters. formTitle, message and sections are required;
 * images may be absent or null.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FormFormat_InputsFormatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FormFormat.InputsFormat>() {
  /**
   * selectName in fromJson returns the index in this order (0 formTitle, 1 message, 2 sections, 3
   * images), so reordering these names breaks the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("formTitle", "message",
      "sections", "images")

  /**
   * One adapter serves both formTitle and message because both are DefaultTitleItem; the last
   * argument only labels errors.
   */
  private val defaultTitleItemAdapter: JsonAdapter<TitleItem.DefaultTitleItem> =
      moshi.adapter(TitleItem.DefaultTitleItem::class.java, emptySet(), "formTitle")

  private val listOfInputSectionAdapter: JsonAdapter<List<InputSection>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InputSection::class.java),
      emptySet(), "sections")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "images")

  /**
   * Resolved on the first parse that lacks "images" and reused afterwards; concurrent first calls
   * may each look it up, but they store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<FormFormat.InputsFormat>? = null

  override fun fromJson(reader: JsonReader): FormFormat.InputsFormat {
    var formTitle: TitleItem.DefaultTitleItem? = null
    var message: TitleItem.DefaultTitleItem? = null
    var sections: List<InputSection>? = null
    var images: List<String>? = null
    // Bit mask of parameters still to be defaulted: -1 sets every bit, and bit 3 (0x8) stands for
    // images, the fourth constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field throws here, while an absent field throws
        // missingProperty only after endObject.
        0 -> formTitle = defaultTitleItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("formTitle", "formTitle", reader)
        1 -> message = defaultTitleItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("message", "message", reader)
        2 -> sections = listOfInputSectionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sections", "sections", reader)
        3 -> {
          images = nullableListOfStringAdapter.fromJson(reader)
          // Clears bit 3 even when the value read was null, so an explicit null is kept rather
          // than replaced by the default, for example -1 and not 8 gives 0xfffffff7.
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown keys are consumed together with their whole value so the reader stays aligned
          // on the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When "images" was absent, the synthetic defaults constructor fills it in.
    if (mask0 == 0xfffffff7.toInt()) {
      // Here images was present, so the ordinary constructor receives all four values and no
      // reflection is needed.
      return FormFormat.InputsFormat(
        formTitle ?: throw Util.missingProperty("formTitle", "formTitle", reader),
        message ?: throw Util.missingProperty("message", "message", reader),
        sections ?: throw Util.missingProperty("sections", "sections", reader),
        images
      )
    } else {
      // The parameter list matches the synthetic constructor: the four fields, an int mask naming
      // the parameters to default, and the marker type.
      val localConstructorRef = this.constructorRef ?:
          FormFormat.InputsFormat::class.java.getDeclaredConstructor(
          TitleItem.DefaultTitleItem::class.java,
          TitleItem.DefaultTitleItem::class.java,
          List::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // Bit 3 is still set in mask0 here, so the constructor ignores the null images argument and
      // uses the declared default; the trailing null fills the marker slot.
      return localConstructorRef.newInstance(
          formTitle ?: throw Util.missingProperty("formTitle", "formTitle", reader),
          message ?: throw Util.missingProperty("message", "message", reader),
          sections ?: throw Util.missingProperty("sections", "sections", reader),
          images,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FormFormat.InputsFormat?) {
    if (value_ == null) {
      // A null top-level value is rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("formTitle")
    defaultTitleItemAdapter.toJson(writer, value_.formTitle)
    writer.name("message")
    defaultTitleItemAdapter.toJson(writer, value_.message)
    writer.name("sections")
    listOfInputSectionAdapter.toJson(writer, value_.sections)
    writer.name("images")
    nullableListOfStringAdapter.toJson(writer, value_.images)
    writer.endObject()
  }

  /**
   * 45 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 23 for the type name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("FormFormat.InputsFormat").append(')')
  }
}
