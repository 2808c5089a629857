/*
 * Converts a routing-result entry payload to and from JSON with Moshi. Six values are required
 * constructor arguments, while entryType and isEwtAvailable are optional on read and are set on
 * the built object only when present. The reader loop stores each recognised key in a local and
 * skips unknown keys. Construction waits until after the closing brace so that every required
 * value can be checked at once. Writing emits all eight keys in the order of the key table.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.squareup.moshi.internal.Util

class EntryPayload_RoutingResultPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntryPayload.RoutingResultPayload>() {
  /**
   * selectName maps these names to 0 through 7 in the order listed, so "estimatedWaitTime" becomes
   * 5. It returns -1 for any name not in the list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "recordId", "failureType",
      "routingType", "failureReason", "estimatedWaitTime", "entryType", "isEwtAvailable")

  /**
   * This one string adapter serves id, recordId and failureReason.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val routingFailureTypeAdapter: JsonAdapter<RoutingFailureType> =
      moshi.adapter<RoutingFailureType>(RoutingFailureType::class.java, emptySet(), "failureType")

  private val routingTypeAdapter: JsonAdapter<RoutingType> =
      moshi.adapter<RoutingType>(RoutingType::class.java, emptySet(), "routingType")

  private val estimatedWaitTimeAdapter: JsonAdapter<EstimatedWaitTime> =
      moshi.adapter<EstimatedWaitTime>(EstimatedWaitTime::class.java, emptySet(),
      "estimatedWaitTime")

  private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> =
      moshi.adapter<ConversationEntryType>(ConversationEntryType::class.java, emptySet(),
      "entryType")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isEwtAvailable")

  /**
   * Capacity 55 matches the result exactly: a 21-character prefix, a 33-character class name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("EntryPayload.RoutingResultPayload").append(')')
  }

  override fun fromJson(reader: JsonReader): EntryPayload.RoutingResultPayload {
    reader.beginObject()
    var id: String? = null
    var recordId: String? = null
    var failureType: RoutingFailureType? = null
    var routingType: RoutingType? = null
    var failureReason: String? = null
    var estimatedWaitTime: EstimatedWaitTime? = null
    var entryType: ConversationEntryType? = null
    var isEwtAvailable: Boolean? = null
    while (reader.hasNext()) {
      // Each branch consumes exactly one value, and the -1 branch consumes both the name and the
      // value. This keeps the reader aligned for the next hasNext call.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> recordId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("recordId", "recordId", reader)
        2 -> failureType = routingFailureTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("failureType", "failureType", reader)
        3 -> routingType = routingTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("routingType", "routingType", reader)
        // An explicit null throws instead of being taken as missing, even for a text field such as
        // failureReason.
        4 -> failureReason = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("failureReason", "failureReason", reader)
        5 -> estimatedWaitTime = estimatedWaitTimeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("estimatedWaitTime", "estimatedWaitTime", reader)
        6 -> entryType = conversationEntryTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("entryType", "entryType", reader)
        7 -> isEwtAvailable = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isEwtAvailable", "isEwtAvailable", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If any of the six required keys never appeared, its missingProperty check throws here. The
    // first absent key in argument order is the one reported.
    return EntryPayload.RoutingResultPayload(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        recordId = recordId ?: throw Util.missingProperty("recordId", "recordId", reader),
        failureType = failureType ?: throw Util.missingProperty("failureType", "failureType",
        reader),
        routingType = routingType ?: throw Util.missingProperty("routingType", "routingType",
        reader),
        failureReason = failureReason ?: throw Util.missingProperty("failureReason", "failureReason",
        reader),
        estimatedWaitTime = estimatedWaitTime ?: throw Util.missingProperty("estimatedWaitTime",
        "estimatedWaitTime", reader)
    ).apply {
      // When the key was absent, the value already on the constructed object is kept. A present
      // null never reaches this point, because the loop throws first.
      this.entryType = entryType ?: this.entryType
      this.isEwtAvailable = isEwtAvailable ?: this.isEwtAvailable
    }
  }

  override fun toJson(writer: JsonWriter, value_: EntryPayload.RoutingResultPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Optional fields are written too, so a read followed by a write always produces all eight
    // keys.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("recordId")
    stringAdapter.toJson(writer, value_.recordId)
    writer.name("failureType")
    routingFailureTypeAdapter.toJson(writer, value_.failureType)
    writer.name("routingType")
    routingTypeAdapter.toJson(writer, value_.routingType)
    writer.name("failureReason")
    stringAdapter.toJson(writer, value_.failureReason)
    writer.name("estimatedWaitTime")
    estimatedWaitTimeAdapter.toJson(writer, value_.estimatedWaitTime)
    writer.name("entryType")
    conversationEntryTypeAdapter.toJson(writer, value_.entryType)
    writer.name("isEwtAvailable")
    booleanAdapter.toJson(writer, value_.isEwtAvailable)
    writer.endObject()
  }
}
