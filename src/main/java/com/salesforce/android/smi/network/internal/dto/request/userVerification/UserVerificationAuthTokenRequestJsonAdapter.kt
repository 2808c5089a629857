/*
 * Converts a UserVerificationAuthTokenRequest to and from a JSON object with five string fields
 * and one enum field. Reading walks the object once. It matches each key by its position in a
 * fixed name list, parses the value with the String or enum adapter and skips unknown keys. Once
 * the object closes, it builds the request and fails if any field never appeared. Writing emits
 * the same six keys, and the userVerificationType property travels under the JSON key
 * "authorizationType" in both directions.
 */
package com.salesforce.android.smi.network.internal.dto.request.userVerification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.salesforce.android.smi.network.api.auth.UserVerificationToken.UserVerificationType
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [UserVerificationAuthTokenRequest].
 */
public class UserVerificationAuthTokenRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserVerificationAuthTokenRequest>() {
  /**
   * selectName returns an index into this list, so the branches 0 to 5 in fromJson depend on this
   * order; for example, "authorizationType" yields 4 and lands in the userVerificationType branch.
   */
  private val options: Options = Options.of("orgId", "developerName", "deviceId",
      "capabilitiesVersion", "authorizationType", "customerIdentityToken")

  /**
   * A single String adapter reads and writes all five string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "orgId")

  /**
   * The enum value is parsed from, and written as, the JSON value under "authorizationType"
   * through Moshi's adapter for UserVerificationType.
   */
  private val userVerificationTypeAdapter: JsonAdapter<UserVerificationType> =
      moshi.adapter(UserVerificationType::class.java, emptySet(), "userVerificationType")

  override fun fromJson(reader: JsonReader): UserVerificationAuthTokenRequest {
    reader.beginObject()
    var orgId: String? = null
    var developerName: String? = null
    var deviceId: String? = null
    var capabilitiesVersion: String? = null
    var userVerificationType: UserVerificationType? = null
    var customerIdentityToken: String? = null
    // If a key repeats, each match overwrites the local, so the last value wins. An explicit JSON
    // null throws at once through unexpectedNull.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> orgId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("orgId", "orgId", reader)
        1 -> developerName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("developerName", "developerName", reader)
        2 -> deviceId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deviceId", "deviceId", reader)
        3 -> capabilitiesVersion = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("capabilitiesVersion", "capabilitiesVersion", reader)
        // Error messages name the Kotlin property and its JSON key separately because the two
        // differ only for this field.
        4 -> userVerificationType = userVerificationTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userVerificationType", "authorizationType", reader)
        5 -> customerIdentityToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("customerIdentityToken", "customerIdentityToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Absent keys are detected only after the whole object is consumed, and they are reported as
    // missingProperty, which is distinct from the explicit-null error above.
    reader.endObject()
    return UserVerificationAuthTokenRequest(
        orgId = orgId ?: throw Util.missingProperty("orgId", "orgId", reader),
        developerName = developerName ?: throw Util.missingProperty("developerName", "developerName", reader),
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        capabilitiesVersion = capabilitiesVersion?.let{
          return@let capabilitiesVersion
         } ?: throw Util.missingProperty("capabilitiesVersion", "capabilitiesVersion", reader),
        userVerificationType = userVerificationType ?:
            throw Util.missingProperty("userVerificationType", "authorizationType", reader),
        customerIdentityToken = customerIdentityToken ?:
            throw Util.missingProperty("customerIdentityToken", "customerIdentityToken", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserVerificationAuthTokenRequest?) {
    if (value == null) {
      // Null is never written as JSON null here; callers that need it must wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orgId")
    stringAdapter.toJson(writer, value.orgId)
    writer.name("developerName")
    stringAdapter.toJson(writer, value.developerName)
    writer.name("deviceId")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("capabilitiesVersion")
    stringAdapter.toJson(writer, value.capabilitiesVersion)
    // The key must stay "authorizationType" so that output read back by fromJson reaches branch 4.
    writer.name("authorizationType")
    userVerificationTypeAdapter.toJson(writer, value.userVerificationType)
    writer.name("customerIdentityToken")
    stringAdapter.toJson(writer, value.customerIdentityToken)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(")
    append("UserVerificationAuthTokenRequest")
    append(')')
  }
}
