/*
 * Reads and writes RegisterCapabilitiesRequest as JSON through Moshi. fromJson walks the object
 * and records in a bit mask whether the defaulted provider field was present. It then builds the
 * instance either with the plain constructor or with the Kotlin defaults constructor. toJson
 * writes the one provider field.
 */
package com.salesforce.android.smi.network.internal.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RegisterDeviceRequest_RegisterCapabilitiesRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegisterDeviceRequest.RegisterCapabilitiesRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pushServiceProvider")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "pushServiceProvider")

  /**
   * The constructor is looked up by reflection the first time a default is needed and then reused.
   * The field is volatile so a value cached by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<RegisterDeviceRequest.RegisterCapabilitiesRequest>? = null

  override fun fromJson(reader: JsonReader): RegisterDeviceRequest.RegisterCapabilitiesRequest {
    var pushServiceProvider: String? = null
    // Every bit set means every defaulted parameter is still missing. Bit 0 stands for
    // pushServiceProvider, the first constructor parameter.
    var mask_0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here rather than replaced by the default.
          pushServiceProvider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pushServiceProvider", "pushServiceProvider", reader)
          mask_0 = mask_0 and 0x00000001.inv()
        } -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means only bit 0 was cleared, so the provider came from the JSON and no default
    // is needed.
    if (mask_0 == 0xfffffffe.toInt()) {
      return(RegisterDeviceRequest.RegisterCapabilitiesRequest(pushServiceProvider!!))
    } else {
        // Example: {} leaves the mask at -1. This constructor takes the value, the mask and a
        // marker, and set bit 0 makes it put "FCM" in place of the null.
        val localConstructor: Constructor<RegisterDeviceRequest.RegisterCapabilitiesRequest> = this.constructorRef ?: RegisterDeviceRequest.RegisterCapabilitiesRequest::class.java.getDeclaredConstructor(String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return(localConstructor.newInstance(pushServiceProvider, mask_0, null))
    }
  }

  override fun toJson(writer: JsonWriter, value: RegisterDeviceRequest.RegisterCapabilitiesRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pushServiceProvider")
    stringAdapter.toJson(writer, value.pushServiceProvider)
    writer.endObject()
  }

  /**
   * The capacity of 71 is the exact length: 21 for the prefix, 49 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("RegisterDeviceRequest.RegisterCapabilitiesRequest")
      append(')') 
    }
}
