/*
 * Converts AuthenticatedTokenResponse to and from a JSON object holding the two string keys
 * accessToken and lastEventId. Reading consumes the object once, keeps the last value seen for
 * each known key and skips unknown keys. It then requires both values to be present, and writing
 * emits them in the same order.
 */
package com.salesforce.android.smi.network.internal.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [AuthenticatedTokenResponse].
 */
public class AuthenticatedTokenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthenticatedTokenResponse>() {
  /**
   * selectName returns 0 for "accessToken" and 1 for "lastEventId", which matches the branches
   * below.
   */
  private val options: Options = Options.of("accessToken", "lastEventId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "accessToken")

  override fun fromJson(reader: JsonReader): AuthenticatedTokenResponse {
    reader.beginObject()
    var accessToken: String? = null
    var lastEventId: String? = null
    // An explicit JSON null for either key throws immediately instead of leaving the local unset.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("accessToken", "accessToken", reader)
        1 -> lastEventId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lastEventId", "lastEventId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // A key absent from the object shows up here as a still-null local and raises missingProperty
    // when the response is built.
    reader.endObject()
    return AuthenticatedTokenResponse(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
        lastEventId = lastEventId ?: throw Util.missingProperty("lastEventId", "lastEventId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AuthenticatedTokenResponse?) {
    // Callers that need to write null must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("lastEventId")
    stringAdapter.toJson(writer, value.lastEventId)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(")
    append("AuthenticatedTokenResponse")
    append(')')
  }
}
