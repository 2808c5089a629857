/*
 * Converts UnauthenticatedRenewTokenRequest to and from a JSON object with four string members,
 * using one shared String adapter for every field. fromJson walks the object once, matches each
 * name against the options table by index, and keeps values in nullable locals. It builds the
 * request only after endObject, so every field must appear somewhere in the object, in any order.
 * toJson writes the four members in a fixed order and refuses a null request. The order of names
 * in options and the indices of the when branches must stay in step.
 */
package com.salesforce.android.smi.network.internal.dto.request.unauthenticated

internal class UnauthenticatedRenewTokenRequestJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<UnauthenticatedRenewTokenRequest>() {
  /**
   * The position of each name here is its branch number in fromJson's when, so reordering these
   * strings without the branches would send values to the wrong field.
   */
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("accessToken", "refreshToken", "deviceId",
      "capabilitiesVersion")

  /**
   * All four fields are non-null String, so one adapter serves them all, and emptySet means no
   * qualifier annotations apply.
   */
  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java,
      kotlin.collections.emptySet(), "accessToken")

  override fun fromJson(reader: com.squareup.moshi.JsonReader): UnauthenticatedRenewTokenRequest {
    var accessToken: String? = null
    var refreshToken: String? = null
    var deviceId: String? = null
    var capabilitiesVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 to 3 for a known name and -1 for any other; if a key repeats, its later
      // value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null is rejected at once rather than treated as absent.
            accessToken = stringAdapter.fromJson(reader) ?: throw
                com.squareup.moshi.internal.Util.unexpectedNull("accessToken", "accessToken", reader)
        }
        1 -> {
            refreshToken = stringAdapter.fromJson(reader) ?: throw
                com.squareup.moshi.internal.Util.unexpectedNull("refreshToken", "refreshToken",
                reader)
        }
        2 -> {
            deviceId = stringAdapter.fromJson(reader) ?: throw
                com.squareup.moshi.internal.Util.unexpectedNull("deviceId", "deviceId", reader)
        }
        3 -> {
            capabilitiesVersion = stringAdapter.fromJson(reader) ?: throw
                com.squareup.moshi.internal.Util.unexpectedNull("capabilitiesVersion",
                "capabilitiesVersion", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so if both accessToken and refreshToken are missing, the
    // error names accessToken.
    return UnauthenticatedRenewTokenRequest(
        accessToken = accessToken ?: throw
            com.squareup.moshi.internal.Util.missingProperty("accessToken", "accessToken", reader),
        refreshToken = refreshToken ?: throw
            com.squareup.moshi.internal.Util.missingProperty("refreshToken", "refreshToken",
            reader),
        deviceId = deviceId ?: throw
            com.squareup.moshi.internal.Util.missingProperty("deviceId", "deviceId", reader),
        capabilitiesVersion = capabilitiesVersion ?: throw
            com.squareup.moshi.internal.Util.missingProperty("capabilitiesVersion",
            "capabilitiesVersion", reader)
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: UnauthenticatedRenewTokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("capabilitiesVersion")
    stringAdapter.toJson(writer, value_.capabilitiesVersion)
    writer.endObject()
  }

  /**
   * Capacity 54 fits the text exactly: 21 characters of prefix, 32 of class name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("UnauthenticatedRenewTokenRequest").append(')') }
}
