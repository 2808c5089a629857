/*
 * Reads and writes RegisterPushNotificationsRequest as JSON through Moshi. One string adapter
 * serves both fields. fromJson requires deviceToken and tracks in a bit mask whether the defaulted
 * pushServiceProvider was present. It then picks the plain constructor or the defaults
 * constructor. toJson always writes both fields in declaration order.
 */
package com.salesforce.android.smi.network.internal.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RegisterDeviceRequest_RegisterPushNotificationsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegisterDeviceRequest.RegisterPushNotificationsRequest>() {
  /**
   * selectName returns an index into this list, so 0 means deviceToken and 1 means
   * pushServiceProvider.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("deviceToken", "pushServiceProvider")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "deviceToken")

  @Volatile
  private var constructorRef: Constructor<RegisterDeviceRequest.RegisterPushNotificationsRequest>? = null

  override fun fromJson(reader: JsonReader): RegisterDeviceRequest.RegisterPushNotificationsRequest {
    var deviceToken: String? = null
    var pushServiceProvider: String? = null
    // Only pushServiceProvider has a default. As the second constructor parameter it owns bit 1.
    // deviceToken has no bit, so its presence is checked separately.
    var mask_1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Reading deviceToken leaves the mask untouched because it has no default to switch off.
          deviceToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceToken", "deviceToken", reader)
        } 
        1 -> {
          pushServiceProvider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pushServiceProvider", "pushServiceProvider", reader)
          mask_1 = mask_1 and 0x00000002.inv()
        } -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd means bit 1 was cleared, so the provider was read from the JSON.
    if (mask_1 == 0xfffffffd.toInt()) {
      return(RegisterDeviceRequest.RegisterPushNotificationsRequest(
      deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken", reader),
      pushServiceProvider!!))
    } else {
        // Example: {"deviceToken":"t"} keeps the mask at -1. Set bit 1 makes this constructor use
        // "FCM" for the provider.
        val localConstructor: Constructor<RegisterDeviceRequest.RegisterPushNotificationsRequest> = this.constructorRef ?: RegisterDeviceRequest.RegisterPushNotificationsRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return(localConstructor.newInstance(deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken", reader), pushServiceProvider, mask_1, null))
    }
  }

  override fun toJson(writer: JsonWriter, value: RegisterDeviceRequest.RegisterPushNotificationsRequest?) {
    if (value == null) {
      // Nullable values must be written through nullSafe(), which deals with null before this
      // adapter runs.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceToken")
    stringAdapter.toJson(writer, value.deviceToken)
    writer.name("pushServiceProvider")
    stringAdapter.toJson(writer, value.pushServiceProvider)
    writer.endObject()
  }

  /**
   * The capacity of 76 is the exact length: 21 for the prefix, 54 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(76) { 
      append("GeneratedJsonAdapter(")
      .append("RegisterDeviceRequest.RegisterPushNotificationsRequest").append(')')
    }
}
