/*
 * Converts UnauthenticatedTokenRequest to and from a JSON object of four strings, with one String
 * adapter shared by all fields. fromJson matches each member name against the options table and
 * keeps its value in a nullable local. It builds the object only after the closing brace, so a
 * missing field fails there while a null value fails at once. toJson refuses a null request and
 * writes the members in the order the class declares them.
 */
package com.salesforce.android.smi.network.internal.dto.request.unauthenticated

internal class UnauthenticatedTokenRequestJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<UnauthenticatedTokenRequest>() {
  /**
   * The index of each name must match its branch in fromJson, for example "deviceId" at index 2
   * goes to branch 2.
   */
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("orgId", "developerName", "deviceId",
      "capabilitiesVersion")

  /**
   * Every property is a non-null String, so this one adapter reads and writes all four.
   */
  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java,
      kotlin.collections.emptySet(), "orgId")

  override fun fromJson(reader: com.squareup.moshi.JsonReader): UnauthenticatedTokenRequest {
    var orgId: String? = null
    var developerName: String? = null
    var deviceId: String? = null
    var capabilitiesVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Names not in options give -1 and are skipped, so extra members sent by a peer do not fail
      // parsing.
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for any field throws here, before the rest of the object is read.
            orgId = stringAdapter.fromJson(reader) ?: throw
                com.squareup.moshi.internal.Util.unexpectedNull("orgId", "orgId", reader)
        }
        1 -> {
            developerName = stringAdapter.fromJson(reader) ?: throw
                com.squareup.moshi.internal.Util.unexpectedNull("developerName", "developerName",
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
    // A field absent from the object throws here, with orgId checked first and capabilitiesVersion
    // last.
    return UnauthenticatedTokenRequest(
        orgId = orgId ?: throw com.squareup.moshi.internal.Util.missingProperty("orgId", "orgId",
            reader),
        developerName = developerName ?: throw
            com.squareup.moshi.internal.Util.missingProperty("developerName", "developerName",
            reader),
        deviceId = deviceId ?: throw com.squareup.moshi.internal.Util.missingProperty("deviceId",
            "deviceId", reader),
        capabilitiesVersion = capabilitiesVersion ?: throw
            com.squareup.moshi.internal.Util.missingProperty("capabilitiesVersion",
            "capabilitiesVersion", reader)
    )
  }

  /**
   * Keys are written in this order whatever order the input had, so a parsed and re-written object
   * may differ in member order.
   */
  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: UnauthenticatedTokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orgId")
    stringAdapter.toJson(writer, value_.orgId)
    writer.name("developerName")
    stringAdapter.toJson(writer, value_.developerName)
    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("capabilitiesVersion")
    stringAdapter.toJson(writer, value_.capabilitiesVersion)
    writer.endObject()
  }

  /**
   * Capacity 49 is the exact length: 21 characters of prefix, 27 of class name and 1 parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("UnauthenticatedTokenRequest").append(')') }
}
